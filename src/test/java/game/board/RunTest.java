/*
 * Plays challenge and endless from a fresh install through Play.run, which starts level 1 at once
 * because no run is saved. The tests check three things. Clearing an endless board moves on to
 * level 2, still playing, with two finds. Pausing a challenge and choosing menu keeps its grid,
 * score and time for continue. A challenge that runs out of time places its score into the stored
 * top three and shows it on the ranking screen.
 */
package game.board;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.me.sea.GameStatus;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Challenge and endless runs: the next level, saving and continuing, and the ranking. */
@RunWith(RobolectricTestRunner.class)
public class RunTest {
  final Play play = new Play();
  final Device device = play.device;

  @Test
  public void aClearedBoardGoesOnToLevelTwoWithTheToolsLeft() {
    play.run("endlessButton");
    assertEquals("END", Device.get(play.game, "mode"));
    play.clearBoard();
    assertEquals(2, play.level().getLevelNumber());
    assertEquals(GameStatus.GAMEING, play.status());
    assertEquals(2, play.board().getFindCount());
    assertTrue(ScoreKeeper.getInstance().getScore() > 0);
  }

  @Test
  public void pauseSavesTheRunAndContinuePlaysOnFromIt() {
    play.run("challengeButton");
    play.playPair();
    device.tap(Device.<ImageActor>get(play.board(), "pauseButton"));
    // Grid, score and time are captured while paused, which is the state that leaving through the
    // menu must save.
    int[][] saved = BoardTest.copy(play.level().getGrid());
    int score = ScoreKeeper.getInstance().getScore();
    int time = play.bar().getValue();
    // 240,530 is the pause overlay's menu option; leaving that way must leave CH unfinished, so
    // the sub-menu offers continue.
    device.tap(240, 530).frames(90);
    assertFalse(LevelStore.getInstance().isFinished("CH"));
    device.tap(Device.<ImageActor>get(device.screen(), "challengeButton")).frames(60);
    device.tap(Device.<ImageActor>get(device.screen(), "continueButton")).frames(30);
    assertTrue(Arrays.deepEquals(saved, play.level().getGrid()));
    assertEquals(score, ScoreKeeper.getInstance().getScore());
    // Within 1, since the bar may move by a step while the game loads.
    assertEquals(time, play.bar().getValue(), 1);
    assertEquals(1, play.board().getFindCount());
    device.frames(60); // the board takes input 1.1 s after it loads
    play.bar().add(-10); // below the top, and the next drop waits a full second again
    time = play.bar().getValue();
    play.playPair();
    // A pair raises the bar by exactly 1: lowered by 10 it has room to rise, and no drop falls
    // within the 20 frames playPair waits.
    assertEquals(time + 1, play.bar().getValue());
  }

  @Test
  public void theRankingSortsTheNewScoreIntoTheTopThree() {
    int[] stored = {50, 5, 0};
    // Slots 0 to 2 of challenge hold 50, 5 and 0. The run's score from one pair must land between
    // 50 and 5 for the expected order.
    for (int i = 0; i < 3; i++) AppContext.getInstance().saveScore("challenge", i, stored[i]);
    play.run("challengeButton");
    play.playPair();
    int score = ScoreKeeper.getInstance().getScore();
    play.runOutOfTime();
    RankingScreen ranking = Device.get(play.game, "leaderboardScreen");
    // A challenge ends on the ranking screen rather than game over, and the run is marked
    // finished.
    assertEquals(GameStatus.GAME_LEADERBOARD, play.status());
    play.ready(ranking);
    assertTrue(LevelStore.getInstance().isFinished("CH"));
    assertArrayEquals(new int[] {50, score, 5}, Arrays.copyOf(AppContext.getInstance().getScores("challenge"), 3));
    StarIcon[] rows = Device.get(ranking, "starIcons");
    assertEquals(score, rows[1].getStars());
    // Row 1 shows the new score, and with y growing upward row 1 must sit above row 2.
    assertTrue(rows[1].getY() > rows[2].getY());
  }
}
