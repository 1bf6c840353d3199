/*
 * Shows the end-of-game panel on a fixed 480 by 800 stage: a black backdrop, two images, a score
 * readout, and menu and retry buttons. show() parks both buttons off-screen. act() refreshes the
 * score font every frame and plays sound 10 through playSoundThrottled until the font reports it
 * is finished, then slides the buttons in once. Retry restarts the GameScreen passed to
 * setGameScreen and shows it; menu returns through backToMenu.
 */
package game.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.my.ui.core.tool.SpriteFont;

import com.badlogic.gdx.math.Interpolation;

public class GameOverScreen implements AppScreen {

	// 常量
	private int		menuSlideX = 305, retrySlideX = 60, buttonY = 160;
	
	private Game			controller;
	private AppGame assets;
	private BaseScreen		stage;
	private SpriteFont	scoreFont;
	private ImageActor	menuButton, retryButton;
	private GameScreen	levelSession;

	/**
	 * Set once the score font has finished and the buttons have been sent sliding in. show()
	 * clears it so the slide-in runs again on each showing.
	 */
	boolean scoreShown = false;

	/**
	 * setGameScreen must be called before the retry button becomes reachable, because it uses
	 * levelSession.
	 */
	public GameOverScreen(Game controller, AppGame assets) {
		this.assets = assets;
		this.controller = controller;
		this.stage = new BaseScreen(new FixedViewport(480, 800));
		buildUi();
	}

	// -----------------------------------------------------------------------
	// 静态 UI 组装
	// -----------------------------------------------------------------------

	private void buildUi() {

		scoreFont = assets.getSpriteFont("BigScore");
		scoreFont.setPosition(230, 510);
		scoreFont.setNumberText(111111, true);
		scoreFont.setShowType(SpriteFont.FontShowType.CENTER);

		// 黑色背景
		ImageActor blackBg = new ImageActor(assets.getRegion("sprite", "BackBlack"));
		blackBg.setBounds(0, 0, 480, 800);
		stage.addActor(blackBg);

		ImageActor wuxin = new ImageActor(assets.getRegion("Screen", "wuxin"));
		wuxin.setPosition(70, 550);

		ImageActor lost = new ImageActor(assets.getRegion("Screen", "shibai"));
		lost.setPosition(118, 260);

		retryButton = new ImageActor(new RegionDrawable(assets.getRegion("Screen", "retry1")));
		retryButton.setPosition(305, buttonY);
		retryButton.setOrigin(retryButton.getWidth() / 2f, retryButton.getHeight() / 2f);
		retryButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// restartLevel runs before showGame, so the game screen is already reset when it
				// appears.
				levelSession.restartLevel();
				controller.showGame(levelSession);
			}
		});

		menuButton = new ImageActor(new RegionDrawable(assets.getRegion("Screen", "smenu1")));
		menuButton.setOrigin(menuButton.getWidth() / 2f, menuButton.getHeight() / 2f);
		menuButton.setPosition(60, buttonY);

		menuButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 返回主菜单
				controller.backToMenu();
			}
		});

		// These are added after the black background, so they draw above it; lost is added last
		// and draws on top.
		stage.addActor(wuxin);
		stage.addActor(menuButton);
		stage.addActor(retryButton);
		stage.addActor(lost);

	}

	// -----------------------------------------------------------------------
	// 交互
	// -----------------------------------------------------------------------

	@Override
	public void show() {
		scoreShown = false;
		// Clearing actions stops any slide left from an earlier showing before the buttons are
		// parked beyond the 480-wide view: menu at x 630 on the right, retry at -150 on the left.
		menuButton.clearActions();
		menuButton.setPosition(630, buttonY);
		retryButton.clearActions();
		retryButton.setPosition(-150, buttonY);

		Game.platform.onGameOverShown();

	}

	@Override
	public void hide() {
	}

	@Override
	public void act(float dt) {

		stage.act(dt);

		scoreFont.refreshText();
		if (!scoreShown) {
			Game.sound.playSoundThrottled(10,0.5f);
		}

		// Runs once per showing. Each button waits 0.2 s and then swings in over 0.5 s, menu to x
		// 305 and retry to x 60, so both land together at about 0.7 s.
		if (!scoreShown && scoreFont.isFinished()) {
			scoreShown = true;
			menuButton.addAction(Actions.sequence(Actions.delay(0.2f), Actions.run(new Runnable() {
				@Override
				public void run() {
					Game.sound.playSound(11);
				}
			}), Actions.moveTo(menuSlideX, buttonY, 0.5f, Interpolation.swingOut)));
			retryButton.addAction(Actions.sequence(Actions.delay(0.2f), Actions.moveTo(retrySlideX, buttonY, 0.5f, Interpolation.swingOut), Actions.run(new Runnable() {

				@Override
				public void run() {
					// Taps reach the buttons through this stage only from here, after retry has
					// landed.
					Gdx.input.setInputProcessor(stage);

					Game.platform.onGameOverReady(true);
				}
			})));

		}

		// The font is drawn with the stage's batch after stage.draw, so it appears above every
		// actor.
		stage.draw();
		stage.getBatch().begin();
		scoreFont.draw(stage.getBatch());
		stage.getBatch().end();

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

	public void setScore(int score) {
		// The readout is first set to 0 with the flag false, then to the score with the flag true.
		// act() polls isFinished on this font to decide when the buttons slide in.
		scoreFont.setNumberText(0, false);
		scoreFont.setNumberText(score, true);
	}

	public void setGameScreen(GameScreen levelSession) {
		this.levelSession = levelSession;
	}
}
