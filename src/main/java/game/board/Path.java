/*
 * getPoint is valueAt with the same out object and t, which it returns.
 */
package game.board;

/**
 * libGDX's Path, read point by point.
 */
public interface Path<T> extends com.badlogic.gdx.math.Path<T> {
	default T getPoint(T out, float t) {
		return valueAt(out, t);
	}
}
