/*
 * Six named status constants, with no fields or behavior attached.
 */
package com.me.sea;

public enum GameStatus {
	GAMEING,PAUSE,GAME_OVER,GAME_PASS,GAME_WAIT,GAME_LEADERBOARD
	
}
