/*
 * An image actor with a looping shake: shake swings it 30 degrees and back and plays sound 12
 * every 0.43 seconds, until reset clears all actions and restores scale and rotation.
 */
package game.board;

import static game.board.ActorActions.*;

public class ShakeSprite extends ImageActor {
	// animation
	private boolean shaking = false;
	
	public ShakeSprite(TextureAsset texture){
		super(texture);
	}
	
	public void centerOrigin() {
		// Puts the pivot at the centre, so the shake rotates around the middle of the image.
		setOrigin(getWidth() / 2, getHeight() / 2);
	}
	
	public void shake() {
		shaking = true;
		this.addAction(forever(sequence(ActorActions.rotateBy(30, 0.2f), ActorActions.rotateBy(-30, 0.2f))));
		
		// 播放声效
		addAction(repeat(-1,sequence(delay(0.43f),run(new Runnable() {
			@Override
			public void run() {
				Game.sound.play(12);
			}
		}))));
	}
	
	public void reset() {
		shaking = false;
		clearActions();
		setScale(1f);
		setRotation(0);
	}
	
	public void pulse() {
		setScale(1);
		this.addAction(yoyo(sequence(scaleTo(1.6f, 1.6f, 0.1f), scaleTo(1f, 1f, 0.2f))));
	}
}
