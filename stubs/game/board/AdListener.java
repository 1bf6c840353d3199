// Stands in for the banner ad network's ad listener.
package game.board;

public interface AdListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, ErrorCode error);

	void onDismissScreen(Ad ad);
}
