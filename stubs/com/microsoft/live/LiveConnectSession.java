// Stand-in for the Live SDK (sign-in part): the session that a completed sign-in hands over. The
// stand-in drive needs no token, so it holds nothing.
package com.microsoft.live;

public class LiveConnectSession {
}
