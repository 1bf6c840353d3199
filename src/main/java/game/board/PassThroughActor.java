package game.board;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Drawn like an image but never hit, so touches pass through to actors beneath it.
 */
public class PassThroughActor extends ImageActor {

    public PassThroughActor(TextureRegion texture) {
        super(texture);
    }

    /** Ready for reuse: no actions, no spin, full size. */
    public void reset() {
        clearActions();
        setScale(1);
        setRotation(0);
    }

    @Override
    public TouchActor hit(float x, float y, boolean touchable) {
        return null;
    }
}
