/*
 * Tween-engine accessor for Animation. Tween type 1 reads and writes x and y, 2 alpha, 3 scale and
 * 4 rotation. getValues returns how many floats it filled, so the engine knows how many values to
 * interpolate.
 */
package game.board;

import com.badlogic.gdx.math.Vector2;

import aurelienribon.tweenengine.TweenAccessor;

public class ParticleAccessor implements TweenAccessor<Animation> {

	private float scale = 0f;
	private Vector2 tmpPosition;

	private Path<Vector2> path; 

	@Override
	public int getValues(Animation target, int tweenType, float[] returnValues) {
		// Defaults to one value and only position fills two. Unknown types trip the assert when
		// assertions are enabled, and otherwise return -1.
		int returnValuesNb = 1;
		switch (tweenType) {
		case 1: {// 位置
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			returnValuesNb = 2;
			break;
		}
		case 2:// 透明度
			returnValues[0] = target.getAlpha();
			break;
		case 3:// 缩放
			returnValues[0] = target.getBody().height;
			break;
		case 4:// 旋转
			returnValues[0] = target.getRotation();
			break;
		default:
			assert false;
			returnValuesNb = -1;
			break;
		}
		return returnValuesNb;
	}

	@Override
	public void setValues(Animation target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case 1:
			target.setPosition(newValues[0], newValues[1]);
			break;
		case 2:
			target.setAlpha(newValues[0]);
			break;
		case 3:
			target.setScale(newValues[0]);
			break;
		case 4://旋转动画
			target.setRotation(target.getRotation() + scale * newValues[0]);
			
			path.getPoint(tmpPosition, target.getRotation());
			target.setPosition(tmpPosition.x, tmpPosition.y);
			break;
		default:
			assert false;
			break;
		}
	}
}
