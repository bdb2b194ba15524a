/*
 * Acts on a tapped list item according to its type. Albums and folders are browsed into. A photo
 * or video opens a preview dialog, and a plain file opens dialog 0 to offer a download. An audio
 * item starts playback of the current list. Each branch reads and writes shared SkyDriveActivity
 * state: backStack, currentFolderId, currentIndex, the playlist fields and the preferences editor.
 * ItemClickListener sets currentIndex before dispatch.
 */
package one.drive.mp3.player.skydrive;

import android.os.Bundle;
import android.view.View;

import one.drive.mp3.player.util.ProVersionUtil;

final class ItemOpenVisitor  implements SkyDriveObjectVisitor {

	private ItemClickListener itemListener;
	
	ItemOpenVisitor(ItemClickListener parent) {
		this.itemListener = parent;
	}
	
	@Override
	public final void visit(Album album) {
		// The folder being left is pushed before the load, so going back returns to it.
		this.itemListener.activity.backStack.push(this.itemListener.activity.currentFolderId);

		// The tapped row is saved under a key built from the folder being left. For folder id
		// "abc" and row 7, "scrollPositionFolderIdabc" becomes 7. The key is written before
		// loadFolder is called.
		this.itemListener.activity.preferencesEditor.putInt("scrollPositionFolderId" + this.itemListener.activity.currentFolderId, this.itemListener.activity.currentIndex);
		this.itemListener.activity.preferencesEditor.commit();
		
		this.itemListener.activity.loadFolder(album.getId());

		// The ad and, when licenseShown is true, the ad-blocker warning come after navigation
		// starts.
		this.itemListener.activity.showInterstitialAd();
		if (this.itemListener.activity.licenseShown) {
			ProVersionUtil.showAdBlockerWarning(this.itemListener.activity, this.itemListener.activity.licenseChecker);
		}
	}
	
	@Override
	public final void visit(Photo photo) {
		// The activity is passed twice, once for each of the dialog's first two parameters.
		ImagePreviewDialog imageDialog = new ImagePreviewDialog(this.itemListener.activity, this.itemListener.activity, photo);
		imageDialog.setOwnerActivity(this.itemListener.activity);
		imageDialog.show();
	}

	/**
	 * Works the same as the album case: push the old folder, save the scroll row, load, then show
	 * the ad and warning.
	 */
	@Override
	public final void visit(Folder folder) {
		this.itemListener.activity.backStack.push(this.itemListener.activity.currentFolderId);
		
		this.itemListener.activity.preferencesEditor.putInt("scrollPositionFolderId" + this.itemListener.activity.currentFolderId, this.itemListener.activity.currentIndex);
		this.itemListener.activity.preferencesEditor.commit();
		
		this.itemListener.activity.loadFolder(folder.getId());
		
		this.itemListener.activity.showInterstitialAd();
		if (this.itemListener.activity.licenseShown) {
			ProVersionUtil.showAdBlockerWarning(this.itemListener.activity, this.itemListener.activity.licenseChecker);
		}
	}

	@Override
	public final void visit(FileItem fileItem) {
		// DownloadClickListener reads these "id" and "name" keys when the user confirms.
		Bundle args = new Bundle();
		args.putString("id",    fileItem.getId());
	    args.putString("name",  fileItem.getName());
		
		this.itemListener.activity.showDialog(0, args);
	}

	@Override
	public final void visit(Video video) {
		VideoDialog vidDialog = new VideoDialog(this.itemListener.activity, this.itemListener.activity, video);
		vidDialog.setOwnerActivity(this.itemListener.activity);
		vidDialog.show();
	}

	@Override
	public final void visit(Audio audio) {
		// when playing, record the playlist and its root folder here
		this.itemListener.activity.playlist.clear();
		
		// Copies every row in list order, so a row's position equals its playlist index.
		// currentIndex then points at the tapped track.
		for (int i=0; i<this.itemListener.activity.listView.getCount(); i++) {
			this.itemListener.activity.playlist.add((SkyDriveObject)this.itemListener.activity.listView.getItemAtPosition(i));
		}
		
		// playlistFolderId marks the playlist's folder. playlistBackStack keeps the back stack as it
		// is now, so PlaylistFolderClickListener can come back here.
		this.itemListener.activity.playlistFolderId = this.itemListener.activity.currentFolderId;
		// Replaced, not appended to, so it matches the back stack of the folder where playback
		// began.
		this.itemListener.activity.playlistBackStack.clear();
		this.itemListener.activity.playlistBackStack.addAll(this.itemListener.activity.backStack);
		
		
		this.itemListener.activity.preferencesEditor.putInt("scrollPositionFolderId" + this.itemListener.activity.currentFolderId, this.itemListener.activity.currentIndex);
		this.itemListener.activity.preferencesEditor.commit();
		
		// The parent folder button is hidden once playback starts.
		this.itemListener.activity.parentFolderButton.setVisibility(View.GONE);
		SkyDriveActivity.playTrack(this.itemListener.activity, audio);
		
		this.itemListener.activity.showInterstitialAd();
		if (this.itemListener.activity.licenseShown) {
			ProVersionUtil.showAdBlockerWarning(this.itemListener.activity, this.itemListener.activity.licenseChecker);
		}
	}
	
}
