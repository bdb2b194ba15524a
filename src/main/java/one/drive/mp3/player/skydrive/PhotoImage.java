package one.drive.mp3.player.skydrive;

import org.json.JSONObject;

/**
 * A read-only representation of a Photo image.
 */
public final class PhotoImage {

	private final JSONObject json;
	
	/**
	 * The assert runs only with assertions enabled, so null must not be passed.
	 */
	public PhotoImage(JSONObject json) {
		assert null != json;
		this.json = json;
	}
	
	/**
	 * Gets a link to the photo bits.
	 * 
	 * @return A link to the photo bits.
	 */
	public final String getSource() {
		// Both getters return an empty string for an absent field.
		return this.json.optString("source");
	}
	
	/**
	 * Gets the MIME type of the photo bits.
	 * 
	 * @return The MIME type of the photo bits.
	 */
	public final String getType() {
		return this.json.optString("type");
	}
	
	
	
}
