/*
 * Singleton that holds app settings and per-key score records and persists them through libGDX
 * Preferences under prefName. setPrefName has to be called before any other persistent call,
 * because it loads the sound, music, gold, mode and argument values and copies the sound flags
 * into SoundManager's static fields. Records are int arrays kept in memory by key: createRecord
 * builds one and overlays the saved values, and saveScore changes one slot and writes the whole
 * array back as a comma-separated string.
 */
package game.board;

import com.badlogic.gdx.Preferences;

import java.util.HashMap;
import java.util.Map;

public class AppContext
{
	private static AppContext instance = null;
	public boolean soundOn = true;
	public boolean musicOn = true;
	private int gold = 0;
	private int mode = 0;
	private int arg1 = 0;
	private int arg2 = 0;
	public String prefName;
	private boolean highDensity =false;
	private Map<String, int[]> records = new HashMap<String, int[]>();

	/**
	 * Works out the screen diagonal in inches from the pixel size divided by pixels per inch, and
	 * sets highDensity above 4 inches; for example 480x800 pixels at 160 ppi is 3 by 5 inches,
	 * about 5.83 diagonal, so the flag is set.
	 */
	private AppContext()
	{
		double diagonal;
		double x = Math.pow(Gdx.graphics.getWidth()/ Gdx.graphics.getPpiX(),2);
		double y = Math.pow(Gdx.graphics.getHeight()/ Gdx.graphics.getPpiY(),2);
		diagonal = Math.sqrt(x+y);
		if (diagonal > 4)highDensity = true;
	}
	public static AppContext getInstance()
	{
		if (instance == null) {
			instance = new AppContext();
		}
		return instance;
	}
	/**
	 * Every value is followed by a comma, so {0,5,-1} becomes "0,5,-1,"; when loadRecord reads it
	 * back, split drops the trailing empty piece.
	 */
	private String joinInts(int[] values)
	{
		StringBuffer buffer = new StringBuffer();
		for (int n : values)
		{
			buffer.append(n);
			buffer.append(',');
		}
		return buffer.toString();
	}
	private void load()
	{
		Preferences pref = Gdx.app.getPreferences(prefName);
		soundOn = pref.getBoolean("sound", soundOn);
		musicOn = pref.getBoolean("music", musicOn);
		gold = pref.getInteger("gold", 0);

		mode = pref.getInteger("mode",0);
		arg1 = pref.getInteger("arg1",0);
		arg2 = pref.getInteger("arg2",0);

		SoundManager.musicEnabled = musicOn;
		SoundManager.soundEnabled = soundOn;
		Gdx.app.getPreferences(prefName);
	}
	private void loadRecord(String key, int[] values)
	{
		Preferences pref = Gdx.app.getPreferences(prefName);
		String text = pref.getString(key);
		// Missing or empty text keeps the defaults from createRecord, saved entries past the array
		// length are ignored, and a non-numeric piece makes Integer.valueOf throw
		// NumberFormatException.
		if (text != null && text.length() > 0) {
			String temp = text.replaceAll(" ", "").trim();
			String[] texts = temp.split(",");
			if (texts.length > 0) {
				for (int i = 0; i < texts.length && i < values.length; i++) {
					if (texts[i].length() > 0)
						values[i] = Integer.valueOf(texts[i]);
				}
			}
		}
	}
	/**
	 * Adds slots from the start and stops at the first one that is 0 or negative, so {3,2,0,-1}
	 * gives 5; an unknown key gives 0.
	 */
	public int getTotal(String key) {
		int[] v = getRecord(key);
		if (v == null)
			return 0;
		else {
			int total = 0;
			for (int i = 0; i < v.length; i++)
			{
				if (v[i] > 0)
					total+=v[i];
				else
					break;
			}
			return total;
		}
	}
	public String getPreferencesName() {
		return prefName;
	}
	public void setPrefName(String prefName) {
		this.prefName = prefName;
		load();
	}
	/**第一项为0, 其余为-1, 再用已保存的值覆盖*/
	public void createRecord(String key, int numberOfLevels)
	{
		// numberOfLevels must be at least 1 because v[0] is written.
		int[] v = new int[numberOfLevels];
		for (int i = 0; i < v.length; i++)
			v[i] = -1;
		v[0] = 0;
		records.put(key, v);
		loadRecord(key, v);
	}
	public void saveScore(String key, int index, int value)
	{
		int[] v = records.get(key);
		// An out-of-range index or an unchanged value returns without writing anything; the key
		// must already have been set up by createRecord, otherwise v is null.
		if (index >= v.length || index < 0 || v[index] == value)
			return;
		else
		{
			v[index] = value;
			// Saving a slot also opens the next one when it is still negative, so saving 3 at
			// index 1 in {5,0,-1} gives {5,3,0}.
			if (index + 1 < v.length && v[index + 1] < 0)
				v[index+1] = 0;

			Preferences pref = Gdx.app.getPreferences(prefName);
			pref.putString(key, joinInts(v));
			pref.flush();

		}
	}
	public void setSoundOn(boolean soundOn) {
		if (soundOn != this.soundOn ) {
			this.soundOn = soundOn;
			Preferences pref = Gdx.app.getPreferences(prefName);
			pref.putBoolean("sound", this.soundOn);
			pref.flush();
			// Both static flags are refreshed so that SoundManager matches the current settings.
			SoundManager.musicEnabled = musicOn;
			SoundManager.soundEnabled = this.soundOn;
		}
	}
	public boolean isSoundOn() {
		return soundOn;
	}
	public int[] getRecord(String key)
	{
		return records.get(key);
	}
	public int[] getScores(String key) {
		return getRecord(key);
	}
	public int getScore(String key) {
		return getTotal(key);
	}
	public int getMax(String key)
	{
		int[] v = getRecord(key);
		if (v != null) {
			// The maximum starts at 0, so an array holding only -1 and 0 gives 0.
			int max = 0;
			for (int i = 0; i < v.length; i++)
				if (v[i] > max) max = v[i];
			return max;
		}
		return 0;
	}

	public void saveScores(String key) {
		int[] v = records.get(key);
		Preferences pref = Gdx.app.getPreferences(prefName);
		pref.putString(key, joinInts(v));
		pref.flush();
	}
	public void setMusicOn(boolean musicOn) {
		if (musicOn != this.musicOn ) {
			this.musicOn = musicOn;
			Preferences pref = Gdx.app.getPreferences(prefName);
			pref.putBoolean("music", this.musicOn);
			pref.flush();
			SoundManager.musicEnabled = this.musicOn;
			SoundManager.soundEnabled = soundOn;
		}
	}
	public boolean isMusicOn() {
		return musicOn;
	}
}
