/*
 * Gives pressed actors a pulsing scale. Touch down starts an endless scale loop on the target, and
 * touch up removes the target's actions and sets its scale back to 1. In both cases the inherited
 * touch handling runs afterwards.
 */
package game.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ClickListener extends TouchListener {
	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
	}
	@Override
	public void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		// clearActions removes every action on the target, not only the pulse.
		event.getTarget().clearActions();
		event.getTarget().setScale(1);
		super.touchUp(event, x, y, pointer, button);
	}
	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// pulse between 1.1 and 0.95 while pressed
		event.getTarget().setScale(0.95f);
		event.getTarget().addAction(ActionFactory.repeat(-1,		
				ActionFactory.sequence(ActionFactory.scaleTo(1.1f, 1.1f, 0.7f),
						ActionFactory.scaleTo(.95f, .95f , 0.6f))));
		return super.touchDown(event, x, y, pointer, button);
	}
}
