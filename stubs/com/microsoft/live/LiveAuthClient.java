// Stand-in for the Live SDK (sign-in part): there is no Microsoft account service here, so login
// completes as connected and logout completes, each on the main thread, as the SDK's callbacks do.
package com.microsoft.live;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LiveAuthClient {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public LiveAuthClient(Context context) {
	}

	public void login(Activity activity, Iterable<String> scopes, LiveAuthListener listener) {
		// The activity and scopes are ignored, whereas the SDK asks the user to consent to those
		// scopes.
		handler.post(() -> listener.onAuthComplete(LiveStatus.CONNECTED, new LiveConnectSession(), null));
	}

	public void logout(LiveAuthListener listener) {
		handler.post(() -> listener.onAuthComplete(LiveStatus.NOT_CONNECTED, null, null));
	}
}
