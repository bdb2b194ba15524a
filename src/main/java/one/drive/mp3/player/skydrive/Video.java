package one.drive.mp3.player.skydrive;

import org.json.JSONObject;

/**
 * A read-only representation of a SkyDrive Video information.
 */
public final class Video extends SkyDriveObject {
		
	/**
	 * fromJson builds this for type video.
	 */
	public Video(final JSONObject json) {
		super(json);
	}
		
	@Override
	public final void accept(final SkyDriveObjectVisitor visitor) {
		visitor.visit(this);
	}
	
	/**
	 * Gets a link to the video bits.
	 * 
	 * @return A link to the video source.
	 */
	public final String getSource() {
		// Returns an empty string when there is no source field.
		return this.json.optString("source");
	}
}
