package game.board;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * ImageButton under short names; its style a names up (a_3), down (f), imageUp (g), imageDown (h)
 * and imageChecked (l).
 */
public class es extends ImageButton {
	public static class a extends ImageButtonStyle {
		public Drawable a_3, f, g, h, l;
	}

	public es(a style) {
		super(style(style));
	}

	private static ImageButtonStyle style(a style) {
		style.up = style.a_3;
		style.down = style.f;
		style.imageUp = style.g;
		style.imageDown = style.h;
		style.imageChecked = style.l;
		return style;
	}

	public float a() {
		return getX();
	}

	public float b() {
		return getY();
	}

	public void a(float x, float y) {
		setPosition(x, y);
	}

	public void b(float x) {
		setX(x);
	}

	public void c(float y) {
		setY(y);
	}

	public void c(float width, float height) {
		setSize(width, height);
	}

	public void d(float originX, float originY) {
		setOrigin(originX, originY);
	}

	public float c_2() {
		return getWidth();
	}

	public float d_2() {
		return getHeight();
	}

	public void f(float scale) {
		setScale(scale);
	}

	public void b(boolean transform) {
		setTransform(transform);
	}

	public void d(boolean checked) {
		setChecked(checked);
	}

	public boolean a(EventListener listener) {
		return addListener(listener);
	}

	public void a(Action action) {
		addAction(action);
	}

	public void a_9() {
		clearActions();
	}
}
