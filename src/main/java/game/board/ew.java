package game.board;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Table under short names.
 */
public class ew extends LayoutTable {
	public void a(float x, float y, float width, float height) {
		setBounds(x, y, width, height);
	}

	public void a(Drawable background) {
		setBackground(background);
	}

	public void a_17() {
		row();
	}
}
