// Stand-in for the ads SDK's listener, under the name that the app's code gives it: told when an
// interstitial ad closes.
package one.drive.mp3.player.skydrive;

public abstract class AdListener {
	/** The ad was closed. */
	public void c() {
	}
}
