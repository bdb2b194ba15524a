// Stand-in for the Live SDK: a request to the stand-in drive and, once complete, its JSON answer.
package com.microsoft.live;

import org.json.JSONObject;

public class LiveOperation {
	JSONObject result;

	public JSONObject getResult() {
		return result;
	}
}
