package game.board;

/**
 * Screen under short names: a show, b hide, a(float) render, a(int,int) resize, c pause, d resume.
 * As an overlay, act is its render.
 */
public interface w extends Screen, AppScreen {
	public void a();

	public void b();

	public void a(float dt);

	public void a(int x, int y);

	public void c();

	public void d();

	@Override
	default void show() {
		a();
	}

	@Override
	default void hide() {
		b();
	}

	@Override
	default void render(float delta) {
		a(delta);
	}

	@Override
	default void act(float delta) {
		a(delta);
	}

	@Override
	default void resize(int width, int height) {
		a(width, height);
	}

	@Override
	default void pause() {
		c();
	}

	@Override
	default void resume() {
		d();
	}
}
