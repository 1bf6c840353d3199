/*
 * Draws and moves one board tile: it keeps the tile's value, its cell and the pixel spot it is
 * heading to. place and takePlace set a new cell and, for tiles with a positive value, slide the
 * actor there while isAnimating reports true. highlight makes an actor chosen from a list draw in
 * the tile's place, swinging, until deselect hides it. moveTo flies the tile out while fading it
 * and then hides it, and reset grows it back into view.
 */
package game.board;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import game.board.Action;
import game.board.Actions;

import java.util.ArrayList;
import java.util.Random;

/*
 * 游戏中的一个图块
 */
public class Tile extends ImageActor {
	Action pendingAction = null;
	ArrayList<Action> actions = new ArrayList<Action>();
	/**
	 * Starts at -1; a positive value is needed for place and takePlace to animate, and highlight
	 * picks image value - 1.
	 */
	private int value = -1;
	private int originCol = 0;
	private int originRow = 0;
	public int col = 0;
	public int row = 0;
	/**
	 * After place, takePlace or setGridPosition these equal col and row.
	 */
	public int prevCol = 0;
	public int prevRow = 0;
	Random random = new Random();
	/**
	 * The pixel spot the tile moves to, filled in by place, takePlace and setGridPosition.
	 */
	public float posX = 0;
	public float posY = 0;
	/**
	 * Static, so every tile slides with the same 0.3 s.
	 */
	private static float moveDuration = 0.3f;
	public boolean linked = false;
	private ImageActor targetActor;
	private boolean animating = false;

	public int getColumn() {
		return col;
	}

	public int getRow() {
		return row;
	}

	public Tile(int index, int c, int r) {
		value = index;
		col = c;
		originCol = c;
		row = r;
		originRow = r;
		animating = false;
	}

	// 19 到 22 是特殊图块
	public boolean isPersistent() {
		return (getIndex() == 21
				|| getIndex() == 19
				|| getIndex() == 22 || getIndex() == 20);
	}

	public void reset(int targetX, int targetY) {
		// The move target is read from getX and getY before setPosition runs, so the tile jumps to
		// (240, 400) at scale 0 and then grows and glides back to its old spot over one second.
		addAction(Actions.parallel(Actions.moveTo(getX(), getY(), 1,
				Interpolation.smooth), Actions.scaleTo(1,1, 1,Interpolation.smooth)));
		this.setPosition(240, 400);
		setScale(0);
	}

	public void moveTo(float x, float y) {
		// Earlier actions are dropped so they cannot fight the 0.8 s fade and move; the final step
		// hides the actor given to ActionTask.
		clearActions();
		addAction(Actions.sequence(
				Actions.parallel(Actions.moveTo(x, y, 0.8f),
						Actions.alpha(0.0f, 0.8f)),
				Actions.run(new ActionTask(this, null) {
					@Override
					public void run() {
						getTarget().setVisible(false);
					}

				})));
	}

	public void place(float x, float y, int newRow, int newCol) {
		col = newCol;
		row = newRow;
		prevCol = col;
		prevRow = row;
		// The cast truncates, so x = 12.7 is stored as 12.
		posX = (int) x;
		posY = (int) y;
		// A tile with no positive value only records its new cell and spot and does not move.
		if (value > 0) {
			// Stays true until the run step at the end of the slide clears it.
			animating = true;
			addAction(Actions.sequence(
					Actions.moveTo(posX, posY, moveDuration),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							animating = false;
						}
					})));
		}
	}

	/**
	 * Takes the other tile's cell and target but animates only this tile, under the same index
	 * rule as place.
	 */
	public void takePlace(Tile tile) {
		col = tile.col;
		row = tile.row;
		prevCol = tile.col;
		prevRow = tile.row;
		posX = tile.posX;
		posY = tile.posY;
		if (value > 0) {
			animating = true;
			addAction(Actions.sequence(
					Actions.moveTo(posX, posY, moveDuration),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							animating = false;
						}
					})));
		}
	}

	public void deselect() {
		// Does nothing unless the tile is highlighted; the overlay is reset and hidden, and
		// drawing falls back to the tile itself.
		if (linked) {
			targetActor.clearActions();
			targetActor.setScale(1);
			targetActor.setVisible(false);
			linked = false;
		}
	}

	public int getIndex() {
		return value;
	}

	public int getValue() {
		return getIndex();
	}

	/** Puts the tile in its cell, keeping where it stands as the place it moves back to. */
	public void setGridPosition(int row, int col) {
		this.row = prevRow = row;
		this.col = prevCol = col;
		// The spot is taken from where the actor stands now, not worked out from the cell.
		posX = getX();
		posY = getY();
	}

	public void setState(int index) {
		// Changes the value in place; a later highlight then picks a different image.
		value = index;
	}

	public void endShuffle() {
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// linked must only be true after highlight has set targetActor, which then draws in place
		// of this tile.
		if (!linked) {
			super.draw(batch, parentAlpha);
		} else {
			targetActor.draw(batch, parentAlpha);
		}
	}

	public void beginShuffle() {
		actions.clear();
	}

	public float getPosX() {
		return posX;
	}

	public void setPosX(float posX) {
		this.posX = posX;
	}

	public float getPosY() {
		return posY;
	}

	public void setPosY(float posY) {
		this.posY = posY;
	}

	public void highlight(ArrayList<ImageActor> imgs) {
		linked = true;
		// Value 1 uses imgs.get(0), so the value must lie from 1 to imgs.size(), or get throws
		// IndexOutOfBoundsException.
		targetActor = imgs.get(value - 1);
		// Clearing first keeps a repeat highlight from stacking a second swing.
		targetActor.clearActions();
		targetActor.setScale(1);
		targetActor.setVisible(true);
		targetActor.setPosition(getX(), getY());
		// Swings 30 degrees out and back every 0.4 s until deselect clears its actions.
		targetActor.addAction(Actions.forever(Actions.sequence(Actions.rotateBy(30.0f, 0.2f),
				Actions.rotateBy(-30.0f, 0.2f))));
	}

	public void setSelected(boolean linked) {
		this.linked = linked;
	}

	public boolean isAnimating() {
		return animating;
	}
}
