/*
 * A scroll pane whose single widget addActor replaces, and whose act lets subclasses do per-frame
 * work in updateChildren after the pane's own update.
 */
package game.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * ScrollGroup's base: a ScrollPane that fills its parent, holds what addActor gives it, and lets
 * subclasses update their content after each act.
 */
public class Group extends ScrollPane {
	public Group(Actor widget) {
		super(widget);
		setFillParent(true);
	}

	@Override
	public void addActor(Actor actor) {
		// setActor replaces any earlier widget, so a second addActor call drops the first child.
		setActor(actor);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		updateChildren(delta);
	}

	public void updateChildren(float dt) {
	}

	public float getMaxScrollX() {
		return getMaxX();
	}

	public boolean isTouched() {
		return isPanning();
	}

	public void scrollTo(float x) {
		setScrollX(x);
	}
}
