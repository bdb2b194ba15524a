package one.drive.mp3.player.skydrive;

import org.json.JSONObject;

/**
 * A read-only representation of a SkyDrive Audio information.
 */
public final class Audio extends SkyDriveObject {
		
	/**
	 * SkyDriveObject.fromJson builds this for entries whose type is audio.
	 */
	public Audio(final JSONObject json) {
		super(json);
	}
		
	@Override
	public final void accept(final SkyDriveObjectVisitor visitor) {
		visitor.visit(this);
	}
	
	/**
	 * Gets a link to the Audio bits.
	 * 
	 * @return A link to the audio source.
	 */
	public final String getSource() {
		// Returns an empty string when the entry has no source field.
		return json.optString("source");
	}
}
