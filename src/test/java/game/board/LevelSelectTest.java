/*
 * Drives level select under Robolectric. Each test starts a fresh menu Device, and open() taps the
 * arcade button and waits for the level select screen. Badges come from the screen's levelButtons
 * field via Device.get, and badge() maps a level number to its badge; Play uses it to start arcade
 * level 1. The tests cover which levels are unlocked on a fresh install, how a saved record
 * unlocks the next level, paging the grid by a drag, and the back button.
 */
package game.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level select, opened from the main menu's arcade button. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
  Device device = Device.menu();

  LevelSelectScreen open() {
    // The 90 frames let the menu buttons slide out and the level select screen replace the menu
    // before the cast on the next line.
    device.tap(Device.<ImageActor>get(device.screen(), "arcadeButton")).frames(90);
    return (LevelSelectScreen) device.screen();
  }

  static RankBadge badge(LevelSelectScreen select, int level) {
    // Levels count from 1, so level n is list index n - 1. Level 0, or a level past the list's 30
    // badges, throws IndexOutOfBoundsException.
    return Device.<ArrayList<RankBadge>>get(select, "levelButtons").get(level - 1);
  }

  @Test
  public void freshInstallOpensLevelOneOnly() {
    LevelSelectScreen select = open();
    assertEquals(30, Device.<ArrayList<?>>get(select, "levelButtons").size());
    assertTrue(badge(select, 1).isShowFont());
    assertFalse(badge(select, 2).isShowFont());
    // Tapping a locked badge must not start a game, so the current screen stays the same instance.
    device.tap(badge(select, 2)).frames(10);
    assertSame(select, device.screen());
  }

  @Test
  public void aRecordOpensTheNextLevelWithItsStars() {
    // A value of 2 in slot 0 is level 1's record. It should give level 1's badge its frame3
    // drawable and unlock level 2.
    AppContext.getInstance().saveScore("arcade_star", 0, 2);
    LevelSelectScreen select = open();
    assertSame(Device.get(badge(select, 1), "frame3"), badge(select, 1).getDrawable());
    assertTrue(badge(select, 2).isShowFont());
    device.tap(badge(select, 2)).frames(10);
    GameScreen game = (GameScreen) device.screen();
    assertEquals(2, Device.<Level>get(game, "currentLevel").getLevelNumber());
  }

  @Test
  public void aDragSettlesOnPageTwoAndItsDot() {
    LevelSelectScreen select = open();
    // A 300 px drag to the left, from x 400 to x 100, moves toward the second page; the 60 frames
    // let the grid settle on it.
    device.drag(400, 400, 100, 400, 10).frames(60);
    assertEquals(1, Device.<ScrollGroup>get(select, "levelGrid").pageIndex);
    // The current-page marker sits 2 px left of the dot it marks, so on page index 1 it should be
    // at dots[1].x - 2, within 0.01.
    assertEquals(select.dots.get(1).getX() - 2, select.currentDot.getX(), 0.01f);
  }

  @Test
  public void backReturnsToTheMenu() {
    LevelSelectScreen select = open();
    // The y of 675 is 125 px above the bottom of the 800 px screen, in the top-left coordinates
    // that device.tap takes.
    device.tap(240, 800 - 125).frames(10);
    assertTrue(device.screen() instanceof MainMenuScreen);
  }
}
