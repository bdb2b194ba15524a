// Stand-in for the Live SDK (sign-in part): told when a sign-in or sign-out ends.
package com.microsoft.live;

public interface LiveAuthListener {
	void onAuthComplete(LiveStatus status, LiveConnectSession session, Object userState);

	void onAuthError(LiveAuthException exception, Object userState);
}
