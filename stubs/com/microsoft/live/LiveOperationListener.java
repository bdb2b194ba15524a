// Stand-in for the Live SDK: told on the main thread when a request to the stand-in drive ends.
package com.microsoft.live;

public interface LiveOperationListener {
	void onComplete(LiveOperation operation);

	void onError(LiveOperationException exception, LiveOperation operation);
}
