/*
 * Defines an identity easing for the Tween Engine: compute returns its input unchanged, so tweens
 * that use LINEAR_INOUT move at a constant rate.
 */
package game.board;

import aurelienribon.tweenengine.TweenEquation;

public abstract class Easing2 extends TweenEquation 
{
	public static final Easing2 LINEAR_INOUT = new Easing2() {
		@Override
		public float compute(float value) {
			return value;
		}
		@Override
		public String toString () {
			return "Linear.INOUT";
		}
	};
	
}
