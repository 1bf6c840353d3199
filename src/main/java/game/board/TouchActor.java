package game.board;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An Actor that draws itself, such as the digit fonts.
 */
public class TouchActor extends Actor {
}
