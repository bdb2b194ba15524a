/*
 * Holds the JSON of an item typed "folder" and sends visitors to their Folder overload.
 */
package one.drive.mp3.player.skydrive;

import org.json.JSONObject;

public final class Folder extends SkyDriveObject {
	public Folder( final JSONObject json ) {
		super(json);
	}

	@Override
	public void accept(SkyDriveObjectVisitor visitor) {
		visitor.visit(this);
	}
}
