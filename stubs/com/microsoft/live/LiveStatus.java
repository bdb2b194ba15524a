// Stand-in for the Live SDK (sign-in part): the states that a sign-in or sign-out completes with.
package com.microsoft.live;

/**
 * The SDK's enum also has UNKNOWN.
 */
public enum LiveStatus {
	CONNECTED,
	NOT_CONNECTED
}
