/*
 * Checks Level, LevelStore and BoardLogic without a running game. It covers dealing tiles into a
 * bordered grid, loading a fixed layout from XML, and settling tiles by orientation. counts
 * tallies every cell including the border. settle builds a one-line level whose grid and tiles
 * hold the same values, runs applyMove, and returns the line read back from the grid. It also
 * checks that each tile's value matches its new cell.
 */
package game.board;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** The rules board play rests on: how a level deals its tiles, reads its layout and settles. */
public class LevelRulesTest {
  static Map<Integer, Integer> counts(int[][] grid) {
    Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
    for (int[] row : grid) for (int cell : row) counts.merge(cell, 1, Integer::sum);
    return counts;
  }

  @Test
  public void fillGridDealsPairsSpecialsAndGroupsRowFirst() {
    Level level = new Level();
    level.setRow(3);
    level.setCol(5);
    level.setF(1);
    level.setDouble(1);
    level.generateSorted();
    // 3 rows and 5 columns plus a one-cell border on each side: 5 by 7.
    assertEquals(5, level.getGrid().length);
    assertEquals(7, level.getGrid()[0].length);
    Map<Integer, Integer> counts = counts(level.getGrid());
    // One pair of the special value 19.
    assertEquals(2, (int) counts.get(19));
    assertEquals(4, (int) counts.get(1)); // the group of four takes the first value
    for (int value = 2; value <= 5; value++) assertEquals(2, (int) counts.get(value));
    assertEquals(1, (int) counts.get(-1)); // 15 cells: the half pair left over stays empty
    // Trace: 2 (the 19s) + 4 (the group) + 8 (four plain pairs) = 14 tiles, with one of the 15
    // cells left at -1; a goal of 14 is met.
    assertTrue(level.checkGoal(14));
    Level big = new Level(); // 8x8: 31 plain pairs, more than the 18 plain values
    big.setF(1);
    big.generateSorted();
    counts = counts(big.getGrid());
    // Still one 19 pair, and no 20 is dealt.
    assertEquals(2, (int) counts.get(19));
    assertNull(counts.get(20));
  }

  @Test
  public void aFixedLayoutFillsItsMaskTopRowFirst() throws IOException {
    File xml = File.createTempFile("levels", ".xml");
    try (FileWriter out = new FileWriter(xml)) {
      out.write("<levels><level id=\"7\" row=\"2\" col=\"3\" orientation=\"none\" double=\"0\" time=\"60\""
          + " refresh=\"0\" bomb=\"0\" find=\"0\" auto=\"0\"><row>1,1,0</row><row>0,1,1</row></level></levels>");
    }
    LevelStore store = LevelStore.getInstance();
    // No level has id 8, so the load returns null.
    assertNull(store.loadLevelFromXml(new FileHandle(xml), "8"));
    Level level = store.loadLevelFromXml(new FileHandle(xml), "7");
    level.generateSorted();
    int[][] grid = level.getGrid();
    // The first XML row fills grid row 2 and its 0 stays empty; the second row's leading 0 leaves
    // grid[1][1] empty.
    assertEquals(0, grid[2][3]);
    assertEquals(0, grid[1][1]);
    assertEquals(2, (int) counts(grid).get(1));
    assertEquals(2, (int) counts(grid).get(2));
    // Four mask cells become one pair of 1s and one pair of 2s.
    assertTrue(level.checkGoal(4));
  }

  /** A one-row or one-column level of tiles with values, settled by orientation. */
  static int[] settle(String orientation, int rows, int cols, int... values) {
    Level level = new Level();
    level.setRow(rows);
    level.setCol(cols);
    level.setOrientation(orientation);
    int[][] grid = level.createGrid();
    Board board = new Board();
    for (int i = 0; i < values.length; i++) {
      // One row lays the values along row 1; otherwise they go down column 1.
      int row = rows == 1 ? 1 : i + 1, col = rows == 1 ? i + 1 : 1;
      grid[row][col] = values[i];
      Tile tile = new Tile(values[i], row, col);
      tile.setGridPosition(row, col);
      board.add(tile);
    }
    // applyMove must move values in the grid and the tiles together.
    BoardLogic.applyMove(board, level);
    int[] after = new int[values.length];
    for (int i = 0; i < values.length; i++) after[i] = rows == 1 ? grid[1][i + 1] : grid[i + 1][1];
    for (com.badlogic.gdx.scenes.scene2d.Actor actor : board.getTiles()) {
      Tile tile = (Tile) actor;
      assertEquals(grid[tile.row][tile.col], tile.getValue());
    }
    return after;
  }

  @Test
  public void theBoardSettlesByItsOrientation() {
    // left packs toward column 1, right toward the last column, and top toward the highest row. lr
    // splits the line, each half to its own side, and none leaves it as it was.
    assertArrayEquals(new int[] {1, 2, 0, 0}, settle("left", 1, 4, 0, 1, 0, 2));
    assertArrayEquals(new int[] {0, 0, 1, 2}, settle("right", 1, 4, 1, 0, 2, 0));
    assertArrayEquals(new int[] {0, 0, 1, 2}, settle("top", 4, 1, 1, 0, 2, 0));
    assertArrayEquals(new int[] {1, 0, 0, 2}, settle("lr", 1, 4, 0, 1, 2, 0));
    assertArrayEquals(new int[] {0, 1, 0, 2}, settle("none", 1, 4, 0, 1, 0, 2));
    assertArrayEquals(new int[] {0, 1, 0, 0}, settle("center", 1, 4, 1, 0, 0, 0)); // each half inward
  }
}
