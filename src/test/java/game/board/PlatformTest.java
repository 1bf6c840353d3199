/*
 * Checks what MainActivity adds around the game under Robolectric: the bottom banner and
 * fullscreen window, Play Games sign-in and score submission, the interstitial shown on pauses,
 * the back key's exit dialog, and shaking to shuffle. It uses the switches ImAdView.fill and
 * MobileCore.hasOffer. Robolectric shadows supply activity results, network state, sensor events
 * and the vibrator. Each test builds its own Device or Play.
 */
package game.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import com.ironsource.mobilcore.MobileCore;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** MainActivity as the game's platform, and the shake rule. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
  @Test
  public void theBannerSitsAtTheBottomOfAFullscreenWindow() {
    // The switch is set before Device.menu(), so it already holds when the activity builds its
    // banner.
    ImAdView.fill = true;
    Device device = Device.menu();
    ViewGroup content = device.activity.findViewById(android.R.id.content);
    // The banner is the last child added to the content view, and its params must be FrameLayout's
    // for gravity to apply.
    FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) content.getChildAt(content.getChildCount() - 1).getLayoutParams();
    assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, banner.gravity);
    int flags = device.activity.getWindow().getAttributes().flags;
    assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
  }

  @Test
  public void signedInRankSubmitsTheFourScoresAndOpensTheLeaderboards() {
    Device device = Device.menu();
    String[] boards = {"arcade", "classic", "challenge", "endless"};
    // Slot 0 of each board gets 100 + i, so each leaderboard id can be matched to the score it
    // received.
    for (int i = 0; i < 4; i++) AppContext.getInstance().saveScore(boards[i], 0, 100 + i);
    ImageActor rank = Device.get(device.screen(), "rankButton");
    device.tap(rank).frames(2);
    Intent signIn = shadowOf(device.activity).getNextStartedActivity();
    // Returning RESULT_OK for the sign-in request signs the player in, so the second rank tap
    // submits the scores and opens the leaderboards.
    shadowOf(device.activity).receiveResult(signIn, Activity.RESULT_OK, null);
    device.tap(rank).frames(2);
    Intent shown = shadowOf(device.activity).getNextStartedActivity();
    assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", shown.getAction());
    String[] ids = {"casual_total", "classic_total", "challenge_top", "bt_top"};
    // Each best score travels as a long extra named by its leaderboard id: arcade goes to
    // casual_total, classic to classic_total, challenge to challenge_top and endless to bt_top.
    for (int i = 0; i < 4; i++) assertEquals(100 + i, shown.getLongExtra(ids[i], 0));
  }

  @Test
  public void everyThirdPauseShowsAnAdOnlyWithANetwork() {
    MobileCore.hasOffer = true;
    Play play = new Play().arcade();
    ImageActor pause = Device.get(play.board(), "pauseButton");
    // Pauses 1 and 2 are each resumed by continue at 240,330 and show no ad; only the third pause
    // should.
    for (int i = 0; i < 2; i++) play.device.tap(pause).frames(2).tap(240, 330).frames(2);
    // Earlier dialogs are cleared, so getLatestDialog can only return the interstitial.
    ShadowDialog.reset();
    play.device.tap(pause).frames(2);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    ShadowDialog.getLatestDialog().dismiss();
    ShadowDialog.reset();
    ConnectivityManager network = (ConnectivityManager) play.device.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    for (NetworkInfo info : network.getAllNetworkInfo()) shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
    // The game is still paused from the ad pause, so each round taps continue first. Three more
    // pauses bring the count to six, a multiple of three, yet with every network disconnected no
    // dialog may appear.
    for (int i = 0; i < 3; i++) play.device.tap(240, 330).frames(2).tap(pause).frames(2);
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void backAsksToExitOnTheMenuAndLeavesLevelSelect() {
    Device device = Device.menu();
    device.key(KeyEvent.KEYCODE_BACK);
    // On the main menu, back asks to exit, and the positive button must finish the activity.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    device.frames(2);
    assertTrue(device.activity.isFinishing());
    device = Device.menu();
    // From level select, back goes to the menu instead of asking to exit.
    device.tap(Device.<ImageActor>get(device.screen(), "arcadeButton")).frames(90).key(KeyEvent.KEYCODE_BACK);
    assertTrue(device.screen() instanceof MainMenuScreen);
  }

  @Test
  public void aShakeInPlayShufflesAndVibrates() {
    Play play = new Play().arcade();
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    int[][] before = BoardTest.copy(play.level().getGrid());
    // The test calls the activity's onSensorChanged directly with one accelerometer reading of 30
    // m/s² on x, about three times gravity, which must count as a shake.
    play.device.activity.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
        .setValues(new float[] {30, 0, 0}).setTimestamp(1).build());
    Vibrator vibrator = (Vibrator) play.device.activity.getSystemService(Context.VIBRATOR_SERVICE);
    // A shake must vibrate for 100 ms and leave a grid that differs from the copy taken before it.
    assertEquals(100, shadowOf(vibrator).getMilliseconds());
    assertFalse(Arrays.deepEquals(before, play.level().getGrid()));
  }
}
