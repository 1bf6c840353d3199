/*
 * Manages sound effects and music listed in a text file of id,type,file lines. The constructor
 * queues each file with the inherited asset store, and load() reads the list again and puts the
 * fetched assets into fixed arrays by id: 30 sound slots and 2 music slots. Play calls check the
 * static enabled flags, which AppContext updates, and skip empty slots, so ids that have not been
 * loaded produce no sound.
 */
package game.board;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SoundManager extends Resource{
	/**
	 * These flags are shared by every instance, and AppContext writes them when settings are
	 * loaded or changed.
	 */
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	private final int soundCount = 30;
	private final int musicCount = 2;
	private Sound[] sounds = new Sound[soundCount];
	private Music[] musics = new Music[musicCount];
	/**
	 * Holds the time of the last throttled play in milliseconds; one value is shared by all ids.
	 */
	long lastPlayTime = 0;
	private long loadTime = 0;
	private String path = "";
	public SoundManager(String filename) {
		path = filename;
		loadAssets();
	}
	private void loadAssets()
	{
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(Gdx.files.internal(path).read()),
				64);
		String line;
		String[] tokens;
		try {
			while (true) {
				line = reader.readLine();
				if (line != null) {
					tokens = line.substring(0).trim().split(",");

					// The type token chooses the asset class: "music" loads as Music and anything
					// else as Sound.
					if (tokens[1].equals("music")) {
						loadAsset(tokens[2],
								Music.class);
					} else {
						loadAsset(tokens[2],
								Sound.class);
					}
				}
				else {
					break;
				}
			}
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading polygon shape file: " + path);
		}
		finally {
			try{
				reader.close();
			} catch (IOException e) {
			}
		} 
	}
	public void play(int id) {
		playSound(id);
	}
	/**
	 * The volume form goes through the 100 ms throttle, while play(id) plays at once.
	 */
	public void play(int id, float volume) {
		playSoundThrottled(id, volume);
	}
	/** Plays the background music, track 0. */
	public void play() {
		playMusic(0);
	}
	public void playSound(int id)
	{
		if (soundEnabled && sounds[id] != null) {
			sounds[id].play(1f);
		}
	}
	/**两次播放间隔至少100毫秒*/
	public void playSoundThrottled(int id, float volume)
	{
		if (soundEnabled && sounds[id] != null) {
			long now = System.currentTimeMillis();
			// For example a call 80 ms after the last accepted play is dropped and does not move
			// the timer.
			if ((now - lastPlayTime) > 100) {
				sounds[id].play(volume);
				lastPlayTime = now;
			}
		}
	}
	 
	public void stop(int id) {
		if (sounds[id] != null) {
			sounds[id].stop();
		}
	}
	public void playMusic(int id, float volume) {
		if (musicEnabled && musics[id] != null) {
			musics[id].setLooping(true);
			musics[id].play();
			musics[id].setVolume(volume);
		}
	}
	@Override
	public void load() {
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(Gdx.files.internal(path).read()),
				64);
		String line;
		String[] tokens;
		try {
			while (true) {
				line = reader.readLine();
				if (line != null) {
					tokens = line.substring(0).trim().split(",");
					// The id indexes the arrays directly, so it must be 0 to 29 for sounds and 0
					// to 1 for music.
					int id = Integer.parseInt(tokens[0]);
					String type = tokens[1];
					String filename = tokens[2];
					
					if (type.equals("music")) {
						musics[id] =  getAsset(filename, Music.class);
					} else {
						sounds[id] = getAsset(filename, Sound.class);
					}
				}
				else {
					break;
				}
			}
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading polygon shape file: " + path);
		}
		finally {
			try{
				reader.close();
			} catch (IOException e) {
			}
		}

	}
	
	public void start(int id) { 
		if (soundEnabled && sounds[id] != null) {
			// Stopping first ends any instances already playing, so only one looping copy plays.
			sounds[id].stop();
			long instance = sounds[id].play(1f);
			sounds[id].setLooping(instance, true);
		}
	}
	public void playMusic(int id) {
		if (musicEnabled && musics[id] != null) { 
			musics[id].setLooping(true);
			musics[id].play();
		}
	}
	@Override
	public synchronized void dispose() {
		super.dispose();
		for (int i=0; i< soundCount; i++)
		{
			if (sounds[i] != null) {
				sounds[i].dispose();
			}
		}
	} 
	public void stopMusic(int id) {
		if (musics[id] != null) {
			musics[id].stop(); 
		}
	}
}
