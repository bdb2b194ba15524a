/*
 * Requests a new interstitial ad each time c() fires.
 */
package one.drive.mp3.player.skydrive;

import com.google.android.gms.ads.AdRequest;

final class InterstitialReloadListener extends AdListener {
	
	private SkyDriveActivity activity;
	
	InterstitialReloadListener(SkyDriveActivity activity) {
		this.activity = activity;
	}
		
    @Override
    public void c() {
       super.c();

       // A fresh AdRequest with no options is built for each call.
       AdRequest adRequest = new AdRequest.Builder()
    	.build();
    
       try {
    	   activity.interstitialAd.a(adRequest);     
       } catch (Exception e) {
    	   // Any failure is printed to standard error and not rethrown.
    	   System.err.println(e.toString());
       }
       
     }
}
