/*
 * Keeps the rules of a tile-matching board stored as an int grid, where 0 is an empty cell and any
 * other value is a tile kind; play cells sit at indices 1 to length-2, and path routes may also
 * cross the outer ring where it holds 0. applyMove picks a settle routine by the level's flow
 * type. Those routines slide tiles into gaps through swapTiles, which swaps both grid values and
 * the Tile objects found by findTile and sets the static moved flag. findPath and findAnyPath look
 * for a link of up to three straight segments over empty cells between two equal cells. One shared
 * Random drives both shuffles.
 */
package game.board;

import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Random;

public class BoardLogic {
	/**
	 * Shared by shuffleGrid and shufflePieces, so every random pick comes from one sequence.
	 */
	private static Random randoms = new Random();
	
	public static int shapeA = 31;
	public static int shapeB = 32;
	public static int shapeC = 33;
	public static int shapeD = 34;
	public static int shapeE = 30;
	
	/**
	 * A 6×6 grid with an all-zero outer ring: kind 3 fills (1,1) and (1,2) side by side, and kind
	 * 4 fills (3,1) and (4,1) stacked.
	 */
	static public int layouts[][] = {
		{0,0,0,0,0,0},
		{0,3,3,0,0,0},
		{0,0,0,0,0,0},
		{0,4,0,0,0,0},
		{0,4,0,0,0,0},
		{0,0,0,0,0,0}
	};
	
	// Returns the tile at the given cell, or the last tile when none matches.
	private static Tile findTile(Board board, int row, int column){
		// Linear scan, so each call costs one pass over the board's tiles; it returns null when
		// the board holds no tiles.
		Array tiles = board.getTiles();
		Tile tile = null;
		for(int index = 0; index < tiles.size; index++){
			tile = (Tile) tiles.get(index);
			if(tile.getRow() == row && tile.getColumn() == column){
				break;
			}
		}
		return tile;
	}
	
	/**
	 * Static flag shared by every board: applyMove clears it, and swapTiles and shufflePieces set
	 * it.
	 */
	public static boolean moved = false;
	/**
	 * Settles level.getGrid() in place. Types 1 to 4 compact the whole play area toward column 1,
	 * row rows-2, column columns-2 and row 1 respectively, with -1 choosing the defaults. Types 5
	 * to 8 split the area at its middle, and 9 and 10 settle columns and then rows. Any other type
	 * changes nothing and leaves moved false.
	 */
	public static void applyMove(Board board, Level level){
		// Cleared first so that after the call it tells whether this move swapped anything.
		moved = false;
		int[][] cells = level.getGrid();
		
		switch(level.getFlowType()){
		case 1:
			settleRowsRange(board, cells, -1, -1);
			break;

		case 2:
			settleColumnsRange(board, cells, -1, -1);
			break;

		case 3:
			settleRowsRangeReverse(board, cells, -1, -1);
			break;

		case 4:
			settleColumnsRangeReverse(board, cells, -1, -1);
			break;

		case 5:
			settleColumns(board, cells);
			break;

		case 6:
			settleColumnsReverse(board, cells);
			break;

		case 7:
			settleRows(board, cells);
			break;

		case 8:
			settleRowsReverse(board, cells);
			break;

		case 9:
			settleInward(board, cells);
			break;

		case 10:
			settleOutward(board, cells);
			break;

		default:
			break;
		}
	}
    
	/**
	 * With 6 columns, (6-1)/2 = 2: columns 1..2 compact toward column 1 and columns 3..4 toward
	 * column 4, so tiles part toward both sides.
	 */
	public static void settleRows(Board board, int[][] cells){
		int columns = cells[0].length;
		
		settleRowsRange(board, cells, 1, (columns - 1)/2);
		settleRowsRangeReverse(board, cells, columns - 2, (columns - 1)/2 + 1);
	}
	
	/**
	 * For each inner row, the scan remembers the first gap between leftSide and rightSide and
	 * swaps the next tile after it into that gap, compacting tiles toward leftSide. For example,
	 * inner values 3,0,4,0 become 3,4,0,0 after one swap, and the repeated pass then finds no tile
	 * after a gap.
	 */
	public static void settleRowsRange(Board board, int[][] cells, int leftSide, int rightSide){
		int rows = cells.length;
		int columns = cells[0].length;
		leftSide = leftSide == -1 ? 1 : leftSide;
		rightSide = rightSide == -1 ? columns - 2 : rightSide;
		
		Tile empty = null;
		Tile tile;
		boolean changed = false;
		
		for(int j = 1; j < rows - 1; j++){
			empty = null;
			for (int i = leftSide; i <= rightSide; i++){
				if(cells[j][i] != 0 && empty != null){
					tile = findTile(board, j, i);
					
					swapTiles(empty, tile, cells);
					
					// Ends the scan after one swap; the row repeat below then searches again from
					// the first gap.
					i = rightSide + 1;
					changed = true;
				}
				else if(cells[j][i] == 0 && empty == null){
					empty = findTile(board, j, i);
				}
			}
			
			// repeat the same row until nothing moves
			if(changed){
				changed = false;
				j--;
			}
		}
	}
	
	/**
	 * Exchanges the grid values of the two tiles' cells and moves each Tile to the other's spot.
	 */
	public static void swapTiles(Tile one, Tile another, int[][] cells){
		moved = true;
		
		// One's position and cell are copied before takePlace so another can be placed where one
		// used to be.
		float x = one.posX;
		float y = one.posY;
		
		int oneRow = one.getRow();
		int oneColumn = one.getColumn();
		int value = cells[oneRow][oneColumn];
		
		int row = another.getRow();
		int column = another.getColumn();
		
		cells[oneRow][oneColumn] = cells[row][column];
		one.takePlace(another);
		
		// Uses another's own row and column, read before another.place moves it to one's old cell.
		cells[another.getRow()][another.getColumn()] = value;
		another.place(x, y, oneRow, oneColumn);
	}
	
	/**
	 * A GridCoord stores the row in x and the column in y.
	 */
	private static void addCell(ArrayList<GridCoord> path, int j, int i){
		GridCoord cell = new GridCoord();
		cell.x = j;
		cell.y = i;
		path.add(cell);
	}
	
	/**
	 * Copies node references from newPath, so path ends up sharing the GridCoord objects built for
	 * the temporary route.
	 */
	private static void copyCells(ArrayList<GridCoord> path, ArrayList<GridCoord> newPath){
		path.clear();
    	for(GridCoord node : newPath){
    		path.add(node);
    	}
	}
	/**
	 * Each inner cell trades its value with a randomly chosen inner cell, and the swap is skipped
	 * when either cell is 0. Gaps therefore keep their places and each kind keeps its count, while
	 * the Tile objects are left untouched.
	 */
	public static void shuffleGrid(int[][] cells){
		int rows = cells.length;
		int columns = cells[0].length;
		
		for (int j = 1; j < rows - 1; j++){
			for(int i = 1; i < columns - 1; i++){
				int newJ = randoms.nextInt(rows - 2) + 1;
				int newI = randoms.nextInt(columns - 2) + 1;
				
				if (cells[j][i] == 0 || cells[newJ][newI] == 0){
					continue;
				}

				int temp = cells[j][i];
				cells[j][i] = cells[newJ][newI];
				cells[newJ][newI] = temp;
			}
		}
	}
	
	/**
	 * Appends every inner cell that has the same value as (j, i), including (j, i) when it is
	 * inner. Nothing is added for a 0 cell, and areas is not cleared first.
	 */
	public static void collectSameValue(int[][] cells, ArrayList<GridCoord> areas, int j, int i){
		int value = cells[j][i];
		if (value == 0){
			return;
		}
		
		int rows = cells.length;
		int columns = cells[0].length;
		for (int row = 1; row < rows - 1; row++){
			for (int column = 1; column < columns - 1; column++){
				if(cells[row][column] == value){
					GridCoord cell = new GridCoord();
					cell.x = row;
					cell.y = column;
					areas.add(cell);
				}
			}
		}
	}
	
	/**
	 * Appends (jA,i) through (jB,i) inclusive. Only in-between cells must hold no positive value;
	 * a blocked cell empties the whole path, including segments appended earlier, which is how
	 * callers detect failure. Nothing is appended when jA == jB.
	 */
	private static void findVerticalPath(int[][] cells, ArrayList<GridCoord> path, int jA, int i, int jB){
		
		if (jA > jB){
			for (int j = jA; j >= jB; j--){
				if(cells[j][i] > 0 && j != jA && j != jB){
					path.clear();
					return;
				}
				addCell(path, j, i);
			}
		}
			
		if (jA < jB){
			for (int j = jA; j <= jB; j++){
				if(cells[j][i] > 0 && j != jA && j != jB){
					path.clear();
					return;
				}
				addCell(path, j, i);
			}
		}		
	}
	
	/**
	 * Route down A's column to row freeWay, along that row to column iB, then down to B. Each turn
	 * cell is appended twice, once at the end of one segment and once at the start of the next.
	 */
	private static void findVerticalFirstPath(int[][] cells, ArrayList<GridCoord> path, int jA, int iA, int jB, int iB, int freeWay){
		findVerticalPath(cells, path, jA, iA, freeWay);
		if(!path.isEmpty()){
			findHorizontalPath(cells, path, freeWay, iA, iB);
			if(!path.isEmpty()){
				findVerticalPath(cells, path, freeWay, iB, jB);
				if (path.isEmpty()){}
			}
		}
	}
	
	/**
	 * Leaves path empty unless the two cells hold the same non-zero value and differ. A straight
	 * segment is tried first. Otherwise every turning column and then every turning row reachable
	 * from both cells is tried; it returns the first hit, or, with shortestPath, the one with the
	 * fewest appended cells.
	 */
	public static void findPath(int[][] cells, ArrayList<GridCoord> path, int jA, int iA, int jB, int iB, boolean shortestPath){
		path.clear();
		int rows = cells.length;
		int columns = cells[0].length;
		// Only A's indices are bounds-checked here.
		if(jA >= rows || iA >= columns){
			return;
		}
		
		if(cells[jA][iA] != cells[jB][iB]){
			path.clear();
			return;
		}
		
		if (cells[jA][iA] == 0 || cells[jB][iB] == 0){
			path.clear();
			return;
		}
		
		if(jA == jB && iA == iB){
			path.clear();
			return;
		}
		
		// With layouts, (1,1) and (1,2) hold 3 in the same row, giving the path (1,1),(1,2).
		if (jA == jB){
			findHorizontalPath(cells, path, jA, iA, iB);
			if(path.isEmpty() == false){
				return;
			}
		}
		
		if (iA == iB){
			findVerticalPath(cells, path, jA, iA, jB);
			if(path.isEmpty() == false){
				return;
			}
		}
		
		ArrayList<GridCoord> tempPath = new ArrayList<GridCoord>();
		
		// try routes that turn through a column reachable from both cells
		int[] horizontal = new int[columns];
		// For A at (1,1) in layouts, column 2 is occupied and column 0 is empty, so only columns 0
		// and 1 are marked. Marked corners are empty, which is why the segment walkers may exempt
		// them.
		markHorizontal(cells, horizontal, jA, iA);
		
		int[] other = new int[columns];
		markHorizontal(cells, other, jB, iB);
		
		int shortestLength = -1;
		for (int column = 0; column < columns; column++){
			// Skips a column unless both cells can reach it along their own rows.
			if (horizontal[column] != 1 || horizontal[column] != other[column]){
				continue;
			}
			
			tempPath.clear();
			findHorizontalFirstPath(cells, tempPath, jA, iA, jB, iB, column);
			if (tempPath.isEmpty() == false){
				if(shortestPath == false){
					path.clear();
		        	copyCells(path, tempPath);
					return;
				}
				
				// The first candidate is always kept, because shortestLength starts at -1; after
				// that a route only replaces it if it is strictly shorter.
				if(shortestLength == -1 || shortestLength > tempPath.size()){
					shortestLength = tempPath.size();
					path.clear();
		        	copyCells(path, tempPath);
				}
			}
		}
		
		// then routes that turn through a row reachable from both cells
		int[] vertical = new int[rows];
		markVertical(cells, vertical, jA, iA);
		
		int[] otherVertical = new int[rows];
		markVertical(cells, otherVertical, jB, iB);
		for (int row = 0; row < rows; row++){
			if (vertical[row] != 1 || vertical[row] != otherVertical[row]){
				continue;
			}
			
			tempPath.clear();
			findVerticalFirstPath(cells, tempPath, jA, iA, jB, iB, row);
			if (tempPath.isEmpty() == false){
				if(shortestPath == false){
					path.clear();
		        	copyCells(path, tempPath);
					return;
				}
				
				if(shortestLength == -1 || shortestLength > tempPath.size()){
					shortestLength = tempPath.size();
					path.clear();
		        	copyCells(path, tempPath);
				}
			}
		}
	}
	
	/**
	 * Tries each inner cell from row jA downward as the partner of (jA, iA), and records the first
	 * linked one in cell. Rows above jA are not scanned.
	 */
	private static void findFirstPathFrom(int[][] cells, ArrayList<GridCoord> path, int jA, int iA, GridCoord cell){
		int rows = cells.length;
		int columns = cells[0].length;
		for (int j = jA; j < rows - 1; j++){
			for(int i = 1; i < columns - 1; i++){
				findPath(cells, path, jA, iA, j, i, true);
				if(path.isEmpty() == false){
					cell.x = j;
					cell.y = i;
					
					return;
				}
			}
		}
	}
	
	/**
	 * Stores the first linked pair found, in row-major order, in one and another. When no pair
	 * links, path ends up empty and the coordinates stay unchanged. If no inner cell is non-zero,
	 * path is not touched at all.
	 */
	public static void findAnyPath(int[][] cells, ArrayList<GridCoord> path, GridCoord one, GridCoord another){
		for(int j = 1; j < cells.length - 1; j++){
			for(int i =  1; i < cells[0].length - 1; i++){
				if (cells[j][i] == 0){
					continue;
				}
				
				findFirstPathFrom(cells, path, j, i, another);
				if(path.isEmpty() == false){
					one.x = j;
					one.y = i;
					
					return;
				}
			}
		}
	}
	
	/**
	 * Marks i and every column reachable from it along row j through 0 cells, stopping at the
	 * first non-zero cell on each side; the border columns 0 and columns-1 can be reached.
	 */
	private static void markHorizontal(int[][] cells, int[] reachable, int j, int i){
		int columns = cells[0].length;
		reachable[i] = 1;
		
		for (int column = i + 1; column < columns; column++){
			if(cells[j][column] != 0){
				break;
			}
			
			reachable[column] = 1;
		}
		
		for (int column = i - 1; column >= 0; column--){
			if(cells[j][column] != 0){
				break;
			}
			
			reachable[column] = 1;
		}
	}
	
	/**
	 * Horizontal counterpart of findVerticalPath, with the same endpoint exemptions and the same
	 * clear-on-block behaviour.
	 */
	private static void findHorizontalPath(int[][] cells, ArrayList<GridCoord> path, int jA, int iA, int iB){
		if (iA > iB){
			for (int i = iA; i >= iB; i--){
				if(cells[jA][i] > 0 && i != iA && i != iB){
					path.clear();
					return;
				}
				
				addCell(path, jA, i);
			}
		}
		
		
		if (iA < iB){
			for (int i = iA; i <= iB; i++){
				if(cells[jA][i] > 0 && i != iA && i != iB){
					path.clear();
					return;
				}
				
				addCell(path, jA, i);
			}
		}
	}
	
	/**
	 * Route along A's row to column freeWay, down that column to row jB, then along it to B.
	 */
	private static void findHorizontalFirstPath(int[][] cells, ArrayList<GridCoord> path, int jA, int iA, int jB, int iB, int freeWay){
		findHorizontalPath(cells, path, jA, iA, freeWay);
		if(!path.isEmpty()){
			findVerticalPath(cells, path, jA, freeWay, jB);
			if(!path.isEmpty()){
				findHorizontalPath(cells, path, jB, freeWay, iB);
				if (path.isEmpty()){}
			}
		}
	}
	
	private static void markVertical(int[][] cells, int[] reachable, int j, int i){
		int rows = cells.length;
		reachable[j] = 1;
		
		for (int row = j + 1; row < rows; row++){
			if (cells[row][i] != 0){
				break;
			}
			
			reachable[row] = 1;
		}
		
		for (int row = j - 1; row >= 0; row--){
			if (cells[row][i] != 0){
				break;
			}
			
			reachable[row] = 1;
		}
	}
	
	/**
	 * With 6 columns, columns 3..4 compact toward column 3 and columns 1..2 toward column 2, so
	 * tiles gather toward the middle.
	 */
	public static void settleRowsReverse(Board board, int[][] cells){
		int columns = cells[0].length;
		
		settleRowsRange(board, cells, (columns - 1)/2 + 1, columns - 2);
		settleRowsRangeReverse(board, cells, (columns - 1)/2, 1);
	}
	
	/**
	 * Scans each row from rightSide down to leftSide without stopping after a swap, so a single
	 * pass can swap several tiles. Tiles compact toward rightSide, and the row repeats until a
	 * pass swaps nothing.
	 */
	public static void settleRowsRangeReverse(Board board, int[][] cells, int rightSide, int leftSide){
		int rows = cells.length;
		int columns = cells[0].length;
		rightSide = rightSide == -1 ? columns - 2 : rightSide;
		leftSide = leftSide == -1 ? 1 : leftSide;
		
		Tile empty = null;
		Tile tile;
		boolean changed = false;
		
		for (int j = rows - 2; j > 0; j--){
			empty = null;
			for(int i = rightSide; i >= leftSide; i--){
				if (cells[j][i] != 0 && empty != null){
					tile = findTile(board, j, i);
					swapTiles(empty, tile, cells);
					
					changed = true;
				} else if(cells[j][i] == 0 && empty == null){
					empty = findTile(board, j, i);
				}
			}
			
			if (changed){
				changed = false;
				j++;
			}
		}
	}
	
	/**
	 * With 6 rows, rows 1..2 compact toward row 1 and rows 3..4 toward row 4.
	 */
	public static void settleColumns(Board board, int[][] cells){
		int rows = cells.length;
		
		settleColumnsRangeReverse(board, cells, 1, (rows - 1)/2);
		settleColumnsRange(board, cells, (rows - 1)/2 + 1, rows - 2);
	}
	
	/**
	 * Orders the two bounds so that top is the larger index. The scan then runs downward from top,
	 * compacting each column toward the larger row index and repeating it until a pass swaps
	 * nothing.
	 */
	public static void settleColumnsRange(Board board, int[][] cells, int topSide, int bottomSide){
		int columns = cells[0].length;
		int rows = cells.length;
		topSide = topSide == -1 ? rows - 2: topSide;
		bottomSide = bottomSide == -1 ? 1 : bottomSide;
		int top;
		int bottom;
		
		if (topSide > bottomSide){
			top = topSide;
			bottom = bottomSide;
		} else{
			top = bottomSide;
			bottom = topSide;
		}
		
		Tile empty = null;
		Tile tile;
		boolean changed = false;
		
		for(int i = columns - 2; i > 0; i--){
			empty = null;
			for(int j = top; j >= bottom; j--){
				if (cells[j][i] != 0 && empty != null){
					tile = findTile(board, j, i);
					swapTiles(empty, tile, cells);
					changed = true;
				} else if(cells[j][i] == 0 && empty == null){
					empty = findTile(board, j, i);
				}
			}
			
			if (changed){
				changed = false;
				i++;
			}
		}
	}
	
	/**
	 * With 6 rows, rows 1..2 compact toward row 2 and rows 3..4 toward row 3, so tiles gather
	 * toward the middle.
	 */
	public static void settleColumnsReverse(Board board, int[][] cells){
		int rows = cells.length;

		settleColumnsRange(board, cells, 1, (rows - 1)/2);
		settleColumnsRangeReverse(board, cells, (rows - 1)/2 + 1, rows - 2);
	}
	
	/**
	 * The mirror of settleColumnsRange: top is the smaller index and tiles compact toward it.
	 */
	public static void settleColumnsRangeReverse(Board board, int[][] cells, int topSide, int bottomSide){
		int rows = cells.length;
		int columns = cells[0].length;
		topSide = topSide == -1 ? 1 : topSide;
		bottomSide = bottomSide == -1 ? rows - 1 : bottomSide;
		int top;
		int bottom;
		if (topSide > bottomSide){
			top = bottomSide;
			bottom = topSide;
		} else{
			top = topSide;
			bottom = bottomSide;
		}
		
		Tile empty = null;
		Tile tile;
		boolean changed = false;
		
		for(int i = 1; i < columns - 1; i++){
			empty = null;
			for(int j = top; j <= bottom; j++){
				if (cells[j][i] != 0 && empty != null){
					tile = findTile(board, j, i);
					// The tile is passed first here, but the grid values at both cells swap either
					// way.
					swapTiles(tile, empty, cells);
					
					changed = true;
				} else if(cells[j][i] == 0 && empty == null){
					empty = findTile(board, j, i);
				}
			}

			if (changed){
				changed = false;
				i--;
			}
		}
	}
	
	public static void settleInward(Board board, int[][] cells){
		settleColumnsReverse(board, cells);
		settleRowsReverse(board, cells);
	}
	
	public static void settleOutward(Board board, int[][] cells){
		settleColumns(board, cells);
		settleRows(board, cells);
	}
	
	/**
	 * Swaps every tile, empty ones included, with a randomly chosen tile and swaps their grid
	 * values in the same step; it always sets moved.
	 */
	public static void shufflePieces(Board board, int[][] cells){
		Tile tile;
		Tile other;
		
		int tileCount = board.getTiles().size;
		moved = true;
		
		for(int i = 0; i < board.getTiles().size; i++){
			((Tile) board.getTiles().get(i)).beginShuffle();
		}
		
		for (int i = 0; i < board.getTiles().size; i++){
			// The random index may equal i; the tile then swaps with itself and its value stays
			// put.
			int randomIndex = randoms.nextInt(tileCount);
			
			tile = (Tile) board.getTiles().get(i);
			other = (Tile) board.getTiles().get(randomIndex);
			
			// Saved before takePlace so the other tile can be placed at this tile's original spot.
			float x = tile.posX;
			float y = tile.posY;
			int row = tile.row;
			int column = tile.col;
			int temp = cells[row][column];
			
			cells[row][column] = cells[other.row][other.col];
			tile.takePlace(other);
			
			cells[other.row][other.col] = temp;
			other.place(x, y, row, column);
		}
		
		for (int j = 0; j < board.getTiles().size; j++){
			((Tile) board.getTiles().get(j)).endShuffle();
		}
	}
}
