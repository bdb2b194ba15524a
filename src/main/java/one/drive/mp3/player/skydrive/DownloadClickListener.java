/*
 * Downloads the file chosen in the download dialog to external storage, showing a horizontal
 * progress dialog. The file id and name come from the Bundle that ItemOpenVisitor passes to
 * showDialog. DownloadProgressListener updates and closes the dialog. DownloadCancelListener
 * cancels the download if the dialog is cancelled.
 */
package one.drive.mp3.player.skydrive;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;

import com.microsoft.live.LiveDownloadOperation;

import java.io.File;
import java.io.IOException;

/**
 * This listens to a click on the Download button on the alert pop-up.
 */
final class DownloadClickListener implements DialogInterface.OnClickListener {

	SkyDriveActivity activity;	
 	private final Bundle args;
		
 	DownloadClickListener(SkyDriveActivity activity, Bundle args) {
 		this.activity = activity;	
 		this.args = args;
		
 	}

    public final void onClick(DialogInterface dialog, int id) {
    	String fileId = args.getString("id");
    	String fileName = args.getString("name");
    	
    	File baseDir = Environment.getExternalStorageDirectory();
        File downloadFile = new File(baseDir, fileName);
        // Rejects names that resolve outside the storage root. For example, "../x.mp3" ends up
        // above the root; this shows a toast and starts nothing.
        if (!isInsideDirectory(baseDir, downloadFile)) {
        	this.activity.showToast("Invalid file name.");
        	return;
        }
        
    	ProgressDialog d = new ProgressDialog(this.activity);
    	d.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    	d.setMessage("Downloading...");
    	d.setCancelable(true);
    	d.show();
        
        // The request path is the item id plus "/content", and the file is written straight to
        // downloadFile.
        LiveDownloadOperation operation
                = this.activity.liveConnectClient.downloadAsync(fileId + "/content", downloadFile, new DownloadProgressListener(this, d));
        
        // The cancel listener is set after the call because the operation object exists only once
        // downloadAsync returns.
        d.setOnCancelListener(new DownloadCancelListener(this, operation));
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first. The appended
     * separator stops a sibling such as "/sdcard2" matching base "/sdcard". Any IOException counts
     * as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
    	try {
    		String base = dir.getCanonicalPath();
    		String path = file.getCanonicalPath();
    		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    		return path.startsWith(prefix);
    	} catch (IOException e) {
    		return false;
    	}
    }
}
