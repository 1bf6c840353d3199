/*
 * Hosts the libGDX game and carries its requests to the platform. The game calls the GameListener
 * methods, which post message codes to a Handler that runs sign-in, leaderboard submission, ads, a
 * new-game dialog and a store page. Lifecycle calls are forwarded to the ad SDK and the Play Games
 * helper. An accelerometer listener, registered in onResume and removed in onPause, vibrates on a
 * shake when the game allows it. onCreate sets the fields that the other callbacks use.
 */
package com.obvadex.classiclink;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.obvadex.commons.SDK;
import com.obvadex.commons.ads.AdBannerType;
import com.obvadex.commons.ads.dialog.listener.OnExitListener;
import com.google.android.gms.games.Games;

import game.board.Game;
import game.board.GameHelper;
import game.board.GameListener;
import game.board.Gdx;

public class MainActivity extends AndroidApplication implements SensorEventListener, GameListener {

	private SensorManager sensorManager = null;
	private Vibrator vibrator = null;
	private float shakeForce;
	private float currentAccel;
	private float lastAccel;

	private int missCount = 0;
	private int hitCount = 0;

	private Game game;

	@Override
	public void onStart2() {
		messageHandler.sendEmptyMessage(AD);
	}

	private String mode;

	@Override
	public void onMessage(String mode) {
		this.mode = mode;
		messageHandler.sendEmptyMessage(NEW_GAME);
	}

	/**
	 * Hits and misses are counted separately, and an ad is posted on every fourth hit or third
	 * miss. For example, hits 1 to 4 post one AD message and reset hitCount to 0, so the eighth
	 * hit posts the next one.
	 */
	@Override
	public void onToggle(boolean hit) {
		if (hit) {
			hitCount++;
			if (hitCount >= 4) {
				messageHandler.sendEmptyMessage(AD);
				hitCount = 0;
			}
		} else {
			missCount++;
			if (missCount >= 3) {
				messageHandler.sendEmptyMessage(AD);
				missCount = 0;
			}
		}
	}

	@Override
	public void onUpdate() {
		messageHandler.sendEmptyMessage(GO_UPDATE);
	}

	@Override
	public void onShowLeaderboard() {
		messageHandler.sendEmptyMessage(LEADERBOARD);
	}

	@Override
	public void onHide() {
		messageHandler.sendEmptyMessage(HIDE);
	}

	@Override
	public void onShow() {
		messageHandler.sendEmptyMessage(SHOW);
	}

	/**
	 * The Handler is created along with the activity, so it processes messages on the main thread.
	 * The GameListener callbacks post here so that dialogs, activity starts and Play Games calls
	 * run there. HIDE and SHOW fall into the default case and do nothing.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOGIN:
			case LEADERBOARD:
				// LOGIN and LEADERBOARD share this path. When the user is signed out, it only
				// starts sign-in, so the leaderboard has to be requested again after signing in.
				if (!gameHelper.isSignedIn()) {
					gameHelper.signIn();
				} else {
					// 显示排行榜
					
					if (game.getCasualScore() > 0) {
						Games.Leaderboards.submitScore(gameHelper.getClient(),
								getString(R.string.leaderboard_casual_total),
								game.getCasualScore());
					}
					Games.Leaderboards.submitScore(gameHelper.getClient(),
							getString(R.string.leaderboard_classic_total),
							game.getClassicScore());
					
					Games.Leaderboards.submitScore(gameHelper.getClient(),
							getString(R.string.leaderboard_challenge_top),
							game.getChallengeScore());
					
					Games.Leaderboards.submitScore(gameHelper.getClient(),
							getString(R.string.leaderboard_bt_top),
							game.getEndlessScore());
					startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gameHelper.getClient()), leaderboardRequestCode);
				}
				break;
			case LOGOUT:
				gameHelper.signOut();
				break;
			case AD:
				if (isNetworkConnected(MainActivity.this)) {
					SDK.showGameAd(MainActivity.this);
				}
				break;
			case MENU:
				SDK.showFullScreen(MainActivity.this);
				break;
			case NEW_GAME:
				AlertDialog.Builder builder = new AlertDialog.Builder(
						MainActivity.this);
				builder.setMessage(R.string.new_game);
				builder.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								// mode is read when OK is tapped, so it holds the value from the
								// latest onMessage call, even one that arrived while the dialog
								// was open.
								game.newGame(mode);
							}
						});
				builder.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
				break;
			case GO_UPDATE:
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=com.obvadex.classiclink"));
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};

	private GameHelper gameHelper;
	private static final int LOGIN = 1, LOGOUT = 2, LEADERBOARD = 3, NEW_GAME = 4,
			AD = 5, HIDE = 6, SHOW = 7, MENU = 8, GO_UPDATE = 9;
	private int leaderboardRequestCode = 111;

	/**
	 * 检测是不是有活跃的网络
	 */
	public static boolean isNetworkConnected(Context context) {
		// Returns true as soon as any network entry is CONNECTED; a null array from
		// getAllNetworkInfo yields false.
		boolean flag = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] infos = cm.getAllNetworkInfo();
		if (infos != null)
			for (int i = 0; i < infos.length; i++) {
				if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
					flag = true;
					break;
				}
			}
		return flag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		gameHelper.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		SDK.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		game = new Game(this, true);
		initialize(game, cfg);
		SDK.onCreate(this);
		SDK.showFullScreen(this);
		SDK.adRequestBanner(this, AdBannerType.CENTER_BOTTOM);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		shakeForce = 0.00f;
		currentAccel = SensorManager.GRAVITY_EARTH;
		lastAccel = SensorManager.GRAVITY_EARTH;

		gameHelper = new GameHelper(this);
	}

	@Override
	protected void onDestroy() {
		SDK.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public void onFinish() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always passed to the game. While a game is running, the SDK's exit prompt is
		// shown as well, and confirming it exits libGDX, finishes the activity and kills the
		// process. Returning false leaves the key unconsumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// 如果当前在游戏中
			if (game.isRunning()) {
				SDK.exit(this, new OnExitListener() {

					@Override
					public void onExitEvent() {
						Gdx.app.exit();
						MainActivity.this.finish();
						Process.killProcess(Process.myPid());
					}

				});
			}
			game.handleBack();
		}
		return false;
	}

	@Override
	protected void onPause() {
		SDK.onPause(this);
		sensorManager.unregisterListener(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDK.onResume(this);
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	private long lastShakeTime = 0;

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x;
		float y;
		float z;
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			long currentUpdateTime = System.currentTimeMillis();
			long timeInterval = currentUpdateTime - lastShakeTime;
			// Readings within 900 ms of the last detected shake are dropped entirely, so they do
			// not update the smoothed values either. Before the first shake, lastShakeTime is 0
			// and nothing is dropped.
			if (timeInterval <= 900) {
				return;
			}
			x = event.values[0];
			y = event.values[1];
			z = event.values[2];
			lastAccel = currentAccel;
			currentAccel = (float) Math.sqrt((double) (x * x + y * y + z * z));
			// shakeForce decays by 10% per reading and adds the change in magnitude. For example,
			// from rest at 9.81 a jump to 26 gives 0 * 0.9 + 16.19 = 16.19, which meets the
			// threshold; abs lets a sharp drop count too.
			shakeForce = 0.9f * shakeForce + (currentAccel - lastAccel);
			if (Math.abs(shakeForce) >= 16 && game.isShakeEnabled()) {
				vibrator.vibrate(100);
				// Only a shake that vibrates resets lastShakeTime, which starts the 900 ms pause.
				lastShakeTime = currentUpdateTime;
			}
		}
	}

	@Override
	protected void onStart() {
		SDK.onStart(this);
		super.onStart();
		gameHelper.connect();
	}

	@Override
	protected void onStop() {
		SDK.onStop(this);
		super.onStop();
		gameHelper.disconnect();
	}

}
