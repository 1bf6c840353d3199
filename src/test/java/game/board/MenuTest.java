/*
 * Exercises the main menu, with a fresh Device for each test. tap() touches a menu actor by field
 * name and waits 60 frames. subMenu() writes an unfinished challenge or endless run into the
 * preferences, so that mode's button opens the continue, new and back sub-menu instead of starting
 * a game. The tests check music at start, the arcade and classic level selects, starting or
 * abandoning a run through the confirmation dialog, the rate and rank intents, and that the sound
 * and music toggles persist into a new Device.
 */
package game.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Start, main menu and sound and music toggles, through taps on MainActivity's game. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
  Device device = Device.menu();
  /**
   * Field initialisers run in order, so device already exists here;
   * togglesFlipPersistAndShowTheirState reassigns both fields to read a relaunched menu.
   */
  MainMenuScreen menu = (MainMenuScreen) device.screen();

  static boolean musicPlaying() {
    // Game.soundConfig is static, so this reads whichever Device was built last; index 0 of musics
    // is the track the menu is expected to play.
    return ((Music[]) Device.get(Game.soundConfig, "musics"))[0].isPlaying();
  }

  void tap(String button) {
    device.tap(Device.<com.badlogic.gdx.scenes.scene2d.Actor>get(menu, button)).frames(60);
  }

  /** Challenge or endless with a saved run: the continue / new / back sub-menu. */
  void subMenu(String mode) {
    // The flag is written and flushed before the tap, so the menu finds a saved run that is not
    // finished. A newButton resting at x 150 shows that the sub-menu has slid in.
    Gdx.app.getPreferences(AppContext.getInstance().getPreferencesName()).putBoolean(mode + "-finish", false).flush();
    tap(mode.equals("CH") ? "challengeButton" : "endlessButton");
    assertEquals(150, Device.<ImageActor>get(menu, "newButton").getX(), 0.1f);
  }

  Level level() {
    return Device.get(device.screen(), "currentLevel");
  }

  @Test
  public void startReachesTheMainMenuWithMusic() {
    assertTrue(musicPlaying());
  }

  @Test
  public void arcadeAndClassicOpenTheirLevelSelect() {
    device.tap(Device.<ImageActor>get(menu, "arcadeButton"));
    assertNull(Gdx.input.getInputProcessor()); // no taps while the buttons slide out
    device.frames(60);
    LevelSelectScreen select = (LevelSelectScreen) device.screen();
    // XX and JD are the mode names that arcade and classic pass to level select. There is one dot
    // per page, so arcade's grid spans 2 pages and classic's spans 3.
    assertEquals("XX", Device.get(select, "modeName"));
    assertEquals(2, select.dots.size());
    // showMenu returns to the menu without the back button; the 80 frames let the menu buttons
    // slide back in before the next tap.
    device.game().showMenu();
    device.frames(80);
    tap("classicButton");
    select = (LevelSelectScreen) device.screen();
    assertEquals("JD", Device.get(select, "modeName"));
    assertEquals(3, select.dots.size());
  }

  @Test
  public void aFinishedChallengeStartsAtLevelOne() {
    // A fresh install has no saved challenge run, so the button starts level 1 in mode CH at once,
    // with no sub-menu.
    tap("challengeButton");
    assertEquals("CH", Device.get(device.screen(), "mode"));
    assertEquals(1, level().getLevelNumber());
  }

  @Test
  public void backLeavesTheSubMenu() {
    subMenu("END");
    tap("backButton");
    device.frames(30);
    // After back, the main buttons rest at x 150 again and the sub-menu's back button is parked
    // off screen at x -200.
    assertEquals(150, Device.<ImageActor>get(menu, "arcadeButton").getX(), 0.1f);
    assertEquals(-200, Device.<ImageActor>get(menu, "backButton").getX(), 0.1f);
  }

  @Test
  public void newAsksForTheDialogWhoseOkStartsLevelOne() {
    subMenu("CH");
    tap("newButton");
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // Negative cancels, keeping the saved run and the menu. The positive button, pressed below on
    // a fresh dialog, abandons the run and starts level 1.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    device.frames(10);
    assertTrue(device.screen() instanceof MainMenuScreen);
    tap("newButton");
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    device.frames(10);
    assertEquals("CH", Device.get(device.screen(), "mode"));
    assertEquals(1, level().getLevelNumber());
  }

  @Test
  public void rateOpensTheStorePageAndRankSignsIn() {
    tap("rateButton");
    Intent store = shadowOf(device.activity).getNextStartedActivity();
    assertEquals("market://details?id=com.obvadex.classiclink", store.getDataString());
    // The player is not signed in, so rank starts the Play Games sign-in activity rather than the
    // leaderboards.
    tap("rankButton");
    assertEquals("com.google.android.gms.games.SIGN_IN", shadowOf(device.activity).getNextStartedActivity().getAction());
  }

  @Test
  public void togglesFlipPersistAndShowTheirState() {
    // With both toggles off, the sound preference is false and the music stops; a checked toggle
    // means off.
    tap("soundToggle");
    tap("musicToggle");
    assertFalse(AppContext.getInstance().isSoundOn());
    assertFalse(musicPlaying());
    assertTrue(Device.<ImageButton>get(menu, "musicToggle").isChecked());
    // A new Device stands for a relaunch, so both off states must come back from the saved
    // preferences, with music still stopped.
    device = Device.menu();
    menu = (MainMenuScreen) device.screen();
    assertFalse(AppContext.getInstance().isSoundOn());
    assertFalse(AppContext.getInstance().isMusicOn());
    assertFalse(musicPlaying());
    assertTrue(Device.<ImageButton>get(menu, "soundToggle").isChecked());
    // Turning music back on restarts playback and unchecks its button.
    tap("musicToggle");
    assertTrue(musicPlaying());
    assertFalse(Device.<ImageButton>get(menu, "musicToggle").isChecked());
  }
}
