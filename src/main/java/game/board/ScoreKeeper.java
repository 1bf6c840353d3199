/*
 * Holds the running score and the good, perfect and awesome counts in one lazily created instance
 * reached through getInstance. Points per match grow with a level-based multiplier.
 */
package game.board;

public class ScoreKeeper {
	private static ScoreKeeper instance;
	
	private int multiplier = 1;
	private boolean paused = false;
	private float elapsed = 0;
	private int score = 0;
	private int goodCount = 0;
	private int perfectCount = 0;
	private int awesomeCount = 0;
	
	private ScoreKeeper(){}
	/**
	 * Level 1 gives 2, 2 gives 4, 3 gives 8, 4 gives 16, 5–9 give 32, 10–19 give 64, 20–29 give
	 * 128 and 30 or more give 256; 0 or negative levels give 1.
	 */
	public static int levelMultiplier(int level){
		return level == 1 ? 2 : 
			level == 2 ? 4 : 
				level == 3 ? 8 : 
					level == 4 ? 16 :
						level >= 5 && level < 10 ? 32 :
							level >= 10 && level < 20 ? 64 :
								level >= 20 && level < 30 ? 128 :
									level >= 30 ? 256 :
										1;
	}
	
	public static ScoreKeeper getInstance(){
		if (instance == null){
			instance = new ScoreKeeper();
		}
		
		return instance;
	}
	
	public int basePoints(){
		return 10;
	}
	
	/**
	 * Level 7 with 3 matches gives 10 × 32 × 3 = 960 points, which are added to the score and
	 * returned.
	 */
	public int addScore(int matchCount, int level){
		int actualPoints = basePoints() * levelMultiplier(level) * matchCount;
		score += actualPoints;
		return actualPoints;
	}
	
	/**
	 * Leaves multiplier, paused and elapsed untouched.
	 */
	public void reset(){
		awesomeCount = 0;
		perfectCount = 0;
		goodCount = 0;
		score = 0;
	}
	public void setScore(int score){
		this.score = score;
	}
	public int getScore(){
		return score;
	}
	
	public void incrementGood(){
		goodCount ++;
	}
	
	public int getGoodCount(){
		return goodCount;
	}
	
	public void incrementPerfect(){
		perfectCount ++;
	}
	
	public int getPerfectCount(){
		return perfectCount;
	}
	
	public void incrementAwesome(){
		awesomeCount ++;
	}
	
	public int getAwesomeCount(){
		return awesomeCount;
	}
}
