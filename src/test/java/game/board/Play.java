/*
 * Sets up games for tests through the real menus on a fresh Device, then plays them with the
 * engine's own pair search. arcade() or run() must come first: they set game, which board(),
 * level(), bar() and status() read by field name. Each step returns this, so moves can be chained,
 * and each waits enough frames for animations to end before the next tap.
 */
package game.board;

import com.my.ui.core.tool.MiniProgress;
import java.util.ArrayList;

/** Test helper: a level started through the menus, and the moves a player makes on it. */
public class Play {
  final Device device = Device.menu();
  GameScreen game;

  /** Arcade, then the level 1 badge; waits out the second the board keeps input off. */
  Play arcade() {
    device.tap(Device.<ImageActor>get(device.screen(), "arcadeButton")).frames(90);
    // The 90 frames open level select, and the 70 frames cover the game screen loading and the
    // board's input delay.
    device.tap(LevelSelectTest.badge((LevelSelectScreen) device.screen(), 1)).frames(70);
    game = (GameScreen) device.screen();
    return dealt();
  }

  /**
   * One deal in about sixteen has no linked pair, and the board only reshuffles after a match;
   * the board's own reshuffle makes the tests' deal one that has a move, and its tiles slide in.
   */
  Play dealt() {
    board().refillBoard(true);
    device.frames(20);
    return this;
  }

  /** Challenge or endless on a fresh install: its level 1 at once. */
  Play run(String button) {
    // With no saved run there is no sub-menu; the 100 frames cover the buttons sliding out and the
    // level loading.
    device.tap(Device.<ImageActor>get(device.screen(), button)).frames(100);
    game = (GameScreen) device.screen();
    return dealt();
  }

  BoardScreen board() {
    return Device.get(game, "stage");
  }

  Level level() {
    return Device.get(game, "currentLevel");
  }

  MiniProgress bar() {
    return Device.get(game, "progressBar");
  }

  Object status() {
    return Device.get(game, "status");
  }

  /** Clears a linked pair by two taps; false when none is left. */
  boolean playPair() {
    GridCoord a = new GridCoord(), b = new GridCoord();
    ArrayList<GridCoord> path = new ArrayList<GridCoord>();
    // findAnyPath sets a and b to the two tiles of some linked pair and fills path with the route;
    // an empty path means no pair is left.
    BoardLogic.findAnyPath(level().getGrid(), path, a, b);
    if (path.isEmpty()) return false;
    // The 20 frames let the matched tiles disappear before the grid is searched again.
    device.tap(board().findTile(a.x, a.y)).tap(board().findTile(b.x, b.y)).frames(20);
    return true;
  }

  /** Clears the board, then waits for what follows it. */
  Play clearBoard() {
    while (playPair()) {
    }
    // The 150 frames cover the pass overlay or next-level sequence that follows the last pair.
    device.frames(150);
    return this;
  }

  /** Empties the time bar once it has filled, then waits for what follows. */
  Play runOutOfTime() {
    device.frames(150);
    // With the bar at 1, the next 150 frames let it reach empty and the end-of-game overlay begin.
    bar().setValue(1);
    device.frames(150);
    return this;
  }

  /** Frames until the overlay's stage takes input, as it does once its buttons are in. */
  Play ready(Object overlay) {
    Object stage = Device.get(overlay, "stage");
    // Stages are compared by identity, so only this overlay's own stage ends the wait.
    device.until(() -> Gdx.input.getInputProcessor() == stage);
    return this;
  }
}
