/*
 * Static layout math for a square-cell board. computeScale picks a cell size and centring offsets
 * for a given board size, and getCellRect and getCellBounds map a 1-based row and column to a
 * rectangle using those values. Every result shares one Rectangle, so each call overwrites the
 * previous one.
 */
package game.board;

import com.badlogic.gdx.math.Rectangle;

/**
 * 方格棋盘布局.
 */
public class GridLayout {
	private static Rectangle cellRect = new Rectangle();

	private static float originX = 0;// 棋盘坐标原点
	private static float originY = 0;// 坐标原点

	private static float offsetX = 0;// 与原点的偏移量
	private static float offsetY = 50;

	private static float cellSize = 42;// 单个方块的大小
	private static float minCellSize = cellSize;
	private static float maxCellSize = 80;
	private static float cellStep = 1; // 缩放间隔
	private static float maxGridWidth = 462;
	private static float maxGridHeight = 480;

	public static Rectangle getCellRect(int row, int col) {
		cellRect.x = (col - 1) * cellSize + offsetX;// x,y左下角坐标
		cellRect.y = (row - 1) * cellSize + offsetY;// 按照方块左下角.
		cellRect.width = cellSize;
		cellRect.height = cellSize;
		return cellRect;
	}

	/**
	 * 根据行列数计算方块大小和棋盘偏移量.
	 */
	public static void computeScale(int numRows, int numCols) {
		// Two rows and two columns are left out of the fit. For a 10x10 board, rows and cols are
		// 8; v grows from 42 until 8*58=464 exceeds 462, leaving cellSize 57, offsetX
		// (480-456)/2=12 and offsetY (800-456)/2=172.
		int rows = numRows - 2;
		int cols = numCols - 2;

		cellSize = minCellSize;
		// 在最大和最小值之间找到一个尽可能合适的值
		for (float v = minCellSize; v <= maxCellSize; v += cellStep) {
			if (rows * v > maxGridHeight || cols * v > maxGridWidth) {
				break;
			}
			cellSize = v;
		}

		offsetX = originX + (480 - cols * cellSize) / 2;
		offsetY = originY + (800 - rows * cellSize) / 2;
	}

	/**
	 * 取得指定行列的方格中心点.
	 */
	public static Rectangle getCellBounds(int row, int col) {
		getCellRect(row, col);// 重用计算中间变量.
		cellRect.x += cellRect.width / 2;// 方格中点
		cellRect.y += cellRect.height / 2;
		return cellRect;
	}
}
