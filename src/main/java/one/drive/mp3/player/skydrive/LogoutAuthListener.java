/*
 * Handles the result of a logout request from LogoutClickListener.
 */
package one.drive.mp3.player.skydrive;

import com.microsoft.live.LiveAuthException;
import com.microsoft.live.LiveAuthListener;
import com.microsoft.live.LiveConnectSession;
import com.microsoft.live.LiveStatus;

import one.drive.mp3.player.LiveSdkSampleApplication;

final class LogoutAuthListener implements LiveAuthListener {

	private LogoutClickListener parent;
	
	LogoutAuthListener(LogoutClickListener parent) {
		this.parent = parent;
	}
	
	/**
	 * On error, the message is shown as a toast and the activity stays open.
	 */
	public final void onAuthError(LiveAuthException exception, Object userState) {
		this.parent.activity.showToast(exception.getMessage());
	}
	
	/**
	 * On success, the session and client stored on the application are cleared, and then this
	 * activity is closed.
	 */
	public final void onAuthComplete(LiveStatus status, LiveConnectSession session, Object userState) {
		LiveSdkSampleApplication app = (LiveSdkSampleApplication) this.parent.activity.getApplication();
        app.setSession(null);
        app.setConnectClient(null);
        this.parent.activity.finish();
	}
}
