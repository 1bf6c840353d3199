package game.board;

import com.badlogic.gdx.utils.Pool;

/**
 * libGDX's Pool.
 */
public abstract class ObjectPool<T> extends Pool<T> {
}
