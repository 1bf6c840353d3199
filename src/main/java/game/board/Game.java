/*
 * Runs the app's screen flow on MainGame. create loads three config sources behind a splash screen
 * and registers score records in the shared AppContext. The splash callback then builds every
 * other screen and shows the main menu with music. The mode, level and menu methods switch between
 * those screens or pass a mode and level to the one gameplay screen. The screen fields stay null
 * until that callback has run, so the navigation methods must only be called after it.
 */
package game.board;

import game.board.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class Game extends MainGame {
	/**
	 * Holds the same SoundManager instance as sound, since create assigns both from one object.
	 */
	public static SoundManager soundConfig;
	public static boolean isLoaded = false;
	/**
	 * Set to the same listener as platform by the constructor; the splash callback calls its
	 * onFinish.
	 */
	public static GameListener game = null;
	public static GameListener platform = null;
	public static SoundManager sound;
	/** Runs once the menu has slid its sub-menu away on entry. */
	public static Runnable pendingAction = new Runnable() {
		@Override
		public void run() {
		}
	};
	private boolean started = false;
	private MainMenuScreen menuScreen;
	private LevelSelectScreen arcadeScreen;
	private GameOverScreen gameOverScreen;
	private RankingScreen rankingScreen;
	private LevelResultScreen passScreen;
	private PauseScreen pauseScreen;
	private GameScreen gameplayScreen;
	private SplashScreen loader;
	private AppGame resourceConfig;
	private LevelSelectScreen classicScreen;
	private AppGame sceneConfig;

	public int getCasualScore() {
		return AppContext.getInstance().getTotal("arcade");
	}

	private String appId = "com.obvadex.classiclink.linkup1";
	public boolean fullMode = true;// 是否完整模式

	public Game(GameListener p, boolean full) {
		// These fields are static, so a second Game would replace the listener for the first;
		// navigator, an inherited field, is pointed at this instance.
		game = platform = p;
		navigator = this;
		this.fullMode = full;
	}

	@Override
	public void create() {
		resourceConfig = new AppGame("data/res.cfg");
		soundConfig = sound = new SoundManager("data/ogg/ogg.cfg");
		sceneConfig = new AppGame("data/s.cfg");
		// Runs once loading is done. The pause, game-over, result and ranking screens are made
		// first because GameScreen takes them as arguments.
		loader = new SplashScreen(new SplashCallback() {
			@Override
			public void onSplashEvent(String s) {
				game.onFinish();

				pauseScreen = new PauseScreen(
						Game.this, resourceConfig);
				gameOverScreen = new GameOverScreen(
						Game.this, resourceConfig);
				passScreen = new LevelResultScreen(
						Game.this, resourceConfig);
				rankingScreen = new RankingScreen(
						Game.this, resourceConfig);
				gameplayScreen = new GameScreen(
						Game.this, 
						resourceConfig, pauseScreen, 
						gameOverScreen, passScreen, rankingScreen);
				arcadeScreen = new LevelSelectScreen(null,
						resourceConfig, Game.this, 2);
				classicScreen = new LevelSelectScreen(null,
						resourceConfig, Game.this, 3);


				menuScreen = new MainMenuScreen(
						Game.this, resourceConfig, fullMode);
			    Game.this.setScreen(menuScreen);
				soundConfig.playMusic(0, 0.5f);
			}
		});
		// The splash is given these three sources in this order, and sceneConfig also serves as
		// its asset loader.
		loader.addAction(sceneConfig);
		loader.addAction(resourceConfig);
		loader.addAction(soundConfig);
		loader.setAssetLoader(sceneConfig);
		setScreen(loader);
		
		
		// The preference name is set before the records are created; each star record gets the
		// same size as its score record.
		AppContext.getInstance().setPrefName(appId);
		AppContext.getInstance().createRecord("arcade", 46);
		AppContext.getInstance().createRecord("arcade_star", 46);
		AppContext.getInstance().createRecord("classic", 91);
		AppContext.getInstance().createRecord("classic_star", 91);
		AppContext.getInstance().createRecord("challenge", 7);
		AppContext.getInstance().createRecord("endless", 7);
	}

	public void startMode(String mode) {// 显示模式界面
		// Only XX and JD open a level-select screen; any other mode leaves the current screen, and
		// a null mode throws NullPointerException.
		if (mode.equals("XX")) {
			arcadeScreen.setMode(mode, "arcade_star");
			setScreen(arcadeScreen);
		} else if (mode.equals("JD")) {
			classicScreen.setMode(mode, "classic_star");
			setScreen(classicScreen);
		}
	}

	// 启动游戏时调用的
	public void startLevel(String mode, int levelNum) {
		// Unlike continueLevel, this does not call setScreen itself.
		gameplayScreen.setMode(mode);
		gameplayScreen.clearLevel();// 清理数据
		gameplayScreen.loadLevel(levelNum);
	}

	public void continueLevel(String mode, Level board) {// 通过Level对象启动游戏
		gameplayScreen.setMode(mode);
		gameplayScreen.startLevel(board);
		setScreen(gameplayScreen);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {

	}

	public boolean isRunning() {
		// True only while the main menu is the current screen.
		return getScreen() instanceof MainMenuScreen;
	}

	public int getClassicScore() {
		return AppContext.getInstance().getTotal("classic");
	}

	@Override
	public void render() {// 游戏显示渲染
		// 黑色背景
		Gdx.gl.glClearColor(0, 0, 0, 1);
		// Clearing first keeps the last frame from showing through before the current screen draws
		// with the seconds since the previous frame.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		getScreen().render(Gdx.graphics.getDeltaTime());
	}

	public void startDefaultLevel(String string) {
		gameplayScreen.setMode(string);
		gameplayScreen.clearLevel();
		gameplayScreen.loadLevel(1);
	}

	public boolean isShakeEnabled() {
		// Asks the gameplay screen only while it is current; every other screen gives false.
		return getScreen() instanceof GameScreen ? gameplayScreen
				.shuffleIfPlaying() : false;
	}

	public void newGame(String string) {
		// END and CH both start at level 1 through startDefaultLevel; any other string does
		// nothing.
		if (string.equals("END")) {
			startDefaultLevel(string);
		}
		if (string.equals("CH")) {// 挑战模式
			startDefaultLevel(string);
		}
	}

	public int getEndlessScore() {
		// Endless and challenge report a best score through getMax, while arcade and classic use
		// getTotal.
		return AppContext.getInstance().getMax("endless");
	}

	public int getChallengeScore() {// 返回挑战模式最高分
		return AppContext.getInstance().getMax("challenge");
	}

	public void handleBack() {// 处理返回事情
		// Back pauses gameplay and returns from level select to the menu; on every other screen it
		// does nothing.
		if (getScreen() instanceof GameScreen) {
			getScreen().pause();
		} else if (getScreen() instanceof LevelSelectScreen) {
			setScreen(menuScreen);
		}
	}

	public void resetGame() {// 重新开始游戏
		gameplayScreen.resetScore();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void dispose() {
	}

	public void showMenu() {
		setScreen(menuScreen);
	}

	@Override
	public void goToMenu() {
		// goToMenu and backToMenu both go through showMenu.
		showMenu();
	}

	public void backToMenu() {
		showMenu();
	}

	public void showGame(GameScreen screen) {
		setScreen(screen);
	}

	public void setGameScreen(GameScreen screen) {
		setScreen(screen);
	}
}
