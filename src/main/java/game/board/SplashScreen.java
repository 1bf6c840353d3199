/*
 * Draws a logo once assets finish loading and waits until every registered SplashAction reaches
 * full progress. It then starts them all, disposes the loader and reports splash_finish to the
 * callback. setAssetLoader must be called before the first render.
 */
package game.board;

import java.util.ArrayList;

public class SplashScreen implements Screen {

	private ImageActor logoSprite;

	private AppGame assetLoader;

	// Splash页停留动画
	private ArrayList<SplashAction> actions = new ArrayList<SplashAction>();// 动作列表

	private boolean mIsFinish = false;// 是否结束

	private SplashCallback callback;
	private Canvas batch;

	public SplashScreen(SplashCallback call) {
		callback = call;
		batch = new Canvas();
		batch.setProjectionMatrix(Engine.getInstance().getCamera().projectionMatrix);
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {

		// 1 执行动作
		for (Action action : actions) {
			// The first unfinished action is told to finish, and that ends the check for this
			// frame; with no actions at all, mIsFinish never becomes true.
			if (action.getProgress() < 1) {
				action.finish();
				mIsFinish = false;
				break;// 不用再进行逻辑判断
			}
			mIsFinish = true;
		}

		// 2 加载游戏资源
		if (!(assetLoader.getProgress() < 1) && logoSprite == null) {
			assetLoader.finishLoading();
			assetLoader.load();
			logoSprite = new ImageActor(assetLoader.getAsset("Splash", "haitun"));
			logoSprite.setPosition((480 - logoSprite.getWidth()) / 2, 400);
		}

		// 3 绘制logo
		if (logoSprite != null) {
			batch.begin();
			logoSprite.draw(batch, 1);
			batch.end();
		}

		// 4 回调
		if (mIsFinish) {
			runPendingActions();
			disposeAssets();
			callback.onSplashEvent("splash_finish");
		}

	}

	@Override
	public void resize(int width, int height) {
	}

	public void addAction(SplashAction action) {
		this.actions.add(action);
	}

	public void setAssetLoader(AppGame assetLoader) {
		this.assetLoader = assetLoader;
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	public void disposeAssets() {
		assetLoader.dispose();
	}

	/**
	 * 执行动作.
	 */
	public void runPendingActions() {
		for (SplashAction action : actions) {
			action.start();
		}
	}
}
