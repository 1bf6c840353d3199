/*
 * start calls the subclass's load to queue assets, then each finish runs one AssetManager.update
 * step. The inherited getProgress tells the splash how far loading has got.
 */
package game.board;

import com.badlogic.gdx.assets.AssetManager;

/**
 * An AssetManager as a splash task: each step loads a little, and start builds the owner's tables
 * from the loaded assets.
 */
public abstract class AssetStore extends AssetManager implements SplashAction {
	public AssetStore() {
		// Registered in the constructor, before any load, so atlas files queued later go through
		// SpriteAtlas.Loader.
		setLoader(SpriteAtlas.class, new SpriteAtlas.Loader(getFileHandleResolver()));
	}

	public abstract void load();

	public <T> void loadAsset(String fileName, Class<T> type) {
		load(fileName, type);
	}

	public <T> T getAsset(String fileName, Class<T> type) {
		return get(fileName, type);
	}

	@Override
	public void finish() {
		update();
	}

	@Override
	public void start() {
		load();
	}
}
