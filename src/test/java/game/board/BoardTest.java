/*
 * Drives the real game through Play and Device: it taps tiles and tool buttons, steps frames, and
 * then checks the level's grid, the board's counters and the game status. JUnit makes a new
 * instance per test, so every test starts a fresh arcade level 1. layout writes values both into
 * Level's grid and onto the board's tiles so model and actors agree. count tallies only the 4x4
 * inner cells, skipping the border.
 */
package game.board;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.me.sea.GameStatus;
import com.my.ui.core.tool.ActorSprintFont;
import com.my.ui.core.tool.MiniProgress;
import com.my.ui.core.tool.SpriteFont;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Board play and tools, on arcade level 1 (4x4, one of each tool) started through the menus. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
  /**
   * The fields below all read from this Play, so they must stay after it in declaration order.
   */
  final Play play = new Play().arcade();
  final Device device = play.device;
  final GameScreen game = play.game;
  final BoardScreen board = play.board();
  final Level level = play.level();
  final MiniProgress bar = play.bar();

  // Inner cells, top row first: each value twice and no pair linked (the 6s and 7s shut in).
  static final int[][] SHUT = {{1, 2, 3, 4}, {5, 6, 7, 8}, {8, 7, 6, 5}, {4, 3, 2, 1}};

  /** Gives the tiles the values of rows, top row first, in the level's grid and on the board. */
  void layout(int[][] rows) {
    for (int r = 0; r < rows.length; r++) {
      for (int c = 0; c < rows[r].length; c++) {
        // The first given row goes to the highest grid row, so grid row 1 is the bottom. For
        // example, with four rows, r = 0 writes grid row 4. The +1 on the column skips the border.
        level.getGrid()[rows.length - r][c + 1] = rows[r][c];
        // The tile's state must change as well, or taps would act on its old value.
        board.findTile(rows.length - r, c + 1).setState(rows[r][c]);
      }
    }
  }

  static int[][] copy(int[][] grid) {
    int[][] copy = new int[grid.length][];
    // Cloning each row copies its ints, so later changes to the grid leave the saved copy as it
    // was.
    for (int i = 0; i < grid.length; i++) copy[i] = grid[i].clone();
    return copy;
  }

  int count(int value) {
    int n = 0;
    for (int r = 1; r <= 4; r++) for (int c = 1; c <= 4; c++) if (level.getGrid()[r][c] == value) n++;
    return n;
  }

  @Test
  public void aLinkedPairClearsAndScores() {
    assertTrue(play.playPair());
    // A cleared pair leaves exactly two empty inner cells.
    assertEquals(2, count(0));
    assertTrue(ScoreKeeper.getInstance().getScore() > 0);
    device.frames(90); // the time popup rises for 1.2 s, then goes back to its pool
    ObjectPool<?> popups = Device.get(Device.get(board, "effects"), "timePool");
    assertEquals(1, popups.getFree());
  }

  @Test
  public void aBlockedPairStaysAndMovesTheSelection() {
    layout(SHUT);
    // Tile (3,2) is the 6 in {5,6,7,8} and tile (2,3) is the 6 in {8,7,6,5}. They are equal but
    // shut in, so neither clears and the second tap takes over the selection.
    device.tap(board.findTile(3, 2)).tap(board.findTile(2, 3));
    assertEquals(2, count(6));
    assertSame(board.findTile(2, 3), board.selectedTile);
  }

  @Test
  public void findReshufflesAShutBoardThenPlaysAPairOnce() {
    CountSprite find = Device.get(board, "findButton");
    layout(SHUT);
    device.tap(find);
    // On a shut board, find reshuffles, plays one pair (two zeros) and uses its single charge.
    assertEquals(2, count(0));
    assertEquals(0, find.getCount());
    device.frames(20).tap(find);
    // With its count at 0 the second tap clears nothing more.
    assertEquals(2, count(0));
  }

  @Test
  public void bombClearsEveryTileOfTheTappedValue() {
    CountSprite bomb = Device.get(board, "bombButton");
    layout(SHUT);
    device.tap(bomb);
    assertTrue(bomb.isActive());
    // With the bomb active, tapping a 6 clears both 6s and uses the bomb's only charge.
    device.tap(board.findTile(3, 2));
    assertEquals(0, count(6));
    assertEquals(0, bomb.getCount());
    device.tap(bomb);
    // At zero charges a tap no longer activates it.
    assertFalse(bomb.isActive());
  }

  @Test
  public void refreshShufflesTheSameTiles() {
    CountSprite refresh = Device.get(board, "refreshButton");
    layout(SHUT);
    int[][] before = copy(level.getGrid());
    // Selecting a tile before refresh shows that refresh drops the selection.
    device.tap(board.findTile(1, 1)).tap(refresh);
    assertNull(board.selectedTile); // the next tap selects again
    assertFalse(Arrays.deepEquals(before, level.getGrid()));
    assertEquals(0, refresh.getCount());
    // Shuffling keeps exactly two of each value 1 to 8.
    for (int v = 1; v <= 8; v++) assertEquals(2, count(v));
    before = copy(level.getGrid());
    device.tap(refresh);
    // At count 0 a second refresh leaves the grid as it was.
    assertTrue(Arrays.deepEquals(before, level.getGrid()));
  }

  @Test
  public void specialTilesAddToTheirToolsAndTheTime() {
    device.frames(60); // the bar fills up from 0 first
    bar.setValue(50);
    // Special values 19 to 22 lie in pairs along the top and bottom rows. The loop links each pair
    // side by side: columns 1-2 and then 3-4, top and bottom.
    layout(new int[][] {{19, 19, 21, 21}, {5, 6, 7, 8}, {8, 7, 6, 5}, {20, 20, 22, 22}});
    for (int col = 1; col <= 3; col += 2) {
      device.tap(board.findTile(4, col)).tap(board.findTile(4, col + 1));
      device.tap(board.findTile(1, col + 1)).tap(board.findTile(1, col));
    }
    assertEquals(2, board.getFindCount());
    assertEquals(2, board.getBombCount());
    assertEquals(2, board.getRefreshCount());
    // The four special pairs raise each tool from one charge to two and the bar from 50 to about
    // 58.
    assertEquals(58, bar.getValue(), 1);
  }

  @Test
  public void settledTilesStandOnTheirCellsAndTakeTapsThere() {
    level.setOrientation("left"); // settles as arcade level 3 does; the 9s clear over the top
    layout(new int[][] {{9, 1, 9, 2}, {1, 2, 3, 4}, {5, 6, 7, 3}, {4, 5, 6, 7}});
    // Clearing the two 9s opens cells in the top row. After 30 frames of settling left, the 1 and
    // 2 sit in columns 1 and 2, and index 0 is the border.
    device.tap(board.findTile(4, 1)).tap(board.findTile(4, 3)).frames(30);
    assertArrayEquals(new int[] {0, 1, 2, 0, 0, 0}, level.getGrid()[4]);
    Board tiles = Device.get(board, "tiles");
    for (Actor actor : tiles.getTiles()) {
      Tile tile = (Tile) actor;
      if (tile.getValue() <= 0) continue;
      Rectangle cell = GridLayout.getCellRect(tile.row, tile.col);
      // Every remaining tile must end on its cell's rectangle, within half a pixel.
      assertEquals(cell.x, tile.getX(), 0.5f);
      assertEquals(cell.y, tile.getY(), 0.5f);
    }
    Rectangle cell = GridLayout.getCellBounds(4, 2);
    // Tapping the corner of cell (4,2) must select the tile that settled there, so hit testing
    // follows the settled position. The y flip turns stage coordinates into screen coordinates.
    Vector2 at = tiles.localToStageCoordinates(new Vector2(cell.x, cell.y));
    device.tap(at.x, 800 - at.y);
    assertSame(board.findTile(4, 2), board.selectedTile);
  }

  @Test
  public void aClearedBoardPassesTheLevel() {
    play.clearBoard();
    // All 16 inner cells empty; the game status is read through reflection.
    assertEquals(16, count(0));
    assertEquals(GameStatus.GAME_PASS, Device.get(game, "status"));
  }

  @Test
  public void theBarWarnsThenAnEmptyBarEndsTheLevel() {
    LayoutTable warn = Device.get(board, "warnGroup");
    device.frames(60); // the bar fills up from 0 first
    bar.setValue(5);
    // At 5 the bar is low; after 70 frames the warning shows.
    device.frames(70);
    assertTrue(warn.isVisible());
    // Expected x, y, width and height of the four warning strips: top, bottom, left and right
    // edges of the 480x800 stage, each 32 px thick.
    float[][] bounds = {{0, 768, 480, 32}, {0, 0, 480, 32}, {0, 0, 32, 800}, {448, 0, 32, 800}};
    for (int i = 0; i < 4; i++) {
      Actor strip = warn.getChildren().get(i);
      Vector2 at = strip.localToStageCoordinates(new Vector2());
      assertArrayEquals(bounds[i], new float[] {at.x, at.y, strip.getWidth(), strip.getHeight()}, 0.5f);
    }
    // Raising the bar by 20 hides the warning at once.
    bar.add(20);
    assertFalse(warn.isVisible());
    play.runOutOfTime();
    assertEquals(GameStatus.GAME_OVER, Device.get(game, "status"));
  }

  @Test
  public void theComboCountsMatchesAndTimesOut() {
    play.playPair();
    play.playPair();
    // Two quick matches give a match count of 1.
    assertEquals(1, board.getMatchCount());
    device.frames(130);
    // After 130 frames, about 2.2 s, the combo has lapsed and the count is -1.
    assertEquals(-1, board.getMatchCount());
  }

  static float centre(TextureAsset sprite) {
    // Horizontal centre of a sprite.
    return sprite.getX() + sprite.getWidth() / 2;
  }

  @Test
  public void theDigitFontsCountUpAlignAndDrawWithoutAnIcon() {
    AppGame assets = Device.get(board, "game");
    Batch batch = board.getBatch();
    batch.begin();
    ActorSprintFont count = assets.getFont("DjScore");
    count.setNumber(30, true); // counts up a step each draw
    for (int i = 0; i < 40; i++) count.draw(batch, 1);
    // Forty draws are enough for the count to reach 30.
    assertEquals("30", Device.<NumberText>get(count, "text").getText());
    count.setSize(100, 20);
    count.setShowType(ActorSprintFont.FontShowType.LEFT_RIGHT).draw(batch, 1);
    TextureAsset zero = Device.<TextureAsset[]>get(count, "digitSprites")[0];
    // The last digit of "30" ends at the right edge of the 100-wide area.
    assertEquals(100, zero.getX() + zero.getWidth(), 0.5f); // right-aligned in its width
    count.setShowType(ActorSprintFont.FontShowType.TOP_BOTTOM).draw(batch, 1); // no icon set
    SpriteFont font = assets.getSpriteFont("TimeScore");
    font.setNumber(5);
    font.setShowType(SpriteFont.FontShowType.LEFT_RIGHT);
    font.draw(batch);
    font.setShowType(SpriteFont.FontShowType.TOP_BOTTOM);
    font.draw(batch);
    TextureAsset icon = new TextureAsset(assets.getRegion("Game", "time"));
    font.setShadow(icon, SpriteFont.FontShowType.CENTER_SCALE);
    font.setScale(2);
    font.setPosition(100, 100);
    font.draw(batch);
    TextureAsset five = Device.<TextureAsset[]>get(font, "digitSprites")[5];
    assertEquals(icon.getWidth() * 2, centre(five) - centre(icon), 0.5f); // one scaled icon apart
    batch.end();
  }
}
