package game.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import game.board.dj;
import game.board.eb;
import game.board.ec;
import game.board.er;
import game.board.es;
import game.board.fd;
import game.board.fk;
import game.board.hb;
import game.board.q;
import game.board.w;

/**
 * Screen for the main menu and its continue/new/back sub-menu. Every hide or show step first turns
 * input off or on again only after the slide delay, so taps cannot land on half-moved buttons.
 */
public class MainMenuScreen implements w {

	/* --- 布局偏移 --- */
	float	rankOffX	= -400, rateOffX = 680, spacing = 200;
	/* --- 入口状态 --- */
	static boolean	firstEntry	= true;
	/**
	 * Static. The first fadeBackdrop uses 0.8 s and then lowers it to 0.6 s for every later call,
	 * in this instance and in any new one.
	 */
	static float	fadeDuration	= 0.8f;

	/* --- 无状态依赖 --- */
	private AppGame		assets;
	private Game		gameController;
	private boolean		fromMenu;
	/* --- 场景元素 --- */
	private eb		stage;
	er				backdrop;				// 遮罩
	private er	arcadeButton, rankButton;	// 街机
	private er	classicButton;				// 经典
	private er	challengeButton;			// 挑战
	private er	endlessButton;				// 无尽
	private es	musicToggle, soundToggle;	// 切换按钮
	private es	rateButton;				// 评分
	private er	continueButton;			// 继续游戏
	private er	newButton;					// 开始游戏
	private er	backButton;				// 返回
	er	titleImage;				// 标题

	/**
	 * Holds "CH" or "END". It is set by the challenge or endless press before the sub-menu
	 * appears, and the new and continue buttons read it.
	 */
	private String	selectedMode;

	/**
	 * Resting x values for the rank and rate buttons. rankOffX (-400) and rateOffX (680) are where
	 * they are parked while hidden.
	 */
	private float	rankX	= 26, rateX = 360;

	public MainMenuScreen(Game game, AppGame assets, boolean fromUpdate) {
		this.assets = assets;
		this.gameController = game;
		this.fromMenu = fromUpdate;
		stage = new eb(new hb(480, 800));
		buildUi();
	}

	// -----------------------------------------------------------------------
	// 场景切换动画
	// -----------------------------------------------------------------------

	/** 收起子菜单后执行回调 */
	private void slideOutThen(final Runnable callback) {
		// Input stays off until showSubMenu or showMainMenu gives it back to the stage after its
		// delay.
		q.a_5.setInputProcessor(null);
		newButton.a_9();
		newButton.a(ec.a(-200, newButton.b(), 0.33f));
		continueButton.a_9();
		continueButton.a(ec.a(680, continueButton.b(), 0.33f));
		backButton.a_9();
		backButton.a(ec.a(-200, backButton.b(), 0.33f));
		soundToggle.a_9();
		soundToggle.a(ec.a(soundToggle.a(), 900, 0.33f));
		hideTitle();
		musicToggle.a_9();
		musicToggle.a(ec.a(musicToggle.a(), 900, 0.33f));
		// The callback runs after the same 0.33 s the buttons take, so it starts only once they
		// are out of the way.
		stage.a(ec.a_10(ec.a_3(0.33f), ec.a(callback)));
	}

	/** 收起主菜单后执行回调 */
	private void startGameTransition(final Runnable callback, boolean animateBack) {
		q.a_5.setInputProcessor(null);
		arcadeButton.a_9();
		arcadeButton.a(ec.a(-200, arcadeButton.b(), 0.33f));
		classicButton.a_9();
		classicButton.a(ec.a(680, classicButton.b(), 0.33f));
		challengeButton.a_9();
		challengeButton.a(ec.a(-200, challengeButton.b(), 0.33f));
		rateButton.a_9();
		rateButton.a(ec.a(rateOffX, rateButton.b(), 0.33f));
		rankButton.a_9();
		rankButton.a(ec.a(rankOffX, rankButton.b(), 0.33f));
		endlessButton.a_9();
		endlessButton.a(ec.a(680, endlessButton.b(), 0.33f));
		soundToggle.a_9();
		soundToggle.a(ec.a(soundToggle.a(), 900, 0.33f));
		hideTitle();
		musicToggle.a_9();
		musicToggle.a(ec.a(musicToggle.a(), 900, 0.33f));
		// Only classic and arcade pass true. Challenge and endless pass false, because their
		// callback may bring up the sub-menu on this same screen.
		if (animateBack) {
			backdrop.a(100);
			backdrop.a(ec.a_11(ec.a_3(0.33f), ec.b(0.3f), ec.a(callback)));
		} else {
			backdrop.a(ec.a_10(ec.a_3(0.33f), ec.a(callback)));
		}
	}

	/** 标题转入并播放音效 */
	private void showTitle(float delay) {
		titleImage.a_9();
		titleImage.g(90);
		// The 0.4 s delay overrides the argument while firstEntry is set. Clearing the flag below
		// makes later sub-menu openings use the delay they pass in.
		titleImage.a(ec.a_11(ec.a_3(firstEntry ? 0.4f : delay), ec.a(new Runnable() {

			@Override
			public void run() {
				Game.sound.playSound(11);
			}
		}), ec.a_5(0, 1.6f, dj.c_6)));
		firstEntry = false;
	}

	private void buildUi() {
		er background = new er(assets.getRegion("sprite", "BeginBack"));
		background.a(0, 0, 480, 800);
		stage.a(background);

		// 标题
		titleImage = new er(assets.getRegion("Screen", "biaoti"));
		ActorUtil.fitWidth(titleImage, 550);
		titleImage.d(titleImage.c_2() / 2f, -304);
		titleImage.h(90);

		classicButton = new er(new fk(assets.getRegion("Screen", "classic1")));
		classicButton.a(150, 335);
		classicButton.d(classicButton.c_2() / 2f, classicButton.d_2() / 2f);
		classicButton.a(new ClickListener() {
			@Override
			public void a_5(InputEvent event, float x, float y) {
				Game.sound.playSound(4);
				startGameTransition(new Runnable() {

					@Override
					public void run() {
						gameController.startMode("JD");
					}
				}, true);
			}
		});

		arcadeButton = new er(new fk(assets.getRegion("Screen", "arcade1")));
		arcadeButton.a(150, 435);
		arcadeButton.d(arcadeButton.c_2() / 2f, arcadeButton.d_2() / 2f);
		arcadeButton.a(new ClickListener() {
			@Override
			public void a_5(InputEvent event, float x, float y) {
				Game.sound.playSound(4);
				startGameTransition(new Runnable() {

					@Override
					public void run() {
						gameController.startMode("XX");
					}
				}, true);
			}
		});

		challengeButton = new er(new fk(assets.getRegion("Screen", "challenge1")));
		challengeButton.a(150, 235);
		challengeButton.d(challengeButton.c_2() / 2f, challengeButton.d_2() / 2f);

		challengeButton.a(new ClickListener() {
			@Override
			public void a_5(InputEvent event, float x, float y) {
				// When the store reports the mode finished, play restarts at level 1. Otherwise
				// the continue/new/back choice is shown. selectedMode is set first so those
				// buttons know the mode.
				boolean continueGame = LevelStore.getInstance().isFinished("CH");
				selectedMode = "CH";

				Game.sound.playSound(4);
				if (!continueGame) {
					startGameTransition(new Runnable() {

						@Override
						public void run() {
							showSubMenu();
						}
					}, false);
				} else {
					startGameTransition(new Runnable() {

						@Override
						public void run() {
							gameController.resetGame();
							gameController.startLevel("CH", 1);
						}
					}, false);
				}
			}
		});

		endlessButton = new er(new fk(assets.getRegion("Screen", "endless1")));
		endlessButton.a(150, 135);
		endlessButton.d(endlessButton.c_2() / 2f, endlessButton.d_2() / 2f);
		endlessButton.a(new ClickListener() {
			@Override
			public void a_5(InputEvent event, float x, float y) {
				boolean continueGame = LevelStore.getInstance().isFinished("END");
				selectedMode = "END";

				Game.sound.playSound(4);
				if (!continueGame) {
					startGameTransition(new Runnable() {

						@Override
						public void run() {
							showSubMenu();
						}
					}, false);
				} else {
					startGameTransition(new Runnable() {

						@Override
						public void run() {
							gameController.resetGame();
							gameController.startLevel("END", 1);
						}
					}, false);
				}
			}
		});

		newButton = new er(new fk(assets.getRegion("Screen", "new")));
		newButton.a(150, 400);
		newButton.d(newButton.c_2() / 2f, newButton.d_2() / 2f);
		newButton.a(new ClickListener() {
			@Override
			public void a_5(InputEvent event, float x, float y) {
				Game.sound.playSound(4);
				gameController.resetGame();
				Game.platform.onNewGame(selectedMode);
			}
		});

		continueButton = new er(new fk(assets.getRegion("Screen", "contiune")));
		continueButton.a(150, 300);
		continueButton.d(continueButton.c_2() / 2f, continueButton.d_2() / 2f);
		continueButton.a(new ClickListener() {
			@Override
			public void a_5(InputEvent event, float x, float y) {
				Game.sound.playSound(4);

				slideOutThen(new Runnable() {

					@Override
					public void run() {
						// 加载存档
						Level savedLevel = LevelStore.getInstance().loadSavedLevel(selectedMode);
						gameController.continueLevel(selectedMode, savedLevel);

					}
				});
			}
		});

		backButton = new er(new fk(assets.getRegion("Screen", "back")));
		backButton.a(150, 200);
		backButton.d(backButton.c_2() / 2f, backButton.d_2() / 2f);
		backButton.a(new ClickListener() {
			@Override
			public void a_5(InputEvent event, float x, float y) {
				Game.sound.playSound(4);
				slideOutThen(new Runnable() {
					@Override
					public void run() {
						showMainMenu();
					}
				});
			}
		});
		// 评分按钮
		es.a rateStyle = new es.a();
		rateStyle.a_3 = new fk(assets.getRegion("Screen", "rate"));
		rateStyle.f = new fk(assets.getRegion("Screen", "rate"));

		rateButton = new es(rateStyle);
		rateButton.a(rateX, 133);
		rateButton.d(rateButton.c_2() / 2f, rateButton.d_2() / 2f);
		rateButton.a(new ClickListener() {
			@Override
			public void a_5(InputEvent event, float x, float y) {
				Game.platform.rateApp();
			}
		});

		// 排行榜按钮
		rankButton = new er(assets.getRegion("Screen", "rank"));
		rankButton.a(rankX, 133);
		rankButton.d(rankButton.c_2() / 2f, rankButton.d_2() / 2f);
		rankButton.a(new ClickListener() {
			@Override
			public void a_5(InputEvent event, float x, float y) {
				Game.sound.playSound(4);
				Game.platform.showRank();
			}
		});

		// 音效切换按钮
		es.a soundStyle = new es.a();
		soundStyle.g = new fk(assets.getRegion("Screen", "soundon"));
		soundStyle.h = new fk(assets.getRegion("Screen", "soundon"));
		soundStyle.l = new fk(assets.getRegion("Screen", "soundoff"));

		soundToggle = new es(soundStyle);
		soundToggle.a(320, 720);
		soundToggle.c(50, 50);
		soundToggle.d(25, 25);
		soundToggle.a(new fd() {
			@Override
			public void a_5(InputEvent event, float x, float y) {
				// The setting is flipped before refreshToggles, so the icon shows the new state.
				// The click sound is played after the change.
				boolean wasOn = AppContext.getInstance().isSoundOn();
				AppContext.getInstance().setSoundOn(!wasOn);
				refreshToggles();
				Game.sound.playSound(4);
			}
		});

		// 音乐切换按钮
		es.a musicStyle = new es.a();
		musicStyle.g = new fk(assets.getRegion("Screen", "musicon"));
		musicStyle.l = new fk(assets.getRegion("Screen", "musicoff"));
		musicToggle = new es(musicStyle);
		musicToggle.a(410, 720);
		musicToggle.c(50, 50);
		musicToggle.d(25, 25);
		musicToggle.a(new fd() {
			@Override
			public void a_5(InputEvent event, float x, float y) {
				boolean wasOn = AppContext.getInstance().isMusicOn();
				AppContext.getInstance().setMusicOn(!wasOn);
				refreshToggles();
				Game.sound.playSound(4);
			}
		});

		soundToggle.f(1.2f);
		musicToggle.f(1.2f);
		soundToggle.b(true);
		musicToggle.b(true);

		backdrop = new er(assets.getRegion("sprite", "BackScreen"));
		backdrop.a(0, 0, 480, 800);

		stage.a(soundToggle);
		stage.a(musicToggle);
		stage.a(arcadeButton);
		stage.a(classicButton);
		stage.a(challengeButton);
		stage.a(endlessButton);
		stage.a(newButton);
		stage.a(backButton);
		stage.a(continueButton);
		stage.a(titleImage);
		stage.a(backdrop);
		stage.a(rateButton);
		stage.a(rankButton);

		// Each button starts from its hidden x or y, and a() moves it in from there.
		resetPositions();
	}

	/* ---------------- 内部工具方法 ---------------- */

	private void resetPositions() {
		// -200 and 680 lie outside the 0..480 stage width and match the slide-out targets. 150 is
		// the shown x. The toggles hide at y 900 and show at 720.
		arcadeButton.b(-200);
		classicButton.b(680);
		challengeButton.b(-200);
		endlessButton.b(680);
		soundToggle.c(900);
		rateButton.b(rateOffX);
		rankButton.b(rankOffX);
		musicToggle.c(900);
		continueButton.b(680);
		newButton.b(-200);
		backButton.b(-200);
	}

	/**
	 * This is the only place that sets the title back to 0. showTitle sets it to 90 again before
	 * the next entrance.
	 */
	private void hideTitle() {
		titleImage.a(ec.a_10(ec.a_3(0), ec.a_5(-90, 1.8f, dj.c_6)));
		titleImage.g(0.0f);
	}

	private void fadeBackdrop() {
		backdrop.a_9();
		backdrop.getColor().a = 1.0f;
		backdrop.a(100);

		// After the fade the main menu slides in. Later entries fade faster: 0.8 s the first time,
		// then 0.6 s.
		backdrop.a(ec.a_10(ec.a(fadeDuration, dj.b), ec.a(new Runnable() {
			@Override
			public void run() {
				showMainMenu();
				backdrop.a(0);
			}
		})));

		if (fadeDuration == 0.8f) fadeDuration = 0.6f;
	}

	private void showSubMenu() {
		continueButton.a_9();
		continueButton.a(ec.a(150, continueButton.b(), 0.3f));
		newButton.a_9();
		newButton.a(ec.a(150, newButton.b(), 0.3f));
		backButton.a_9();
		backButton.a(ec.a(150, backButton.b(), 0.3f));
		soundToggle.a_9();
		soundToggle.a(ec.a(soundToggle.a(), 720, 0.3f));
		showTitle(0.3f);
		musicToggle.a_9();
		musicToggle.a(ec.a(musicToggle.a(), 720, 0.3f));

		stage.a(ec.a_10(ec.a_3(0.3f), ec.a(new Runnable() {

			@Override
			public void run() {
				q.a_5.setInputProcessor(stage);
			}
		})));
	}

	private void showMainMenu() {
		arcadeButton.a_9();
		arcadeButton.a(ec.a(150, arcadeButton.b(), 0.33f));
		classicButton.a_9();
		classicButton.a(ec.a(150, classicButton.b(), 0.33f));
		challengeButton.a_9();
		challengeButton.a(ec.a(150, challengeButton.b(), 0.33f));
		rateButton.a_9();
		rateButton.a(ec.a(rateX, rateButton.b(), 0.33f));
		rankButton.a_9();
		rankButton.a(ec.a(rankX, rankButton.b(), 0.33f));
		endlessButton.a_9();
		endlessButton.a(ec.a(150, endlessButton.b(), 0.33f));
		soundToggle.a_9();
		soundToggle.a(ec.a(soundToggle.a(), 720, 0.33f));

		firstEntry = true;

		showTitle(0.33f);
		musicToggle.a_9();
		musicToggle.a(ec.a(musicToggle.a(), 720, 0.33f));

		stage.a(ec.a_10(ec.a_3(0.33f), ec.a(new Runnable() {

			@Override
			public void run() {
				q.a_5.setInputProcessor(stage);
			}
		})));
	}
	/**
	 * Besides updating the icons, this starts or stops music 0, so calling it on entry also
	 * restores playback.
	 */
	private void refreshToggles() {
		if (!AppContext.getInstance().isMusicOn()) {
			musicToggle.d(true);
			Game.sound.stopMusic(0);
		} else {
			musicToggle.d(false);
			Game.sound.playMusic(0);
		}

		if (!AppContext.getInstance().isSoundOn()) {
			soundToggle.d(true);
		} else {
			soundToggle.d(false);
		}
	}

	@Override
	public void a() {
		// Order matters: positions are reset before the fade starts showMainMenu, and slideOutThen
		// turns input off until the main menu has finished appearing.
		refreshToggles();
		resetPositions();
		fadeBackdrop();
		slideOutThen(Game.pendingAction);
		Game.platform.onMenuShown();

	}

	@Override
	public void b() {
	}

	@Override
	public void a(float dt) {
		stage.a(dt);
		stage.a_6();
	}

	@Override
	public void a(int x, int y) {
	}

	@Override
	public void c() {
	}

	@Override
	public void d() {
	}

	/**
	 * Rate visibility depends only on the flag, so it can be called at any time after
	 * construction.
	 */
	public void setRateVisible(boolean show) {
		if (!show) {
			rateButton.d(false);
		} else {
			rateButton.d(true);
		}
	}
}
