// Stand-in for the Live SDK: a failed request or download of the stand-in drive.
package com.microsoft.live;

public class LiveOperationException extends Exception {
	public LiveOperationException(String message) {
		super(message);
	}
}
