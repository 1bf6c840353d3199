/*
 * Runs one play session: it steps and draws the board stage, a level-progress bar, a combo
 * countdown bar and three number fonts, and moves between play and the pause, game-over, pass and
 * leaderboard overlays through the status field. Board events arrive through the HUD listener and
 * bar events through progress listeners, and both update score, bars and status. render steps the
 * board and bars only while status is GAMEING; in the other states it steps just the overlay that
 * status names. The mode given to setMode is passed to level creation, saving and the result
 * screens.
 */
package game.board;

import static game.board.ActorActions.*;

import com.me.sea.GameStatus;
import com.my.ui.core.tool.MiniProgress;
import com.my.ui.core.tool.MiniProgress.PROGRESS_STATE;
import com.my.ui.core.tool.SpriteFont;
import com.my.ui.core.tool.SpriteFont.FontShowType;

public class GameScreen implements Screen {
	private Level currentLevel;
	private String mode;
	private float elapsedTime = 0;

	private Game navigator;
	/**
	 * Decides what render advances each frame; every overlay and level transition works by
	 * changing it.
	 */
	private GameStatus status;
	
	private PauseScreen pauseScreen;
	private GameOverScreen gameOverScreen;
	private LevelResultScreen passScreen;
	private RankingScreen leaderboardScreen;
	
	private AppGame assets;
	private BoardScreen stage;
	private Canvas batch;

	private ImageActor background;
	private MiniProgress progressBar;
	private MiniProgress comboBar;
	private SpriteFont timeScoreFont;
	private SpriteFont levelScoreFont;
	private SpriteFont comboScoreFont;

	public GameScreen(Game game, AppGame assets, PauseScreen pauseScreen,
			GameOverScreen gameOverScreen, LevelResultScreen passScreen,
			RankingScreen leaderboardScreen) {
		this.navigator = game;
		// Starts as GAMEING, so render already steps the stage and bars before any level is
		// loaded.
		this.status = GameStatus.GAMEING;

		this.pauseScreen = pauseScreen;
		this.gameOverScreen = gameOverScreen;
		this.passScreen = passScreen;
		this.leaderboardScreen = leaderboardScreen;

		this.assets = assets;

		stage = new BoardScreen(this.assets);
		batch = new Canvas();
		// Uses the shared camera's projection so the background lines up with the board's
		// coordinates.
		batch.setProjectionMatrix(Engine.getInstance().getCamera().projectionMatrix);

		// 背景
		background = new ImageActor(this.assets.getAsset("sprite", "GameBack"));
		background.setPosition(0, 0);

		// 监听棋盘事件
		stage.setHud(new HudListener() {
			@Override
			public void onPause() {
				pauseScreen.setGameScreen(GameScreen.this);
				pauseScreen.show();
				status = GameStatus.PAUSE;
				// Endless levels are written to the level store as soon as play pauses.
				if (currentLevel.isEndless()) {
					saveProgress();
				}
			}

			@Override
			public void onChain(int count) {
				// 加满combo
				comboBar.setMax(120);
				comboBar.setState(PROGRESS_STATE.BEGIN);// 满足条件重新开始倒计时

				// combo
				if (stage.getMatchCount() >= 1) {
					// The combo figure comes from refreshCombo only when at least one match is
					// counted; otherwise it shows 0.
					comboScoreFont.setNumberText(stage.refreshCombo(), false);
				} else {
					comboScoreFont.setNumberText(0, false);
				}

				// 总分
				timeScoreFont.setNumberText(ScoreKeeper.getInstance().getScore(), true);

				// 进度条滚动条终点
				if (currentLevel.checkGoal(count)) stage.resetWarnings();// 到达终点,重置提示动画.
			}

			@Override
			public void onSpecial(int count) {
				progressBar.add(count);
			}
		});

		// 进度条（关卡进度）
		progressBar = new MiniProgress(this.assets.getAsset("Game", "progress1"), this.assets.getAsset("Game", "progress2"));
		progressBar.setLayout(100, 660, 4, 5, 0, 0);
		progressBar.setMax(100);
		progressBar.startIncrease();
		progressBar.setThreshold(6);// 警告阈值
		progressBar.setState(PROGRESS_STATE.BEGIN);
		progressBar.setListener(new ProgressListener() {
			@Override
			public void onComplete() {
				// GAME_WAIT keeps the stage acting in render's switch, so the delayed action below
				// still runs while play and bars stay frozen.
				status = GameStatus.GAME_WAIT;

				// 取消选中、警告和输入.
				stage.cancelSelection();
				stage.resetWarnings();
				// With no input processor, no touch reaches the board during the wait; show puts
				// the stage back as processor.
				Gdx.input.setInputProcessor(null);

				Game.sound.play(1);

				stage.addAction(sequence(delay(1.2f), run(new Runnable() {
					@Override
					public void run() {
						// After 1.2 seconds, a normal level ends in the game-over overlay with the
						// total score, while an endless one is marked finished for the mode and
						// goes to the leaderboard.
						if (!currentLevel.isEndless()) {
							// 关卡结束
							status = GameStatus.GAME_OVER;
							// 这里可以展示(弹出)分数记录
							gameOverScreen.setScore(ScoreKeeper.getInstance().getScore());
							gameOverScreen.setGameScreen(GameScreen.this);
							gameOverScreen.show();
						} else {
							// 标记通关
							LevelStore.getInstance().markFinished(mode);

							status = GameStatus.GAME_LEADERBOARD;
							leaderboardScreen.recordResult(mode, currentLevel, ScoreKeeper.getInstance().getScore(), 1);
							leaderboardScreen.setGameScreen(GameScreen.this);
							leaderboardScreen.show();
						}
					}
				})));
			}

			@Override
			public void onWarning() {
				// 告警
				stage.showTimeWarning();
			}

			@Override
			public void onReset() {
				// 复位
				stage.resetWarnings();
			}
		});

		// 进度条(COMBO连消)
		comboBar = new MiniProgress(this.assets.getAsset("Game", "combop1"), this.assets.getAsset("Game", "combop2"));
		comboBar.setLayout(105, 105, 5, 3, 0, 0);
		comboBar.setMax(120);
		comboBar.setStepTime(1f / 60f);
		comboBar.startIncrease();// 自动加时
		comboBar.reset();
		comboBar.setState(PROGRESS_STATE.BEGIN);
		comboBar.setListener(new ProgressListener() {
			@Override
			public void onComplete() {
				// The combo window ran out, so the match count and the combo figure drop to 0
				// until the next chain.
				stage.resetMatchCount();
				comboScoreFont.setNumberText(0, false);
			}

			@Override
			public void onWarning() {
			}

			@Override
			public void onReset() {
			}
		});

		// 总分数
		timeScoreFont = this.assets.getSpriteFont("TimeScore");
		timeScoreFont.setPosition(232, 755);
		timeScoreFont.setShowType(FontShowType.CENTER);

		// 关卡分数
		levelScoreFont = this.assets.getSpriteFont("LevelScore");
		levelScoreFont.setPosition(10, 750);// Level要显示图片.
		levelScoreFont.setShowType(FontShowType.LEFT);
		levelScoreFont.setShadow(this.assets.getAsset("Game", "level"), FontShowType.LEFT);

		// combo分数
		comboScoreFont = this.assets.getSpriteFont("ComboScore");
		comboScoreFont.setPosition(156, 113);
		comboScoreFont.setShowType(FontShowType.CENTER);
		comboScoreFont.setNumberText(0, false);
	}

	/**
	 * 关卡进度完成
	 */
	private void onLevelFinished() {
		// Endless play copies the board's find, refresh and bomb counters and the bar value into
		// the level and moves straight on. Other levels freeze input and show the pass overlay
		// after one second, passing it the final bar value.
		if (currentLevel.isEndless()) {
			currentLevel.setFindCount(stage.getFindCount());
			currentLevel.setRefreshCount(stage.getRefreshCount());
			currentLevel.setBombCount(stage.getBombCount());
			currentLevel.setProgress(progressBar.getValue());
			advanceLevel();
		} else {
			status = GameStatus.GAME_WAIT;

			// 取消所有输入
			Gdx.input.setInputProcessor(null);

			// 过关效果
			stage.cancelSelection();
			Game.sound.play(9);
			stage.addAction(sequence(delay(1.0f), run(new Runnable() {
				@Override
				public void run() {
					status = GameStatus.GAME_PASS;
					passScreen.recordResult(mode, currentLevel, ScoreKeeper.getInstance().getScore(), progressBar.getValue());
					passScreen.setGameScreen(GameScreen.this);
					passScreen.show();
				}
			})));
		}
	}

	private void startLevelState() {
		// 载入关卡进度.
		progressBar.setMax(currentLevel.getTarget());
		// A resumable level restarts the bar at its saved value in BEGIN state; otherwise the bar
		// starts at 0 in ANIMATION state.
		if (currentLevel.isResumable()) {// 继续游戏.
			progressBar.setState(PROGRESS_STATE.BEGIN);
			progressBar.setValue(currentLevel.getSavedProgress());
		} else {// 从头再来.
			progressBar.setState(PROGRESS_STATE.ANIMATION);
			progressBar.setValue(0);
		}

		progressBar.setThreshold(6);

		// combo进度
		comboBar.reset();

		// 载入棋盘.
		stage.loadLevel(currentLevel, true);

		// clear old score
		if (!currentLevel.isNew()) {
			// The total is cleared only when isNew is false; otherwise the running score carries
			// over.
			ScoreKeeper.getInstance().reset();
			timeScoreFont.setNumberText(0, false);// 清空总分显示.
		}

		Game.sound.play(2);// 播放开始声音
	}

	@Override
	public void show() {
		// onComplete and onLevelFinished set the processor to null, and resuming from pause calls
		// this to hand touches back to the board.
		Gdx.input.setInputProcessor(stage);// 设置输入处理者为 stage
		Game.sound.play();// 播放背景音乐.
	}

	@Override
	public void render(float delta) {
		// Bars advance only while no level is marked running. For a running level, the frame
		// instead waits until every particle system is empty and then calls onLevelFinished.
		if (status == GameStatus.GAMEING) {
			// 更新棋盘
			stage.act(delta);

			// 更新进度条
			if (currentLevel == null || !currentLevel.isRunning()) {
				progressBar.update(delta);
				comboBar.update(delta);
			} else { // 进度
				if (ParticleSystem.isEmpty()) {
					onLevelFinished();
				}
			}

			// 更新总分
			timeScoreFont.refreshText();
		}
		// 更新游戏动画
		ParticleSystem.updateAll(delta);

		// Particles are updated in every status. The draw order sets the layering: background on
		// its own canvas, then bars and fonts on the stage batch, then the board, then particles
		// on top.
		batch.begin();
		// 绘制背景
		background.draw(batch, 1f);
		batch.end();

		// 绘制进度
		stage.getBatch().begin();
		progressBar.render(stage.getBatch());
		comboBar.render(stage.getBatch());
		timeScoreFont.render(stage.getBatch());
		levelScoreFont.render(stage.getBatch());
		comboScoreFont.render(stage.getBatch());
		stage.getBatch().end();

		// 绘制棋盘
		stage.drawBoard();

		// 绘制游戏动画
		stage.getBatch().begin();
		ParticleSystem.renderAll(stage.getBatch());
		stage.getBatch().end();

		// 处理
		switch (status) {
		// Only the overlay that matches the status is stepped. GAME_WAIT steps the stage so its
		// delayed actions finish, and GAMEING falls to default because the stage was already
		// stepped above.
		case PAUSE:// 暂停界面
			pauseScreen.act(delta);
			break;
		case GAME_OVER:
			gameOverScreen.act(delta);
			break;
		case GAME_PASS:
			passScreen.act(delta);
			break;
		case GAME_WAIT:
			stage.act(delta);
			break;
		case GAME_LEADERBOARD:
			leaderboardScreen.act(delta);
			break;
		default:
			break;
		}

	}

	public void loadLevel(int levelNumber) {
		// createLevel receives the current level as the previous one; a null result leaves level,
		// status and display unchanged.
		Level level = LevelStore.getInstance().createLevel(mode, currentLevel, levelNumber);
		if (level != null) {
			currentLevel = level;
			this.status = GameStatus.GAMEING;
			levelScoreFont.setNumberText(currentLevel.getLevelNumber(), false);
			this.startLevelState();
			navigator.setGameScreen(this);// 设置游戏界面.
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void resume() {
	}

	/**
	 * Plays on a saved level: after any reset the total is seeded with the level's saved score.
	 */
	public void startLevel(Level level) {
		status = GameStatus.GAMEING;
		currentLevel = level;

		progressBar.setMax(currentLevel.getTarget());
		progressBar.setValue(currentLevel.getSavedProgress());
		progressBar.setState(PROGRESS_STATE.BEGIN);
		progressBar.setThreshold(6);
		comboBar.reset();// 刷新倒计时
		timeScoreFont.setNumberText(currentLevel.getScore(), false);
		levelScoreFont.setNumberText(currentLevel.getLevelNumber(), false);
		stage.loadLevel(currentLevel, false);// 重新加载关卡
		// Marking the level running switches render's branch: the bars stop advancing, and
		// onLevelFinished follows once every particle system is empty.
		currentLevel.setRunning(true);
		if (!currentLevel.isNew()) {// 复位游戏积分.
			ScoreKeeper.getInstance().reset();
		}
		timeScoreFont.setNumberText(currentLevel.getScore(), false);
		ScoreKeeper.getInstance().setScore(currentLevel.getScore());// 更新分数统计单元
		Game.sound.play(2);// 播放开始声音
	}

	public void setGaming(boolean gaming) {
		status = GameStatus.GAMEING;
	}

	/**
	 * Shuffles only the board. Status is left as it is; the return value tells whether play was
	 * running.
	 */
	public boolean shuffleIfPlaying() {
		boolean wasPlaying = (status == GameStatus.GAMEING);
		if (wasPlaying) stage.shuffleBoard();
		return wasPlaying;
	}

	@Override
	public void pause() {
		// 当前开始 -> 暂停.
		if (status == GameStatus.GAMEING) {
			status = GameStatus.PAUSE;// 准备进入暂停状态.
			if (currentLevel.isEndless()) saveProgress();
			pauseScreen.setGameScreen(this);
			pauseScreen.show();
		}
		// 当前暂停 -> 开始.
		else if (status == GameStatus.PAUSE) {
			Game.sound.play();// 继续播放
			status = GameStatus.GAMEING;// 进入继续状态
			show();// 继续关卡
		}
	}

	public void restartLevel() {
		status = GameStatus.GAMEING;

		ScoreKeeper.getInstance().reset();
		timeScoreFont.setNumberText(0, false);

		// Endless play restarts at level 1 with no previous level passed to createLevel; other
		// levels reload the current one from scratch.
		if (currentLevel.isEndless()) {
			currentLevel = null;
			loadLevel(1);
		} else {
			startLevelState();
		}
	}

	public void nextLevel() {
		if (currentLevel != null) {
			// Unlike advanceLevel, this also blanks the score display; both do nothing when there
			// is no current level.
			loadLevel(currentLevel.getLevelNumber() + 1);
			timeScoreFont.setNumberText(0, false);
		}
	}

	public void advanceLevel() {
		if (currentLevel != null) loadLevel(currentLevel.getLevelNumber() + 1);
	}

	public void saveProgress() {
		// Needs a current level; the board counters and bar value are copied into it before the
		// store saves it with the mode and the total score.
		currentLevel.setFindCount(stage.getFindCount());
		currentLevel.setRefreshCount(stage.getRefreshCount());
		currentLevel.setBombCount(stage.getBombCount());
		currentLevel.setProgress(progressBar.getValue());
		LevelStore.getInstance().saveLevel(currentLevel, mode, ScoreKeeper.getInstance().getScore());
	}

	public void clearLevel() {
		currentLevel = null;
	}

	public void resetScore() {
		ScoreKeeper.getInstance().reset();
		timeScoreFont.setNumber(0);
	}

	public void setMode(String mode) {
		this.mode = mode;
	}
}
