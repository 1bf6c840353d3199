/*
 * Loads game graphics that an index text file describes in comma-separated lines, each starting
 * with a tag. The constructor reads the file once and queues textures, atlases and bitmap fonts
 * with the inherited asset store. load() reads it again, fetches those assets by file name and
 * fills the lookup tables: atlases by title, texture sub-regions, bitmap fonts, frame animations
 * and sprite fonts. The getters build new sprite, font and animation objects from those tables, so
 * load() has to run first.
 */
package game.board;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.my.ui.core.tool.ActorSprintFont;
import com.my.ui.core.tool.ActorSprintFontEx;
import com.my.ui.core.tool.SpriteFont;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppGame extends Resource {
	/**
	 * Holds the frames and per-frame duration read from an Animation or Animation2 line;
	 * createAnimation wraps each stored frame in a new TextureAsset before it builds the libGDX
	 * Animation.
	 */
	class FrameSet
	{
		TextureAsset[] frames;
		float frameDuration = 0.0f;
		private FrameSet()
		{
		}
		public com.badlogic.gdx.graphics.g2d.Animation  createAnimation()
		{
			TextureAsset[] arr = new TextureAsset[frames.length];
			for (int i = 0; i < frames.length; i++)
			{
				arr[i] = new TextureAsset(frames[i]);
			}
			return new com.badlogic.gdx.graphics.g2d.Animation(frameDuration,	arr);
		}
	}
	private Map<String, SpriteAtlas> atlases = new HashMap<String, SpriteAtlas>();
	
	private Map<String, RegionInfo> regions = new HashMap<String, RegionInfo>();
	private ArrayList<Texture> textures = new ArrayList<Texture>();
	private Map<String, BitmapFont> fonts = new HashMap<String, BitmapFont>();
	private Map<String, SpriteFont> spriteFonts = new HashMap<String, SpriteFont>();
	private Map<String, ActorSprintFontEx> actorFonts = 
			new HashMap<String, ActorSprintFontEx>();
	private Map<String, FrameSet> animations = new HashMap<String, FrameSet>();
	private boolean loaded = false;
	private String path;
	private SpriteAtlas defaultAtlas = new SpriteAtlas();
	private FileHandle file;
	//只有编号在此范围内的TextureEx条目才会被加入加载队列
	private int minIndex = 0;
	private int maxIndex = 11110;
	public AppGame(String pathname)
	{
		path = pathname;
		// Registering the atlas under "default" lets getRegion("default", ...) find it even though
		// no index line names it.
		atlases.put("default", defaultAtlas);
		file = Gdx.files.internal(path);
		// This only queues assets; the lookup tables stay empty until load() runs.
		loadIndex(file);
	}
	public Animation loadAnimation(String name)
	{
		// name has to match the title of an Animation or Animation2 line read by load().
		return animations.get(name).createAnimation();
	}
	public BitmapFont getBitmapFont(String name)
	{
		BitmapFont font =  fonts.get(name);
		// Linear filtering is applied to the font texture every time the font is fetched.
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return font;
	}
	public ActorSprintFont getFont(String name)
	{
		return new ActorSprintFont(spriteFonts.get(name));
	}
	public SpriteFont getSpriteFont(String name)
	{
		return new SpriteFont(spriteFonts.get(name));
	}
	public TextureAsset getRegion(String atlas, String name)
	{
		TextureAsset region = null;
		// The pseudo-atlas "sprite" selects a plain region from a Texture or TextureEx line: the
		// stored file name is fetched as a loaded Texture and cut at the stored x, y, width and
		// height. Any other name selects an atlas title, and the result is null when that atlas is
		// unknown.
		if (atlas.equals("sprite"))
		{
			RegionInfo info = regions.get(name);
			Texture texture = getAsset(info.getName(), Texture.class);
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			region = new TextureAsset(texture, info.getX(), info.getY(), 
					info.getWidth(), info.getHeight());
		}
		else
		{
			SpriteAtlas found = atlases.get(atlas);
			region = found == null ? null : found.createSprite(name);
		}
		return region;
	}
	/** getRegion under the names the game screens use. */
	public TextureAsset getTexture(String atlas, String name) {
		return getRegion(atlas, name);
	}
	public TextureAsset getAsset(String atlas, String name) {
		return getRegion(atlas, name);
	}
	public StarIcon getStarIcon(String fontName)
	{
		TextLabel.Style style = new TextLabel.Style();
		style.font = getBitmapFont(fontName);
		style.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return new StarIcon("", style);
	}
	/**
	 * First pass: for each known tag it queues the file named in tokens[2]. TextureEx lines are
	 * counted, and only those whose running count lies between minIndex and maxIndex are queued.
	 * Other tags are skipped here and read errors are swallowed, so construction goes on.
	 */
	public void loadIndex(FileHandle file)
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(file.read()),
				64);
		String line;
		String[] tokens;
		int atlasIndex = 0;
		try {
			while (true){
				line = reader.readLine();
				if (line != null) {
					tokens = line.substring(0).trim().split(",");
					if (tokens[0].equals("TextureAtlas")) {
						loadAsset(tokens[2],
								SpriteAtlas.class);
					}
					else if (tokens[0].equals("TextureEx")) { 
						if (atlasIndex >= minIndex && atlasIndex <= maxIndex)
						{
							loadAsset(tokens[2],
									Texture.class);
						}
						atlasIndex++;
					}
					else if (tokens[0].equals("Texture")) {
						loadAsset(tokens[2],
								Texture.class);
					}
					else if (tokens[0].equals("BitmapFont")) {
						loadAsset(tokens[2],
								BitmapFont.class);
					} 

				}
				else {
					break;
				}
			}
		} catch (IOException e) {
		}
		finally {
			try {
				reader.close();
			} catch (IOException e) {
			}
		}
	}
	@Override
	public void load() {
		// The loaded flag makes repeated calls return at once; it is set only after the whole file
		// has been read.
		if (loaded) return;
		BufferedReader reader = new BufferedReader(new InputStreamReader(file.read()),
				64);
		String line;
		String[] tokens;
		try {
			while (true){
				line = reader.readLine();
				if (line != null) {
					// For example "Texture,bg,bg.png,0,0,480,800" splits into tag, title, file, x,
					// y, width and height.
					tokens = line.substring(0).trim().split(",");
					// Lines with a single token are skipped; every other line must have at least
					// three tokens because tokens[2] is read at once.
					if (tokens.length > 1) {
						String tag = tokens[0];
						String title = tokens[1];
						String name = tokens[2];
						if (tag.equals("TextureAtlas")) {
							SpriteAtlas atlas = getAsset(name,
									SpriteAtlas.class);
							this.atlases.put(title, atlas);
						}
						else if (tag.equals("Texture") ||
								tag.equals("TextureEx")) {
							// Texture and TextureEx share one format: tokens 3 to 6 give the x, y,
							// width and height inside the file in tokens[2], stored by title for
							// getRegion("sprite", title).
							int x = Integer.parseInt(tokens[3]);
							int y = Integer.parseInt(tokens[4]);
							int width = Integer.parseInt(tokens[5]);
							int height = Integer.parseInt(tokens[6]); 
							RegionInfo r = new RegionInfo();
							r.setName(name);
							r.setHeight(height);
							r.setWidth(width);
							r.setX(x);
							r.setY(y);
							regions.put(title, r);
						}
						else if (tag.equals("BitmapFont")) {
							BitmapFont font = getAsset(name,
									BitmapFont.class);
							this.fonts.put(title, font);
						}
						else if (tokens[0].equals("Animation")) {
							// Animation line: title, atlas title, frame count, frame duration,
							// base region name. With more than one frame the regions are the base
							// name followed by 1..n, so count 3 and base "boom" gives boom1, boom2
							// and boom3; one frame uses the base name alone. The atlas must come
							// from an earlier TextureAtlas line.
							SpriteAtlas atlas = atlases.get(tokens[2]);
							int len = Integer.parseInt(tokens[3]);
							TextureAsset[] frames = new TextureAsset[len];
							
							if (len == 1) {
								frames[0] = atlas.createSprite(tokens[5]);
							}
							else {
								for (int i=1; i <= frames.length; i++)
								{	
									frames[i-1] = atlas.createSprite(tokens[5] + i);
								}
							}
							
							FrameSet anim = new FrameSet();
							anim.frameDuration = Float.parseFloat(tokens[4]);
							anim.frames = frames;
							animations.put(tokens[1], anim);
						}else if (tokens[0].equals("Animation2")) {
							SpriteAtlas atlas = atlases.get(tokens[2]);
							int len = Integer.parseInt(tokens[3]);
							TextureAsset[] frames = new TextureAsset[len];
							
							if (len == 1) {
								frames[0] = atlas.createSprite(tokens[5]);
							}
							else {
								for (int i=1; i <= frames.length; i++)
								{	
									int idx = Integer.valueOf(tokens[6]) + i;
									frames[i-1] = atlas.createSprite(tokens[5] + idx); 
								}
							}
							
							FrameSet anim = new FrameSet();
							anim.frameDuration = Float.parseFloat(tokens[4]);
							anim.frames = frames;
							animations.put(tokens[1], anim);
						}
						else if (tokens[0].equals("SpriteFont")) {
							SpriteAtlas atlas = atlases.get(tokens[2]);
							AtlasRegion fontRegion =  atlas.findRegion(tokens[3]);
							if (fontRegion == null)
								System.out.println(tokens[3]);
							fontRegion.getTexture().setFilter(
									Texture.TextureFilter.Linear, 
									Texture.TextureFilter.Linear);
							// When tokens[6] is present and not negative, all ten suffix entries
							// equal it, so 48 gives ten 48s; with only six tokens all ten stay -1.
							int[] suffixs = new int[10];
							int base = -1;
							for (int i = 0; i < suffixs.length; i++)
							{
								if (base < 0 && tokens.length > i+6)
									base = Integer.parseInt(tokens[i+6]);
								suffixs[i] = base;
							}
							SpriteFont font = new SpriteFont(fontRegion, 
									suffixs,						
									Integer.parseInt(tokens[4]),
									Integer.parseInt(tokens[5]));
							// A line with exactly eight tokens names an atlas region in tokens[7]
							// that becomes the font's shadow.
							if (tokens.length == 8)
								font.setShadow(atlas.createSprite(tokens[7]),
										SpriteFont.FontShowType.LEFT);
							spriteFonts.put(tokens[1],	font);
						}
						else if (tokens[0].equals("SpriteFontEx")) {
							// SpriteFontEx line: tokens 3, 4, 6 and 7 are passed to
							// ActorSprintFontEx as region name, integer, parsed count and string;
							// tokens[5] is not read.
							SpriteAtlas atlas = atlases.get(tokens[2]);
							AtlasRegion fontRegion =  atlas.findRegion(tokens[3]);
							if (fontRegion == null)
								System.out.println(tokens[3]);
							fontRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
							int len = Integer.parseInt(tokens[6]);
							ActorSprintFontEx font = new ActorSprintFontEx(fontRegion, len,
									Integer.parseInt(tokens[4]),tokens[7]);
							this.actorFonts.put(tokens[1], font);
						}
					}
				}
				else {
					break;
				}
			}
		} catch (IOException e)	{
			throw new GdxRuntimeException("Error reading polygon shape file: " + path);
		} 
		finally {
			try{
				reader.close();
			} catch (IOException e) {
			}
		} 
		this.loaded = true;
	}

	/**
	 * Releases atlases, bitmap fonts and textures, empties the lookup tables and then hands over
	 * to the inherited dispose.
	 */
	@Override
	public synchronized void dispose() {
		for (SpriteAtlas atlas : atlases.values())
			atlas.dispose();
		for (BitmapFont font : fonts.values())
			font.dispose();
		
		for (int i=0 ; i< textures.size(); i++)
		{
			textures.get(i).dispose();
		}
		defaultAtlas.dispose();
		animations.clear();
		textures.clear();
		fonts.clear();
		atlases.clear();
		regions.clear();
		spriteFonts.clear();
		super.dispose();
	}
	 
}
