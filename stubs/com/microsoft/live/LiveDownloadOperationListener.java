// Stand-in for the Live SDK: told on the main thread of a download's progress and end.
package com.microsoft.live;

public interface LiveDownloadOperationListener {
	void onDownloadProgress(int totalBytes, int bytesRemaining, LiveDownloadOperation operation);

	void onDownloadFailed(LiveOperationException exception, LiveDownloadOperation operation);

	void onDownloadCompleted(LiveDownloadOperation operation);
}
