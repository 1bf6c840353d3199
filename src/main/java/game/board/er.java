package game.board;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Image under short names.
 */
public class er extends ImageActor {
	public er() {
	}

	public er(TextureRegion region) {
		super(region);
	}

	public er(Drawable drawable) {
		super(drawable);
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

	public void a(float x, float y, float width, float height) {
		setBounds(x, y, width, height);
	}

	public void b(float x) {
		setX(x);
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

	public void g(float degrees) {
		setRotation(degrees);
	}

	public void h(float degrees) {
		rotateBy(degrees);
	}

	public void a(int index) {
		setZIndex(index);
	}

	public void a(String name) {
		setName(name);
	}

	public String a_8() {
		return getName();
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
