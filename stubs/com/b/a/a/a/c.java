// Stand-in for the in-app billing library. No store is here: the purchases load at once and hold
// nothing, so every product answers unpaid, and a purchase can't be made.
package com.b.a.a.a;

import android.app.Activity;
import android.widget.Toast;

public class c {
	/** Whether the purchases are loaded. */
	public boolean d() {
		return true;
	}

	/** Whether the product is purchased. */
	public boolean a(String productId) {
		return false;
	}

	/** Buys the product. */
	public void a(Activity activity, String productId) {
		Toast.makeText(activity, "No store is available: " + productId + " can't be bought.", Toast.LENGTH_LONG).show();
	}
}
