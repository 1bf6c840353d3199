/*
 * Runs BoardLogic.findPath on one fixed 5x6 grid, whose arguments are two (row, column) pairs. The
 * result is read from the shared path list, which findPath fills with the linking cells; an empty
 * list means no link. path is reused, so each call must replace its contents.
 */
package game.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import org.junit.Test;

/** The rules BoardLogic's paths rest on: straight and turning links, blocked and unequal pairs. */
public class BoardLogicTest {
  // [row][column], a one-cell empty border around the 3x4 inner board.
  final int[][] cells = {
    {0, 0, 0, 0, 0, 0},
    {0, 1, 0, 0, 1, 0},
    {0, 2, 3, 4, 2, 0},
    {0, 5, 3, 4, 5, 0},
    {0, 0, 0, 0, 0, 0},
  };
  final ArrayList<GridCoord> path = new ArrayList<GridCoord>();

  @Test
  public void findPathLinksStraightAndTwoTurnPairs() {
    BoardLogic.findPath(cells, path, 1, 1, 1, 4, true);
    // Row 1 is open between the two 1s, so the path covers columns 1 to 4: four cells.
    assertEquals(4, path.size());
    BoardLogic.findPath(cells, path, 2, 2, 3, 2, true);
    // Vertically adjacent 3s link as just their two cells.
    assertEquals(2, path.size());
    // 5 at (3,1) and (3,4): down into the border row, across, and up again.
    BoardLogic.findPath(cells, path, 3, 1, 3, 4, true);
    assertTrue(path.size() > 4);
    // The second point lies in row 4, the bottom border, so GridCoord.x holds the row.
    assertEquals(4, path.get(1).x);
  }

  @Test
  public void findPathRefusesBlockedAndUnequalPairs() {
    // 2 at (2,1) and (2,4): 3 and 4 block the row, and each column is closed by 1 above and 5 below.
    BoardLogic.findPath(cells, path, 2, 1, 2, 4, true);
    assertTrue(path.isEmpty());
    // A 2 and a 5 differ, so no path is built whatever the layout.
    BoardLogic.findPath(cells, path, 2, 1, 3, 1, true);
    assertTrue(path.isEmpty());
  }
}
