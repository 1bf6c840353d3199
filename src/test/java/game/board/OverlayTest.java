/*
 * Plays arcade level 1 through Play, then drives the game's pause, pass and game-over overlays,
 * which overlay() reads from the GameScreen by field name. An overlay's buttons take taps only
 * once its stage is the input processor, so the tests call play.ready before tapping them. last()
 * gives the last actor an overlay added, and shown() gives the number a score font displays now.
 * The tests check status changes, that resuming keeps the board, that replay resets the score, the
 * records saved after a pass, and the exits to level 2 or to the menu.
 */
package game.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.me.sea.GameStatus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pause, level passed and game over, reached by playing arcade level 1. */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
  final Play play = new Play().arcade();
  final Device device = play.device;
  final Game gameController = device.game();

  <T> T overlay(String name) {
    return Device.get(play.game, name);
  }

  /** The actor an overlay added last. */
  static Actor last(Object overlay) {
    return Device.<Stage>get(overlay, "stage").getActors().peek();
  }

  /** The value a digit font shows now. */
  static int shown(Object font) {
    return Device.<NumberText>get(font, "text").getCurrentValue();
  }

  @Test
  public void pauseButtonPausesAndContinueResumesTheSameBoard() {
    // The grid is copied, so a change made in place to the level's grid would still show when the
    // two are compared after resuming.
    int[][] board = BoardTest.copy(play.level().getGrid());
    device.tap(Device.<ImageActor>get(play.board(), "pauseButton"));
    assertEquals(GameStatus.PAUSE, play.status());
    // On the pause overlay, 240,330 is continue, 430 is replay and 530 is menu; the other tests
    // tap the same spots.
    device.tap(240, 330).frames(5);
    assertEquals(GameStatus.GAMEING, play.status());
    // Resuming must hand input back to the board's stage, not leave it with the overlay.
    assertSame(play.board(), Gdx.input.getInputProcessor());
    assertTrue(java.util.Arrays.deepEquals(board, play.level().getGrid()));
  }

  @Test
  public void backKeyPausesThenReplayAndMenu() {
    // A pair is cleared first, so the replay has a score to reset to 0.
    play.playPair();
    device.key(KeyEvent.KEYCODE_BACK);
    assertEquals(GameStatus.PAUSE, play.status());
    device.tap(240, 430).frames(5);
    assertEquals(GameStatus.GAMEING, play.status());
    assertEquals(0, ScoreKeeper.getInstance().getScore());
    // Back pauses again, and 530 is the pause overlay's menu option.
    device.key(KeyEvent.KEYCODE_BACK).tap(240, 530).frames(5);
    assertTrue(device.screen() instanceof MainMenuScreen);
  }

  @Test
  public void aPassCountsUpSavesTheRecordsAndGoesOn() {
    play.clearBoard();
    LevelResultScreen pass = overlay("passScreen");
    // Once the pass stage takes input, the score font must have finished counting up to the final
    // score.
    play.ready(pass);
    int score = ScoreKeeper.getInstance().getScore();
    assertEquals(score, shown(Device.get(pass, "scoreFont")));
    // On a first pass, slot 0 of arcade_star holds level 1's 1 to 3 stars and level 2's slot 1
    // stays 0. The arcade record and the arcade total both equal this run's score.
    int[] stars = AppContext.getInstance().getScores("arcade_star");
    assertEquals(score, AppContext.getInstance().getScores("arcade")[0]);
    assertTrue(stars[0] >= 1 && stars[0] <= 3);
    assertEquals(0, stars[1]);
    assertEquals(score, AppContext.getInstance().getScore("arcade"));
    // The rank button is the last actor the pass overlay adds; with no sign-in, tapping it opens
    // the sign-in activity.
    device.tap(last(pass)); // rank
    assertEquals("com.google.android.gms.games.SIGN_IN", shadowOf(device.activity).getNextStartedActivity().getAction());
    device.tap(Device.<ImageActor>get(pass, "nextButton")).frames(5);
    assertEquals(2, play.level().getLevelNumber());
    assertEquals(GameStatus.GAMEING, play.status());
  }

  @Test
  public void retryAfterAPassReplaysAndMenuLeaves() {
    play.clearBoard().ready(overlay("passScreen"));
    Level passed = play.level();
    device.tap(Device.<ImageActor>get(overlay("passScreen"), "retryButton")).frames(5);
    assertEquals(GameStatus.GAMEING, play.status());
    // Retry reuses the same Level object rather than moving on to level 2.
    assertSame(passed, play.level());
    // dealt() makes sure the new deal has a pair, as arcade() does for the first deal.
    play.dealt().clearBoard().ready(overlay("passScreen")); // the replay deals anew
    device.tap(Device.<ImageActor>get(overlay("passScreen"), "menuButton")).frames(5);
    assertTrue(device.screen() instanceof MainMenuScreen);
  }

  @Test
  public void gameOverCountsUpThenRetryAndMenu() {
    play.playPair();
    // The time bar fills and then empties, which ends arcade play in GAME_OVER.
    play.runOutOfTime();
    GameOverScreen over = overlay("gameOverScreen");
    assertEquals(GameStatus.GAME_OVER, play.status());
    play.ready(over);
    assertEquals(ScoreKeeper.getInstance().getScore(), shown(Device.get(over, "scoreFont")));
    device.tap(Device.<ImageActor>get(over, "retryButton")).frames(5);
    assertEquals(GameStatus.GAMEING, play.status());
    assertEquals(0, ScoreKeeper.getInstance().getScore());
    // The retried level needs its time bar to run out again before the same game-over overlay
    // returns.
    play.runOutOfTime().ready(over);
    device.tap(Device.<ImageActor>get(over, "menuButton")).frames(5);
    assertTrue(device.screen() instanceof MainMenuScreen);
  }
}
