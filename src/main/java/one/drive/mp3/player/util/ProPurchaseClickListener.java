/*
 * Positive-button handler of the pro-benefits dialog. It dismisses the dialog, then calls a on the
 * stored licenseChecker with the activity and ProVersionUtil.productId.
 */
package one.drive.mp3.player.util;

import android.app.Activity;
import android.content.DialogInterface;

final class ProPurchaseClickListener implements DialogInterface.OnClickListener
{

	ProPurchaseClickListener(com.b.a.a.a.c licensechecker,
			Activity activity)
	{
		licenseChecker = licensechecker;
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
		// productId is a mutable public static, so its value at click time is what gets passed.
		licenseChecker.a(activity, ProVersionUtil.productId);
	}

	private final com.b.a.a.a.c licenseChecker;
	private final Activity activity;
}
