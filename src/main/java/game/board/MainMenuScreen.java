/*
 * Runs the main menu on a 480 by 800 stage as two button layers that slide sideways. One layer
 * holds the mode buttons with rate and rank; the other is a sub-menu of new, continue and back,
 * used for the challenge and endless modes. Sound and music toggles drop in from above, and the
 * title swings about a point below itself. Each hide step first sets the input processor to null,
 * and each show step gives input back to the stage only after its slide ends, through a delayed
 * stage action. selectedMode carries the chosen mode to the sub-menu; the static firstEntry and
 * fadeDuration are shared by all instances.
 */
package game.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class MainMenuScreen implements Screen {

	/* --- 布局偏移 --- */
	float	rankOffX	= -400, rateOffX = 680, spacing = 200;
	/* --- 入口状态 --- */
	static boolean	firstEntry	= true;
	/**
	 * Length of the backdrop fade in fadeBackdrop: 0.8 s the first time, then 0.6 s. Because the
	 * field is static, the shorter value also holds for later instances.
	 */
	static float	fadeDuration	= 0.8f;

	/* --- 无状态依赖 --- */
	private AppGame		assets;
	private Game		gameController;
	private boolean		fromMenu;
	/* --- 场景元素 --- */
	private BaseScreen		stage;
	/**
	 * Full-screen cover. fadeBackdrop fades it out on show, and startGameTransition fades it back
	 * in before classic or arcade starts.
	 */
	ImageActor				backdrop;				// 遮罩
	private ImageActor	arcadeButton, rankButton;	// 街机
	private ImageActor	classicButton;				// 经典
	private ImageActor	challengeButton;			// 挑战
	private ImageActor	endlessButton;				// 无尽
	private ImageButton	musicToggle, soundToggle;	// 切换按钮
	private ImageButton	rateButton;				// 评分
	private ImageActor	continueButton;			// 继续游戏
	private ImageActor	newButton;					// 开始游戏
	private ImageActor	backButton;				// 返回
	ImageActor	titleImage;				// 标题

	/**
	 * Written by the challenge and endless handlers and read by new and continue; null until one
	 * of them is clicked.
	 */
	private String	selectedMode;

	/**
	 * On-screen x of rank and rate; rankOffX and rateOffX hold their hidden x.
	 */
	private float	rankX	= 26, rateX = 360;

	public MainMenuScreen(Game game, AppGame assets, boolean fromUpdate) {
		this.assets = assets;
		this.gameController = game;
		this.fromMenu = fromUpdate;
		stage = new BaseScreen(new FixedViewport(480, 800));
		buildUi();
	}

	// -----------------------------------------------------------------------
	// 场景切换动画
	// -----------------------------------------------------------------------

	/** 收起子菜单后执行回调 */
	private void slideOutThen(final Runnable callback) {
		// Taking input away first keeps taps from landing while buttons move. New and back exit
		// left to -200, continue exits right to 680, and the toggles rise to y 900, above the
		// 800-high view. The callback runs from a stage action 0.33 s later, when the slides have
		// ended.
		Gdx.input.setInputProcessor(null);
		newButton.clearActions();
		newButton.addAction(Actions.moveTo(-200, newButton.getY(), 0.33f));
		continueButton.clearActions();
		continueButton.addAction(Actions.moveTo(680, continueButton.getY(), 0.33f));
		backButton.clearActions();
		backButton.addAction(Actions.moveTo(-200, backButton.getY(), 0.33f));
		soundToggle.clearActions();
		soundToggle.addAction(Actions.moveTo(soundToggle.getX(), 900, 0.33f));
		hideTitle();
		musicToggle.clearActions();
		musicToggle.addAction(Actions.moveTo(musicToggle.getX(), 900, 0.33f));
		stage.addAction(Actions.sequence(Actions.delay(0.33f), Actions.run(callback)));
	}

	/** 收起主菜单后执行回调 */
	private void startGameTransition(final Runnable callback, boolean animateBack) {
		Gdx.input.setInputProcessor(null);
		arcadeButton.clearActions();
		arcadeButton.addAction(Actions.moveTo(-200, arcadeButton.getY(), 0.33f));
		classicButton.clearActions();
		classicButton.addAction(Actions.moveTo(680, classicButton.getY(), 0.33f));
		challengeButton.clearActions();
		challengeButton.addAction(Actions.moveTo(-200, challengeButton.getY(), 0.33f));
		rateButton.clearActions();
		rateButton.addAction(Actions.moveTo(rateOffX, rateButton.getY(), 0.33f));
		rankButton.clearActions();
		rankButton.addAction(Actions.moveTo(rankOffX, rankButton.getY(), 0.33f));
		endlessButton.clearActions();
		endlessButton.addAction(Actions.moveTo(680, endlessButton.getY(), 0.33f));
		soundToggle.clearActions();
		soundToggle.addAction(Actions.moveTo(soundToggle.getX(), 900, 0.33f));
		hideTitle();
		musicToggle.clearActions();
		musicToggle.addAction(Actions.moveTo(musicToggle.getX(), 900, 0.33f));
		// With animateBack, the backdrop is raised above everything and fades in over 0.3 s after
		// the slides, so the callback fires at 0.63 s behind an opaque cover. Otherwise the
		// callback fires at 0.33 s and the backdrop only hosts the delay.
		if (animateBack) {
			backdrop.setZIndex(100);
			backdrop.addAction(Actions.sequence(Actions.delay(0.33f), Actions.fadeIn(0.3f), Actions.run(callback)));
		} else {
			backdrop.addAction(Actions.sequence(Actions.delay(0.33f), Actions.run(callback)));
		}
	}

	/** 标题转入并播放音效 */
	private void showTitle(float delay) {
		titleImage.clearActions();
		// The title starts from 90 degrees and, after the delay, rotates back to 0 over 1.6 s,
		// playing sound 11 as it begins. showMainMenu sets firstEntry just before calling, so its
		// delay is always 0.4 s. From showSubMenu, the given 0.3 s applies once the flag has been
		// cleared here.
		titleImage.setRotation(90);
		titleImage.addAction(Actions.sequence(Actions.delay(firstEntry ? 0.4f : delay), Actions.run(new Runnable() {

			@Override
			public void run() {
				Game.sound.playSound(11);
			}
		}), Actions.rotateTo(0, 1.6f, Interpolation.swingOut)));
		firstEntry = false;
	}

	private void buildUi() {
		ImageActor background = new ImageActor(assets.getRegion("sprite", "BeginBack"));
		background.setBounds(0, 0, 480, 800);
		stage.addActor(background);

		// 标题
		titleImage = new ImageActor(assets.getRegion("Screen", "biaoti"));
		ActorUtil.fitWidth(titleImage, 550);
		// The pivot is 304 units below the image's bottom edge, so rotation swings the title
		// through a wide arc into and out of view.
		titleImage.setOrigin(titleImage.getWidth() / 2f, -304);
		titleImage.rotateBy(90);

		classicButton = new ImageActor(new RegionDrawable(assets.getRegion("Screen", "classic1")));
		classicButton.setPosition(150, 335);
		classicButton.setOrigin(classicButton.getWidth() / 2f, classicButton.getHeight() / 2f);
		classicButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Game.sound.playSound(4);
				startGameTransition(new Runnable() {

					@Override
					public void run() {
						gameController.startMode("JD");
					}
				}, true);
			}
		});

		arcadeButton = new ImageActor(new RegionDrawable(assets.getRegion("Screen", "arcade1")));
		arcadeButton.setPosition(150, 435);
		arcadeButton.setOrigin(arcadeButton.getWidth() / 2f, arcadeButton.getHeight() / 2f);
		arcadeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Game.sound.playSound(4);
				startGameTransition(new Runnable() {

					@Override
					public void run() {
						gameController.startMode("XX");
					}
				}, true);
			}
		});

		challengeButton = new ImageActor(new RegionDrawable(assets.getRegion("Screen", "challenge1")));
		challengeButton.setPosition(150, 235);
		challengeButton.setOrigin(challengeButton.getWidth() / 2f, challengeButton.getHeight() / 2f);

		challengeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// When isFinished reports true for the mode, the game is reset and level 1 starts
				// at once; otherwise the sub-menu offers new or continue. Both paths hide the main
				// layer without the backdrop fade.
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

		endlessButton = new ImageActor(new RegionDrawable(assets.getRegion("Screen", "endless1")));
		endlessButton.setPosition(150, 135);
		endlessButton.setOrigin(endlessButton.getWidth() / 2f, endlessButton.getHeight() / 2f);
		endlessButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Same flow as the challenge button, for the mode key END.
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

		newButton = new ImageActor(new RegionDrawable(assets.getRegion("Screen", "new")));
		newButton.setPosition(150, 400);
		newButton.setOrigin(newButton.getWidth() / 2f, newButton.getHeight() / 2f);
		newButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Game.sound.playSound(4);
				// There is no slide-out here: the game is reset and the platform is told the
				// chosen mode, while this stage keeps input.
				gameController.resetGame();
				Game.platform.onNewGame(selectedMode);
			}
		});

		continueButton = new ImageActor(new RegionDrawable(assets.getRegion("Screen", "contiune")));
		continueButton.setPosition(150, 300);
		continueButton.setOrigin(continueButton.getWidth() / 2f, continueButton.getHeight() / 2f);
		continueButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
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

		backButton = new ImageActor(new RegionDrawable(assets.getRegion("Screen", "back")));
		backButton.setPosition(150, 200);
		backButton.setOrigin(backButton.getWidth() / 2f, backButton.getHeight() / 2f);
		backButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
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
		ImageButton.ImageButtonStyle rateStyle = new ImageButton.ImageButtonStyle();
		rateStyle.up = new RegionDrawable(assets.getRegion("Screen", "rate"));
		rateStyle.down = new RegionDrawable(assets.getRegion("Screen", "rate"));

		rateButton = new ImageButton(rateStyle);
		rateButton.setPosition(rateX, 133);
		rateButton.setOrigin(rateButton.getWidth() / 2f, rateButton.getHeight() / 2f);
		rateButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Game.platform.rateApp();
			}
		});

		// 排行榜按钮
		rankButton = new ImageActor(assets.getRegion("Screen", "rank"));
		rankButton.setPosition(rankX, 133);
		rankButton.setOrigin(rankButton.getWidth() / 2f, rankButton.getHeight() / 2f);
		rankButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Game.sound.playSound(4);
				Game.platform.showRank();
			}
		});

		// 音效切换按钮
		ImageButton.ImageButtonStyle soundStyle = new ImageButton.ImageButtonStyle();
		soundStyle.imageUp = new RegionDrawable(assets.getRegion("Screen", "soundon"));
		soundStyle.imageDown = new RegionDrawable(assets.getRegion("Screen", "soundon"));
		soundStyle.imageChecked = new RegionDrawable(assets.getRegion("Screen", "soundoff"));

		soundToggle = new ImageButton(soundStyle);
		soundToggle.setPosition(320, 720);
		soundToggle.setSize(50, 50);
		soundToggle.setOrigin(25, 25);
		soundToggle.addListener(new TouchListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Flips the stored setting. refreshToggles then syncs both toggles' checked images
				// and starts or stops music before the click sound is played.
				boolean wasOn = AppContext.getInstance().isSoundOn();
				AppContext.getInstance().setSoundOn(!wasOn);
				refreshToggles();
				Game.sound.playSound(4);
			}
		});

		// 音乐切换按钮
		ImageButton.ImageButtonStyle musicStyle = new ImageButton.ImageButtonStyle();
		musicStyle.imageUp = new RegionDrawable(assets.getRegion("Screen", "musicon"));
		musicStyle.imageChecked = new RegionDrawable(assets.getRegion("Screen", "musicoff"));
		musicToggle = new ImageButton(musicStyle);
		musicToggle.setPosition(410, 720);
		musicToggle.setSize(50, 50);
		musicToggle.setOrigin(25, 25);
		musicToggle.addListener(new TouchListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				boolean wasOn = AppContext.getInstance().isMusicOn();
				AppContext.getInstance().setMusicOn(!wasOn);
				refreshToggles();
				Game.sound.playSound(4);
			}
		});

		// Scale only shows on a scene2d group when transform is enabled, so both calls are needed
		// for the 1.2x toggles.
		soundToggle.setScale(1.2f);
		musicToggle.setScale(1.2f);
		soundToggle.setTransform(true);
		musicToggle.setTransform(true);

		backdrop = new ImageActor(assets.getRegion("sprite", "BackScreen"));
		backdrop.setBounds(0, 0, 480, 800);

		stage.addActor(soundToggle);
		stage.addActor(musicToggle);
		stage.addActor(arcadeButton);
		stage.addActor(classicButton);
		stage.addActor(challengeButton);
		stage.addActor(endlessButton);
		stage.addActor(newButton);
		stage.addActor(backButton);
		stage.addActor(continueButton);
		stage.addActor(titleImage);
		// The backdrop is added before rate and rank. fadeBackdrop and startGameTransition raise
		// it with setZIndex(100) when it must cover them.
		stage.addActor(backdrop);
		stage.addActor(rateButton);
		stage.addActor(rankButton);

		// Each button starts from its hidden x or y, and show() moves it in from there.
		resetPositions();
	}

	/* ---------------- 内部工具方法 ---------------- */

	private void resetPositions() {
		// These are the hidden starting places. Sideways buttons go off the left edge (-200) or
		// the right edge (680, past the 480 width), and the toggles go above the top at y 900.
		// Only the coordinate that each slide changes is set.
		arcadeButton.setX(-200);
		classicButton.setX(680);
		challengeButton.setX(-200);
		endlessButton.setX(680);
		soundToggle.setY(900);
		rateButton.setX(rateOffX);
		rankButton.setX(rankOffX);
		musicToggle.setY(900);
		continueButton.setX(680);
		newButton.setX(-200);
		backButton.setX(-200);
	}

	private void hideTitle() {
		// setRotation(0) runs immediately, before the action first acts, so the swing to -90
		// degrees over 1.8 s starts from 0.
		titleImage.addAction(Actions.sequence(Actions.delay(0), Actions.rotateTo(-90, 1.8f, Interpolation.swingOut)));
		titleImage.setRotation(0.0f);
	}

	private void fadeBackdrop() {
		backdrop.clearActions();
		// Resetting alpha and raising the backdrop to the top means each show starts from a fully
		// covered screen. When the fade ends, the main layer slides in and the backdrop drops to
		// index 0.
		backdrop.getColor().a = 1.0f;
		backdrop.setZIndex(100);

		backdrop.addAction(Actions.sequence(Actions.fadeOut(fadeDuration, Interpolation.fade), Actions.run(new Runnable() {
			@Override
			public void run() {
				showMainMenu();
				backdrop.setZIndex(0);
			}
		})));

		// The exact 0.8f literal matches, so only the first fade is long; later ones take 0.6 s.
		if (fadeDuration == 0.8f) fadeDuration = 0.6f;
	}

	private void showSubMenu() {
		continueButton.clearActions();
		continueButton.addAction(Actions.moveTo(150, continueButton.getY(), 0.3f));
		newButton.clearActions();
		newButton.addAction(Actions.moveTo(150, newButton.getY(), 0.3f));
		backButton.clearActions();
		backButton.addAction(Actions.moveTo(150, backButton.getY(), 0.3f));
		soundToggle.clearActions();
		soundToggle.addAction(Actions.moveTo(soundToggle.getX(), 720, 0.3f));
		showTitle(0.3f);
		musicToggle.clearActions();
		musicToggle.addAction(Actions.moveTo(musicToggle.getX(), 720, 0.3f));

		// Input returns to the stage once the 0.3 s slides have ended.
		stage.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {

			@Override
			public void run() {
				Gdx.input.setInputProcessor(stage);
			}
		})));
	}

	private void showMainMenu() {
		arcadeButton.clearActions();
		arcadeButton.addAction(Actions.moveTo(150, arcadeButton.getY(), 0.33f));
		classicButton.clearActions();
		classicButton.addAction(Actions.moveTo(150, classicButton.getY(), 0.33f));
		challengeButton.clearActions();
		challengeButton.addAction(Actions.moveTo(150, challengeButton.getY(), 0.33f));
		rateButton.clearActions();
		rateButton.addAction(Actions.moveTo(rateX, rateButton.getY(), 0.33f));
		rankButton.clearActions();
		rankButton.addAction(Actions.moveTo(rankX, rankButton.getY(), 0.33f));
		endlessButton.clearActions();
		endlessButton.addAction(Actions.moveTo(150, endlessButton.getY(), 0.33f));
		soundToggle.clearActions();
		soundToggle.addAction(Actions.moveTo(soundToggle.getX(), 720, 0.33f));

		// Forcing the flag makes showTitle use its 0.4 s delay rather than the 0.33 passed below.
		firstEntry = true;

		showTitle(0.33f);
		musicToggle.clearActions();
		musicToggle.addAction(Actions.moveTo(musicToggle.getX(), 720, 0.33f));

		stage.addAction(Actions.sequence(Actions.delay(0.33f), Actions.run(new Runnable() {

			@Override
			public void run() {
				Gdx.input.setInputProcessor(stage);
			}
		})));
	}
	private void refreshToggles() {
		// Checked means off, so the toggle shows its off image. Music 0 is stopped or started to
		// match, and this also runs when only the sound setting changed.
		if (!AppContext.getInstance().isMusicOn()) {
			musicToggle.setChecked(true);
			Game.sound.stopMusic(0);
		} else {
			musicToggle.setChecked(false);
			Game.sound.playMusic(0);
		}

		if (!AppContext.getInstance().isSoundOn()) {
			soundToggle.setChecked(true);
		} else {
			soundToggle.setChecked(false);
		}
	}

	@Override
	public void show() {
		// Order matters. Toggles are synced, everything is parked off-screen, and the backdrop
		// covers the screen and starts fading. slideOutThen then removes input and runs
		// Game.pendingAction after 0.33 s. Input returns when showMainMenu's slide ends after the
		// fade.
		refreshToggles();
		resetPositions();
		fadeBackdrop();
		slideOutThen(Game.pendingAction);
		Game.platform.onMenuShown();

	}

	@Override
	public void hide() {
	}

	@Override
	public void render(float dt) {
		stage.act(dt);
		stage.draw();
	}

	@Override
	public void resize(int x, int y) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	public void setRateVisible(boolean show) {
		if (!show) {
			// Only the checked state of rateButton changes here.
			rateButton.setChecked(false);
		} else {
			rateButton.setChecked(true);
		}
	}
}
