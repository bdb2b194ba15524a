/*
 * Keeps one LiveConnectSession and one LiveConnectClient for the life of the app's process, so
 * that SkyDriveActivity can store them after sign-in and find the client again when it is
 * recreated.
 */
package one.drive.mp3.player;

import android.app.Application;

import com.microsoft.live.LiveConnectClient;
import com.microsoft.live.LiveConnectSession;

/**
 * Holds the signed-in session and its client while the app runs, so that a new activity can go on
 * without signing in again. Both are cleared at logout.
 */
public class LiveSdkSampleApplication extends Application {

	private LiveConnectSession session;
	private LiveConnectClient connectClient;

	public void setSession(LiveConnectSession session) {
		this.session = session;
	}

	/**
	 * Null until a sign-in completes, and null again after logout; SkyDriveActivity then calls
	 * login.
	 */
	public LiveConnectClient getConnectClient() {
		return connectClient;
	}

	public void setConnectClient(LiveConnectClient connectClient) {
		this.connectClient = connectClient;
	}
}
