/*
 * Singleton that lazily creates a camera for a fixed 480 by 800 view and centres it at (240, 400),
 * so the view spans 0 to 480 horizontally and 0 to 800 vertically.
 */
package game.board;

public class StageManager {
	private static StageManager instance = null;
	private GameCamera stage; 
	private float height = 800;
	GameViewport viewport = new GameViewport();

	public static StageManager getInstance()
	{
		if (instance == null)
			instance = new StageManager();
		return instance;
	}
	public GameCamera getCamera()
	{
		if (stage == null)
		{ 
			stage = new OrthoCamera(480, 800);
			stage.position.set(480 * 0.5f, 800f * 0.5f, 0f);
			stage.update();
		}
		return stage;
	}
}
