/*
 * A Table with chained padding setters, page cells of fixed width, and a list of the children that
 * need per-frame updates.
 */
package game.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

/**
 * libGDX's Table; pages added with addTable are one screen (480) wide each.
 */
public class LayoutTable extends Table {
	public LayoutTable setSpacingLeft(float pad) {
		padLeft(pad);
		return this;
	}

	public LayoutTable setSpacingRight(float pad) {
		padRight(pad);
		return this;
	}

	public LayoutTable setSpacingTop(float pad) {
		padTop(pad);
		return this;
	}

	public void addTable(Table table) {
		// Each page cell is 480 wide, one world width, so three pages added in one row span 1440.
		add(table).width(480);
	}

	private final Array<Updatable> updatables = new Array<Updatable>();

	/** The children that want a per-frame update (one list, refilled on each call). */
	public Array<Updatable> getUpdatables() {
		updatables.clear();
		for (Actor child : getChildren()) {
			if (child instanceof Updatable) updatables.add((Updatable) child);
		}
		return updatables;
	}

	public void layoutChildren() {
		// validate lays the table out now if it is marked as needing layout, instead of waiting
		// for the next draw.
		validate();
	}
}
