/*
 * Lets an AssetManager load an atlas in two phases: getDependencies reads the atlas data and lists
 * each page texture, and load, called after the manager has loaded those textures, attaches them
 * and builds the atlas. createSprite returns TextureAsset instead of a plain Sprite.
 */
package game.board;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

/**
 * A TextureAtlas whose sprites are TextureAssets; Loader lets an AssetManager load it.
 */
public class SpriteAtlas extends TextureAtlas {
	public SpriteAtlas() {
	}

	public SpriteAtlas(TextureAtlasData data) {
		super(data);
	}

	@Override
	public TextureAsset createSprite(String name) {
		AtlasRegion region = findRegion(name);
		// A region name that is not found gives null, not an exception.
		return region == null ? null : new TextureAsset(region);
	}

	public static class Loader extends SynchronousAssetLoader<SpriteAtlas, AssetLoaderParameters<SpriteAtlas>> {
		/**
		 * Parsed in getDependencies and used in load, so the loader carries one atlas's data at a
		 * time.
		 */
		private TextureAtlasData data;

		public Loader(FileHandleResolver resolver) {
			super(resolver);
		}

		@Override
		public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file,
				AssetLoaderParameters<SpriteAtlas> parameter) {
			// false means the regions are not flipped on y.
			data = new TextureAtlasData(file, file.parent(), false);
			Array<AssetDescriptor> pages = new Array<AssetDescriptor>();
			for (TextureAtlasData.Page page : data.getPages()) {
				pages.add(new AssetDescriptor<Texture>(page.textureFile, Texture.class));
			}
			return pages;
		}

		@Override
		public SpriteAtlas load(AssetManager manager, String fileName, FileHandle file,
				AssetLoaderParameters<SpriteAtlas> parameter) {
			for (TextureAtlasData.Page page : data.getPages()) {
				// Backslashes become forward slashes so the lookup matches the dependency's path;
				// a page at a\b.png is looked up as a/b.png.
				page.texture = manager.get(page.textureFile.path().replaceAll("\\\\", "/"), Texture.class);
			}
			return new SpriteAtlas(data);
		}
	}
}
