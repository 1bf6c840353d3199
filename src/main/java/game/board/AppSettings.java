/*
 * Static settings shared app-wide; the push delay works out to 86,400,000 ms.
 */
package game.board;

public class AppSettings {
	/** The least time between two pushes, in ms; the online ad_delay replaces it. A day at first. */
	public static long pushDelay = 24 * 3600 * 1000L;
}
