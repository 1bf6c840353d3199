/*
 * Builds Level objects from bundled XML level files or from saved Preferences, and writes runs in
 * progress back to Preferences. createLevel picks a file and a generation step by mode string and
 * fetches the matching level element through loadLevelFromXml. For the two looping modes it maps
 * the level number onto a fixed range of ids, and when a previous level is given it saves that
 * level first and adds its bomb, find and refresh counts to the new level. saveLevel,
 * loadSavedLevel, markFinished and isFinished share one key scheme: the level name plus a suffix
 * such as "-map" or "-finish".
 */
package game.board;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;

import java.util.Iterator;

public class LevelStore {
    /**
     * Holds the last value read by isFinished; nothing else in this class reads it.
     */
    boolean finished = false;
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static LevelStore instance = null;

    private LevelStore() {
    }

    public static LevelStore getInstance() {
        if (instance == null) {
            instance = new LevelStore();
        }

        return instance;
    }

    /**
     * Walks the root's level children in document order and builds a Level from the first whose id
     * attribute matches, returning null if none does or if parsing throws SerializationException.
     * The attributes row, col, orientation, double, time, refresh, bomb and find are parsed
     * unconditionally, so if one is absent Integer.parseInt throws NumberFormatException.
     */
    public Level loadLevelFromXml(FileHandle xmlSource, String id) {
        // Row index handed to addCell; it advances once per row child of the matched level.
        int i = 0;
        XmlReader xmlParser = new XmlReader();
        try {
            XmlReader.Element root = xmlParser.parse(xmlSource);
            Array<XmlReader.Element> nodes = root.getChildrenByName("level");
            Iterator<XmlReader.Element> it = nodes.iterator();

            XmlReader.Element node, sub;
            while (it.hasNext()) {
                node = it.next();

                ObjectMap<String, String> attributes = node.getAttributes();

                // Plain string equality, so an id written as "07" does not match a request for
                // "7".
                if (attributes.get("id").equals(id)) {
                    Level level = new Level();
                    level.setRow(Integer.parseInt(attributes.get("row")));
                    level.setCol(Integer.parseInt(attributes.get("col")));
                    level.setOrientation(attributes.get("orientation"));
                    level.setDouble(Integer.parseInt(attributes.get("double")));

                    // Each optional attribute, when absent, leaves whatever value Level already
                    // holds.
                    if (attributes.get("three") != null) {
                        level.setThree(Integer.parseInt(attributes.get("three")));
                    }

                    if (attributes.get("r") != null) {
                        level.setR(Integer.parseInt(attributes.get("r")));
                    }

                    if (attributes.get("b") != null) {
                        level.setB(Integer.parseInt(attributes.get("b")));
                    }

                    if (attributes.get("f") != null) {
                        level.setF(Integer.parseInt(attributes.get("f")));
                    }

                    if (attributes.get("t") != null) {
                        level.setT(Integer.parseInt(attributes.get("t")));
                    }

                    if (attributes.get("s1") != null) {
                        level.setS1(Integer.parseInt(attributes.get("s1")));
                    }

                    if (attributes.get("s2") != null) {
                        level.setS2(Integer.parseInt(attributes.get("s2")));
                    }

                    if (attributes.get("s3") != null) {
                        level.setS3(Integer.parseInt(attributes.get("s3")));
                    }

                    level.setTime(Integer.parseInt(attributes.get("time")));
                    level.setRefresh(Integer.parseInt(attributes.get("refresh")));
                    level.setBomb(Integer.parseInt(attributes.get("bomb")));
                    level.setFind(Integer.parseInt(attributes.get("find")));

                    // Only an explicit auto="0" takes this branch; a missing auto attribute or any
                    // other value reads no row children at all.
                    if (attributes.get("auto") != null && attributes.get("auto").equals("0")) {
                        level.setAuto(false);
                        level.applyAutoDefaults();

                        // fixed layouts list their rows in the XML; they are added from last to first
                        Array<XmlReader.Element> subnodes = node.getChildrenByName("row");

                        // Example: with row children A, B, C in document order, the calls are
                        // addCell(C, 0), addCell(B, 1), addCell(A, 2).
                        for (int j = subnodes.size - 1; j >= 0; j--) {
                            sub = subnodes.get(j);
                            level.addCell(sub.getText(), i);
                            i++;
                        }
                    }

                    return level;
                }
            }

        } catch (SerializationException e) {
        }

        return null;
    }

    /**
     * Rebuilds a level from keys that saveLevel wrote under the same name. The map string must
     * list inner cells row by row, as saveLevel writes them.
     */
    public Level loadSavedLevel(String levelName) {
        Preferences prefs = Gdx.app.getPreferences(AppContext.getInstance().getPreferencesName());
        String mapString = prefs.getString(levelName + "-map");
        // saveLevel ends every cell with a comma, and String.split drops trailing empty strings,
        // so "3,0,5," yields three entries.
        String[] mapStrings = mapString.split(",");

        Level level = new Level();
        level.setRow(prefs.getInteger(levelName + "-row", 0));
        level.setCol(prefs.getInteger(levelName + "-col", 0));
        int[][] map = level.createGrid();

        int x = 1;
        int y = 1;
        int filled = 0;

        // the saved map has no outer border, so cells are filled from (1, 1)
        for (String str : mapStrings) {
            // Wraps once x reaches the last column index. Example: with map[0].length 6, x runs 1
            // to 4 in each row, then resets to 1 and y advances.
            if (x >= map[0].length - 1) {
                x = 1;
                y++;
            }

            map[y][x] = Integer.valueOf(str);

            // Positive values count toward filled; zero and negatives are all stored as -1, so a
            // saved "0" comes back as -1.
            if (map[y][x] > 0) {
                filled++;
            } else {
                map[y][x] = -1;
            }

            x++;
        }

        level.setFilled(filled);
        // The saved score goes into ScoreKeeper and, below, into the level itself.
        ScoreKeeper.getInstance().setScore(prefs.getInteger(levelName + "-score", 0));
        level.setLevel(prefs.getInteger(levelName + "-level", 1));
        level.setTime(prefs.getInteger(levelName + "-time", 1));
        level.setTimeLast(prefs.getInteger(levelName + "-timelast", 1));
        level.setBomb(prefs.getInteger(levelName + "-bomb", 0));
        level.setFind(prefs.getInteger(levelName + "-find", 0));
        level.setScore(prefs.getInteger(levelName + "-score", 0));
        // The "-refesh" spelling must match the key in saveLevel; changing only one side loses the
        // saved refresh count.
        level.setRefresh(prefs.getInteger(levelName + "-refesh", 0));
        level.setTimeAdd(prefs.getBoolean(levelName + "-timeadd", false));
        level.setOrientation(prefs.getInteger(levelName + "-orientation", 0));
        // Only challenge and endless runs are saved.
        level.setEndless(true);

        return level;
    }

    /**
     * Modes "XX" and "JD" take numbered levels from their files directly. "END" and "CH" cycle
     * through a fixed id range and carry state over from preLevel. Any other mode returns null.
     */
    public Level createLevel(String mode, Level preLevel, int levelNum) {
        Level level = null;

        if (mode.equals("XX")) {
            level = loadLevelFromXml(Gdx.files.internal("data/lev.xml"), String.valueOf(levelNum));
            if (level != null) {
                level.generateRandom();
                level.setLevel(levelNum);
            }
        } else if (mode.equals("JD")) {
            level = loadLevelFromXml(Gdx.files.internal("data/classic.xml"), String.valueOf(levelNum));
            if (level != null) {
                level.generateSorted();
                level.setLevel(levelNum);
            }
        } else if (mode.equals("END")) {
            // Maps level numbers onto ids 1 to 32: levelNum 32 gives 32, levelNum 33 gives (32 %
            // 32) + 1 = 1.
            int id = (levelNum - 1) % 32 + 1;
            level = loadLevelFromXml(Gdx.files.internal("data/endless.xml"), String.valueOf(id));
            level.setEndless(true);
            level.setHardMode(true);
            level.setBomb(1);
            level.setFind(1);
            level.setRefresh(1);
            level.clearCells();
            level.generateSorted();

            // Saving under the mode name lets loadSavedLevel(mode) resume the run. Counts add up;
            // for example, a findTotal of 1 plus a preLevel find of 2 gives 3.
            if (preLevel != null) {
                saveLevel(preLevel, mode, ScoreKeeper.getInstance().getScore());
                level.setFind(level.getFindTotal() + preLevel.getFind());
                level.setBomb(level.getBombTotal() + preLevel.getBomb());
                level.setRefresh(level.getRefreshTotal() + preLevel.getRefresh());
            }

            level.setLevel(levelNum);
        } else if (mode.equals("CH")) {
            // Cycles ids 1 to 45 from the classic file: levelNum 46 gives (45 % 45) + 1 = 1.
            int id = (levelNum - 1) % 45 + 1;
            level = loadLevelFromXml(Gdx.files.internal("data/classic.xml"), String.valueOf(id));

            // Every challenge level starts at 30, but when preLevel exists its timeLast replaces
            // the 30 further down.
            level.setTime(30);
            level.setTimeLast(30);
            level.setTimed(true);
            level.setEndless(true);
            level.setHardMode(true);
            level.setTimeAdd(true);
            level.generateSorted();

            if (preLevel != null) {
                saveLevel(preLevel, mode, ScoreKeeper.getInstance().getScore());
                level.setFind(level.getFindTotal() + preLevel.getFind());
                level.setBomb(level.getBombTotal() + preLevel.getBomb());
                level.setRefresh(level.getRefreshTotal() + preLevel.getRefresh());
                level.setTimeLast(preLevel.getTimeLast());
            }

            level.setLevel(levelNum);
        }

        return level;
    }


    /**
     * Writes one level's state under levelName and resets its finish flag to false, so isFinished
     * reports this run as unfinished until markFinished is called.
     */
    public void saveLevel(Level preLevel, String levelName, int scoreTotal) {
        Preferences prefs = Gdx.app.getPreferences(AppContext.getInstance().getPreferencesName());
        prefs.putBoolean(levelName + "-finish", false);
        prefs.putInteger(levelName + "-score", scoreTotal);
        prefs.putInteger(levelName + "-row", preLevel.getRow());
        prefs.putInteger(levelName + "-col", preLevel.getCol());
        prefs.putInteger(levelName + "-level", preLevel.getLevel());
        prefs.putInteger(levelName + "-time", preLevel.getTime());
        prefs.putInteger(levelName + "-timelast", preLevel.getTimeLast());
        prefs.putBoolean(levelName + "-timeadd", preLevel.isTimeAdd());

        prefs.putInteger(levelName + "-bomb", preLevel.getBomb());
        prefs.putInteger(levelName + "-find", preLevel.getFind());
        prefs.putInteger(levelName + "-refesh", preLevel.getRefresh());
        prefs.putInteger(levelName + "-orientation", preLevel.getOrientation());

        String mapStr = "";
        // Skips the outer border row and column and walks rows top to bottom; each cell is
        // followed by a comma, including the last one.
        for (int y = 1; y < preLevel.getMap().length - 1; y++) {
            for (int x = 1; x < preLevel.getMap()[0].length - 1; x++) {
                mapStr += preLevel.getMap()[y][x] + "";
                mapStr += ",";
            }
        }

        prefs.putString(levelName + "-map", mapStr);
        // Persists the puts; without flush they may stay only in memory.
        prefs.flush();
    }

    public void markFinished(String levelName) {
        Preferences prefs = Gdx.app.getPreferences(AppContext.getInstance().getPreferencesName());
        prefs.putBoolean(levelName + "-finish", true);
        prefs.flush();

    }

    /**
     * The default is true, so a name that has never been saved counts as finished. Only saveLevel
     * stores false.
     */
    public boolean isFinished(String levelName) {
        Preferences prefs = Gdx.app.getPreferences(AppContext.getInstance().getPreferencesName());
        finished = prefs.getBoolean(levelName + "-finish", true);

        return finished;
    }


}
