package game.board;

/**
 * Drawn like an image but never hit, so touches pass through to actors beneath it.
 */
public class PassThroughActor extends ImageActor {

    public PassThroughActor(TextureSource texture) {
        super(texture);
    }

    @Override
    public TouchActor hit(float x, float y, boolean touchable) {
        return null;
    }
}
