/*
 * Splits a click into hooks. touchDown goes through onTouchDownPointer, onTouchDown and
 * onActorTouch, while touchUp first calls onTouchUp, which calls onActorTap only when the release
 * is over the listener's actor, and then the parent's touchUp.
 */
package game.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * A click listener that reports each step of a tap: the press (with and without its pointer), the
 * touched actor, the release and a release over the actor.
 */
public class TapListener extends TouchListener {
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return onTouchDownPointer(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		onTouchUp(event, x, y, pointer);
		super.touchUp(event, x, y, pointer, button);
	}

	public boolean onTouchDownPointer(InputEvent event, float x, float y, int pointer, int button) {
		// && stops at the parent: if it rejects the press, onTouchDown never runs and the press is
		// not handled.
		return super.touchDown(event, x, y, pointer, button) && onTouchDown(event, x, y);
	}

	public boolean onTouchDown(InputEvent event, float x, float y) {
		return onActorTouch(event.getListenerActor(), x, y);
	}

	public boolean onActorTouch(Actor actor, float x, float y) {
		// Returning true by default keeps the touch, which libGDX needs before it delivers
		// touchUp.
		return true;
	}

	public void onTouchUp(InputEvent event, float x, float y, int pointer) {
		if (isOver(event.getListenerActor(), x, y)) {
			onActorTap(event, x, y, pointer, event.getListenerActor());
		}
	}

	public void onActorTap(InputEvent event, float x, float y, int pointer, Actor actor) {
	}
}
