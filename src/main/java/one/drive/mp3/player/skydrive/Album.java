package one.drive.mp3.player.skydrive;

import org.json.JSONObject;

/**
 * A read-only representation of a SkyDrive album.
 */
public final class Album extends SkyDriveObject {
		
	/**
	 * Wraps an album entry. ItemOpenVisitor opens it like a folder, by its id.
	 */
	public Album( final JSONObject json ) {
		super(json);
	}

	@Override
	public void accept(SkyDriveObjectVisitor visitor) {
		visitor.visit(this);
	}
	
}
