// Stand-in for the Live SDK (sign-in part): a failed sign-in or sign-out.
package com.microsoft.live;

public class LiveAuthException extends Exception {
	public LiveAuthException(String message) {
		super(message);
	}
}
