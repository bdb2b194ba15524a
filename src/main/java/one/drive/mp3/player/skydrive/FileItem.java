/*
 * Holds the JSON of an item typed "file" and sends visitors to their FileItem overload.
 */
package one.drive.mp3.player.skydrive;

import org.json.JSONObject;

public final class FileItem  extends SkyDriveObject {
	public FileItem( final JSONObject json ) {
		super(json);
	}

	@Override
	public void accept(SkyDriveObjectVisitor visitor) {
		visitor.visit(this);
	}
}
