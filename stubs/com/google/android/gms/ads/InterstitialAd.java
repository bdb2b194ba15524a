// Stand-in for the Google Mobile Ads SDK's interstitial ad. No ad server is here: a load only marks
// the ad loaded, and showing it shows nothing and closes it at once, which tells the listener.
package com.google.android.gms.ads;

import android.content.Context;

import one.drive.mp3.player.skydrive.AdListener;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Loads an ad. */
	public void a(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		// This is called even when nothing is loaded, whereas the SDK's show() then does nothing.
		listener.c();
	}
}
