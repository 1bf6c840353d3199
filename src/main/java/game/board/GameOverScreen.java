package game.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.my.ui.core.tool.SpriteFont;

import game.board.dj;
import game.board.eb;
import game.board.ec;
import game.board.er;
import game.board.fk;
import game.board.hb;
import game.board.q;
import game.board.w;

/**
 * Game-over screen. The score counts up first, and the buttons slide in and accept input only once
 * it finishes.
 */
public class GameOverScreen implements w {

	// 常量
	private int		menuSlideX = 305, retrySlideX = 60, buttonY = 160;
	
	private Game			controller;
	private AppGame assets;
	private eb		stage;
	private SpriteFont	scoreFont;
	private er	menuButton, retryButton;
	private GameScreen	levelSession;

	boolean scoreShown = false;

	/**
	 * setGameScreen must be called before the retry button becomes reachable, because it uses
	 * levelSession.
	 */
	public GameOverScreen(Game controller, AppGame assets) {
		this.assets = assets;
		this.controller = controller;
		this.stage = new eb(new hb(480, 800));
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
		er blackBg = new er(assets.getRegion("sprite", "BackBlack"));
		blackBg.a(0, 0, 480, 800);
		stage.a(blackBg);

		er wuxin = new er(assets.getRegion("Screen", "wuxin"));
		wuxin.a(70, 550);

		er lost = new er(assets.getRegion("Screen", "shibai"));
		lost.a(118, 260);

		retryButton = new er(new fk(assets.getRegion("Screen", "retry1")));
		retryButton.a(305, buttonY);
		retryButton.d(retryButton.c_2() / 2f, retryButton.d_2() / 2f);
		retryButton.a(new ClickListener() {
			@Override
			public void a_5(InputEvent event, float x, float y) {
				levelSession.restartLevel();
				controller.showGame(levelSession);
			}
		});

		menuButton = new er(new fk(assets.getRegion("Screen", "smenu1")));
		menuButton.d(menuButton.c_2() / 2f, menuButton.d_2() / 2f);
		menuButton.a(60, buttonY);

		menuButton.a(new ClickListener() {
			@Override
			public void a_5(InputEvent event, float x, float y) {
				// 返回主菜单
				controller.backToMenu();
			}
		});

		stage.a(wuxin);
		stage.a(menuButton);
		stage.a(retryButton);
		stage.a(lost);

	}

	// -----------------------------------------------------------------------
	// 交互
	// -----------------------------------------------------------------------

	@Override
	public void a() {
		// The buttons start outside the 480-wide stage and slide to 305 and 60, swapping the sides
		// they were built at.
		scoreShown = false;
		menuButton.a_9();
		menuButton.a(630, buttonY);
		retryButton.a_9();
		retryButton.a(-150, buttonY);

		Game.platform.onGameOverShown();

	}

	@Override
	public void b() {
	}

	@Override
	public void a(float dt) {

		stage.a(dt);

		scoreFont.refreshText();
		// The counting sound repeats, throttled to 0.5 s, only while the score has not finished
		// showing.
		if (!scoreShown) {
			Game.sound.playSoundThrottled(10,0.5f);
		}

		// scoreShown makes the slide-in actions get queued only once per entry.
		if (!scoreShown && scoreFont.isFinished()) {
			scoreShown = true;
			menuButton.a(ec.a_11(ec.a_3(0.2f), ec.a(new Runnable() {
				@Override
				public void run() {
					Game.sound.playSound(11);
				}
			}), ec.a(menuSlideX, buttonY, 0.5f, dj.c_6)));
			retryButton.a(ec.a_11(ec.a_3(0.2f), ec.a(retrySlideX, buttonY, 0.5f, dj.c_6), ec.a(new Runnable() {

				@Override
				public void run() {
					// Input is handed to the stage only after retry has finished sliding in.
					q.a_5.setInputProcessor(stage);

					Game.platform.onGameOverReady(true);
				}
			})));

		}

		stage.a_6();
		stage.getBatch().begin();
		// The score is drawn after the stage, so it appears over the buttons and background.
		scoreFont.draw(stage.getBatch());
		stage.getBatch().end();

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

	public void setScore(int score) {
		scoreFont.setNumberText(0, false);
		scoreFont.setNumberText(score, true);
	}

	public void setGameScreen(GameScreen levelSession) {
		this.levelSession = levelSession;
	}
}
