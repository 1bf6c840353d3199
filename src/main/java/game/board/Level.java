/*
 * Holds one board's settings and state: size, how many tiles of each kind to deal, star
 * thresholds, tool counts and mode flags. applyAutoDefaults (or clearCells) must build the
 * bordered grid and mask before addCell writes mask rows. fillGrid then deals values into a fresh
 * grid, led by the mask unless fillAll is set, and hands the grid to BoardLogic.shuffleGrid.
 * remainingCells counts the dealt tiles, and checkGoal and isFinished report when it reaches zero.
 * Many getters and setters are aliases that read or write the same field.
 */
package game.board;

import java.util.Random;

/*
 * 关卡配置
 */
public class Level {
	private int tileCount = 0;
	/**
	 * Number of six-tile groups (set by setThree) and four-tile groups (set by setDouble) that
	 * fillGrid deals after the special pairs.
	 */
	private int pendingFour = 0;
	private int pendingSix = 0;
	/**
	 * Pair counts for the special values 22, 21, 19 and 20, set by setR, setB, setF and setT or
	 * rolled by rollSpecials and rollRandomSpecial.
	 */
	private int specialTwentyTwo = 0;
	private int specialTwentyOne = 0;
	private int specialNineteen = 0;
	private int specialTwenty = 0;
	private int bonus = 0;
	/**
	 * Returned by getTime, getTarget and getBasePoints alike.
	 */
	private int maxTime = 60;
	private int cols = 8;
	private int rows = 8;
	int[][] template;
	private int[][] grid;
	Random random;
	private int score = 0;
	private int combo = 0;
	/**
	 * Per-cell flags with the same border as grid; when fillAll is false only nonzero cells
	 * receive tiles.
	 */
	private int[][] mask;
	private boolean fillAll = true;
	private boolean ready = false;
	/**
	 * Tiles still on the board: set by fillGrid, applyAutoDefaults or setFilled(int), and reduced
	 * by checkGoal.
	 */
	private int remainingCells = 0;

	static final char[] alphabet = new char[] { 'a', 'b', 'c', 'd', 'e', 'f',
			'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's',
			't', 'u', 'v', 'w', 'x', 'y', 'z' };

	private int boardType = 0;
	private boolean dirty = false;
	private int boardOffset;
	private boolean hintShown = false;
	private boolean marked = false;
	private int moveLimit = 10;

	private boolean filled = false;

	public int getTime() {
		return maxTime;
	}

	public void setTime(int maxTime) {
		this.maxTime = maxTime;
	}

	/**
	 * Score thresholds for one, two and three stars, read by starsFor.
	 */
	private int threshold1 = 0;
	private int threshold2 = 0;
	private int threshold3 = 0;
	private int scoreOne = 1;
	private int scoreTwo = 1;
	private int scoreThree = 1;
	private int scoreFour = 1;
	private int clearedCount = 0;

	public Level() {
		template = new int[][] { { 0, 0, 0, 0, 0, 0, 0, 0 },

		{ 0, 0, 0, 1, 3, 0, 0, 0 },

		{ 0, 0, 0, 2, 2, 0, 0, 0 },

		{ 0, 0, 0, 4, 1, 0, 0, 0 },

		{ 0, 0, 0, 9, 3, 0, 0, 0 },

		{ 0, 0, 0, 6, 9, 0, 0, 0 },

		{ 0, 0, 0, 5, 4, 0, 0, 0 },

		{ 0, 0, 0, 0, 0, 0, 0, 0 } };
		random = new Random();
	}

	public int getScore() {
		return this.score;
	}

	// 根据分数返回星级
	public int starsFor(int value) {
		// The highest threshold is checked first. With thresholds 100, 200 and 300, a value of 250
		// gives 2 and 50 gives 0; with all three left at 0, any value of 0 or more gives 3.
		return value >= threshold3 ? 3 : value >= threshold2 ? 2
				: value >= threshold1 ? 1 : 0;
	}

	public void applyAutoDefaults() {
		// An 8x8 level starts with 64 cells to clear.
		remainingCells = cols * rows;
		// Arrays carry a one-cell border, so cells run from 1 to cols and 1 to rows, and an 8x8
		// level uses a 10x10 array. The first index is the row.
		grid = new int[rows + 2][cols + 2];
		// Only interior cells are visited; the border rows and columns stay 0 from array creation.
		for (int i = 1; i < grid.length - 1; i++) {
			for (int j = 1; j < grid[0].length - 1; j++) {
				grid[i][j] = 0;
			}
		}
		mask = new int[rows + 2][cols + 2];
		for (int i = 1; i < mask.length - 1; i++) {
			for (int j = 1; j < mask[0].length - 1; j++) {
				mask[i][j] = 0;
			}
		}
	}

	public void setBoardOffset(int offset) {
		this.boardOffset = offset;
	}

	public int getBoardOffset() {
		return this.boardOffset;
	}

	public void setOrientation(String name) {
		// Maps a layout name to the board type code; any other name gives 0, and a null name
		// throws NullPointerException.
		if (name.equals("top")) {
			boardType = 2;
		} else if (name.equals("bottom")) {
			boardType = 4;
		} else if (name.equals("left")) {
			boardType = 1;
		} else if (name.equals("right")) {
			boardType = 3;
		} else if (name.equals("tb")) {
			boardType = 5;
		} else if (name.equals("tbc")) {
			boardType = 6;
		} else if (name.equals("lr")) {
			boardType = 7;
		} else if (name.equals("lrc")) {
			boardType = 8;
		} else if (name.equals("center")) {
			boardType = 9;
		} else if (name.equals("sur")) {
			boardType = 10;
		} else {
			boardType = 0;
		}
	}

	public void addCell(String string, int row) {
		// Fills mask row row+1 from comma-separated numbers, so "1,0,1" for row 0 sets
		// mask[1][1]=1, mask[1][2]=0 and mask[1][3]=1. Parsing stops at the first empty word, a
		// non-number throws NumberFormatException, and more values than cols run off the array.
		String[] words = string.split(",");
		for (int i = 0; i < words.length; i++) {
			String word = words[i];
			if (word.length() <= 0) {
				break;
			}
			int value = Integer.valueOf(word);
			mask[row + 1][i + 1] = value;
		}
	}

	public void setAuto(boolean b) {
		fillAll = b;
	}

	public int getOrientation() {
		return this.boardType;
	}

	public void setOrientation(int type) {
		boardType = type;
	}

	public void setDirty(boolean b) {
		this.dirty = b;
	}

	public boolean isDirty() {
		return this.dirty;
	}

	public boolean checkGoal(int cleared) {
		// With 4 cells left, clearing 2 gives false and clearing 2 more gives true.
		remainingCells -= cleared;
		return remainingCells <= 0;
	}

	public int[][] getGrid() {
		// Returns the live array, so callers change the board directly.
		return grid;
	}

	public int getBonus() {
		return this.bonus;
	}

	// 按配置成对填充图块，特殊图块优先，最后打乱
	public void fillGrid() {
		// Special pairs use their fixed values; only the six, four and plain branches use
		// tileValue and move it on.
		int tileValue = 1;
		int count = 0;
		// Local copies are counted down, so the level's own counts survive for the next deal.
		int four = pendingFour;
		int six = pendingSix;
		int twentyTwo = specialTwentyTwo;
		int twentyOne = specialTwentyOne;
		int twenty = specialTwenty;
		int nineteen = specialNineteen;
		remainingCells = cols * rows;
		grid = new int[rows + 2][cols + 2];
		// Reset to zero so that it counts only the cells actually dealt.
		remainingCells = 0;
		// Walks rows then columns with one shared count. The count returns to 0 when a group
		// completes, so each group ends before the next kind starts, in the order 20, 19, 22, 21,
		// sixes, fours, then plain pairs.
		for (int i = 1; i < grid.length - 1; i++) {
			for (int j = 1; j < grid[0].length - 1; j++) {
				grid[i][j] = 0;
				if (twenty > 0) {
					// A cell the mask skips stays 0 and does not advance the count.
					if (fillAll || mask[i][j] != 0) {
						count++;
						remainingCells++;
						grid[i][j] = (20);
						if (count >= 2) {
							twenty--;
							count = 0;
						}
					}
				} else if (nineteen > 0) {
					if (fillAll || mask[i][j] != 0) {
						count++;
						remainingCells++;
						grid[i][j] = (19);
						if (count >= 2) {
							nineteen--;
							count = 0;
						}
					}
				} else if (twentyTwo > 0) {
					if (fillAll || mask[i][j] != 0) {
						count++;
						remainingCells++;
						grid[i][j] = (22);
						if (count >= 2) {
							twentyTwo--;
							count = 0;
						}
					}
				} else if (twentyOne > 0) {
					if (fillAll || mask[i][j] != 0) {
						count++;
						remainingCells++;
						grid[i][j] = (21);
						if (count >= 2) {
							twentyOne--;
							count = 0;
						}
					}
				} else if (six > 0) {
					if (fillAll || mask[i][j] != 0) {
						count++;
						remainingCells++;
						grid[i][j] = (tileValue);
						// Six cells share one value before tileValue moves on; the four branch
						// does the same with four.
						if (count >= 6) {
							tileValue++;
							six--;
							count = 0;
						}
					}
				} else if (four > 0) {
					if (fillAll || mask[i][j] != 0) {
						count++;
						remainingCells++;
						grid[i][j] = (tileValue);
						if (count >= 4) {
							tileValue++;
							four--;
							count = 0;
						}
					}
				} else {
					if (fillAll || mask[i][j] != 0) {
						count++;
						remainingCells++;
						grid[i][j] = (tileValue);
						if (count >= 2) {
							// Plain pairs wrap after 18, the last ordinary value.
							tileValue = tileValue % 18 + 1;
							count = 0;
						}
					}
				}
			}
		}
		if (fillAll) {
			// With an odd cell count, the last filled cell [rows][cols] becomes -1 and is
			// uncounted, leaving no unmatched half pair. A 5x5 board gives 12 pairs and one -1.
			if ((cols * rows % 2) == 1) {
				grid[rows][cols] = -1;
				remainingCells--;
			}
		}
		BoardLogic.shuffleGrid(grid);
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setFilled(boolean b) {
		filled = b;
	}

	public boolean isFilled() {
		return filled;
	}

	public int[][] createGrid() {
		// Replaces the current board with an empty bordered array that the caller fills.
		grid = new int[rows + 2][cols + 2];
		return grid;
	}

	public int getCombo() {
		return combo;
	}

	public void rollSpecials() {
		// Gives 1 or 2 pairs each of 19, 20 and 22, and 0 or 1 pair of 21.
		specialNineteen = (random.nextInt(2) + 1);
		specialTwenty = (random.nextInt(2) + 1);
		specialTwentyOne = (random.nextInt(2));
		specialTwentyTwo = (random.nextInt(2) + 1);
	}

	public void setBonus(int bonus) {
		this.bonus = bonus;
	}

	public void setRunning(boolean b) {
		ready = b;
	}

	public boolean isReady() {
		return ready;
	}

	public int getCol() {
		return cols;
	}

	public void rollRandomSpecial() {
		// Values 0 to 3 set one special count to exactly 1, replacing any earlier count; values 4
		// to 9 change nothing, so in 6 draws out of 10 no special is set.
		int rand = random.nextInt(10);
		switch (rand) {
		case 0:
			specialNineteen = 1;
			break;
		case 1:
			specialTwenty = 1;
			break;
		case 2:
			specialTwentyOne = 1;
			break;
		case 3:
			specialTwentyTwo = 1;
			break;
		}
	}

	public void setCombo(int combo) {
		this.combo = combo;
	}

	/**
	 * Each one-letter setter sets one special pair count: setF for 19, setR for 22, setB for 21
	 * and setT for 20.
	 */
	public void setF(int specialNineteen) {
		this.specialNineteen = specialNineteen;
	}

	public void setR(int specialTwentyTwo) {
		this.specialTwentyTwo = specialTwentyTwo;
	}

	public void setB(int specialTwentyOne) {
		this.specialTwentyOne = specialTwentyOne;
	}

	public void setT(int specialTwenty) {
		this.specialTwenty = specialTwenty;
	}

	public boolean isFinished() {
		// Same test as checkGoal, without subtracting anything.
		return remainingCells <= 0;
	}

	public int getRow() {
		return rows;
	}

	public void rollBoardType() {
		// Yields 0 to 13, a wider range than the 0 to 10 that setOrientation produces.
		boardType = random.nextInt(14);
	}

	public void setS1(int threshold1) {
		this.threshold1 = threshold1;
	}

	public void setMarked(boolean b) {
		marked = b;
	}

	public boolean isMarked() {
		return marked;
	}

	public void setS2(int threshold2) {
		this.threshold2 = threshold2;
	}

	public int getTileCount() {
		return tileCount;
	}

	public void setS3(int threshold3) {
		this.threshold3 = threshold3;
	}

	public int getScoreOne() {
		return scoreOne;
	}

	public int getScoreTwo() {
		return scoreTwo;
	}

	public int getScoreThree() {
		return scoreThree;
	}

	public int getClearedCount() {
		return clearedCount;
	}

	public void setCol(int cols) {
		this.cols = cols;
	}

	public void setRow(int rows) {
		this.rows = rows;
	}

	/**
	 * setDouble sets the four-tile groups and setThree the six-tile groups.
	 */
	public void setDouble(int pendingFour) {
		this.pendingFour = pendingFour;
	}

	public void setThree(int pendingSix) {
		this.pendingSix = pendingSix;
	}

	public void setTileCount(int tileCount) {
		this.tileCount = tileCount;
	}

	public void setScoreOne(int scoreOne) {
		this.scoreOne = scoreOne;
	}

	public void setScoreTwo(int scoreTwo) {
		this.scoreTwo = scoreTwo;
	}

	public void setScoreThree(int scoreThree) {
		this.scoreThree = scoreThree;
	}

	public void setClearedCount(int clearedCount) {
		this.clearedCount = clearedCount;
	}

	public void setFilled(int remainingCells) {
		// Unlike setFilled(boolean), this overload sets the count of cells left.
		this.remainingCells = remainingCells;
	}

	// Tool counts (find, bomb, refresh), the level's number, the time left on the bar and the mode
	// flags that the store and the screens set.
	private int find = 0;
	private int bomb = 0;
	private int refresh = 0;
	private int levelNumber = 1;
	private int timeLast = 0;
	private boolean endless = false;
	private boolean hardMode = false;
	private boolean timeAdd = false;

	public void generateSorted() {
		// Deals from the current counts without rolling specials.
		fillGrid();
	}

	/** Like generateSorted, with the chance of one more special pair. */
	public void generateRandom() {
		// The roll comes first so that any special it sets is dealt.
		rollRandomSpecial();
		fillGrid();
	}

	/** Deals a new board from the level's counts. */
	public void restart() {
		fillGrid();
	}

	public void clearCells() {
		// Resets grid and mask to zero at the current size and the cell count to cols * rows.
		applyAutoDefaults();
	}

	/** True once the board is cleared, while the last effects play out. */
	public boolean isRunning() {
		return isFinished();
	}

	public int getFlowType() {
		return getOrientation();
	}

	public int[][] getMap() {
		return grid;
	}

	public int getTarget() {
		return maxTime;
	}

	public int getBasePoints() {
		return maxTime;
	}

	public void setFind(int find) {
		// find, bomb and refresh each have several getter and setter names over one field.
		this.find = find;
	}

	public int getFind() {
		return find;
	}

	public int getFindCount() {
		return find;
	}

	public int getFindTotal() {
		return find;
	}

	public void setFindCount(int find) {
		this.find = find;
	}

	public void setBomb(int bomb) {
		this.bomb = bomb;
	}

	public int getBomb() {
		return bomb;
	}

	public int getBombCount() {
		return bomb;
	}

	public int getBombTotal() {
		return bomb;
	}

	public void setBombCount(int bomb) {
		this.bomb = bomb;
	}

	public void setRefresh(int refresh) {
		this.refresh = refresh;
	}

	public int getRefresh() {
		return refresh;
	}

	public int getRefreshCount() {
		return refresh;
	}

	public int getRefreshTotal() {
		return refresh;
	}

	public void setRefreshCount(int refresh) {
		this.refresh = refresh;
	}

	public void setLevel(int levelNumber) {
		this.levelNumber = levelNumber;
	}

	public int getLevel() {
		return levelNumber;
	}

	public int getIndex() {
		return levelNumber;
	}

	public int getLevelNumber() {
		return levelNumber;
	}

	public void setTimeLast(int timeLast) {
		this.timeLast = timeLast;
	}

	public int getTimeLast() {
		return timeLast;
	}

	/**
	 * setProgress and getSavedProgress share timeLast with setTimeLast and getTimeLast.
	 */
	public void setProgress(int timeLast) {
		this.timeLast = timeLast;
	}

	public int getSavedProgress() {
		return timeLast;
	}

	public void setEndless(boolean endless) {
		this.endless = endless;
	}

	public boolean isEndless() {
		return endless;
	}

	/** A timed level is one whose bar carries over: the same flag as timeAdd. */
	public void setTimed(boolean timed) {
		this.timeAdd = timed;
	}

	public boolean isTimed() {
		return timeAdd;
	}

	/** A run level keeps the score of the levels before it. */
	public void setHardMode(boolean hardMode) {
		this.hardMode = hardMode;
	}

	/**
	 * Returns the hardMode value given to setHardMode.
	 */
	public boolean isNew() {
		return hardMode;
	}

	/** The bar starts from the time left over instead of filling up. */
	public void setTimeAdd(boolean timeAdd) {
		this.timeAdd = timeAdd;
	}

	public boolean isTimeAdd() {
		return timeAdd;
	}

	public boolean isResumable() {
		// isResumable, isTimed and isTimeAdd all read timeAdd, so setTimed and setTimeAdd
		// overwrite each other.
		return timeAdd;
	}
}
