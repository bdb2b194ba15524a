package one.drive.mp3.player.skydrive;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A read-only representation of a SkyDrive Photo information.
 */
public class Photo extends SkyDriveObject {
	
	public Photo(final JSONObject json) {
		super(json);
	}

	@Override
	public final void accept(SkyDriveObjectVisitor visitor) {
		visitor.visit(this);
	}
	
	/**
	 * Gets a link to the photo bits.
	 * 
	 * @return A link to the photo source.
	 */
	public final String getSource() {
		return this.json.optString("source");
	}
	
	/**
	 * Gets a collection of image that represent graduated sizes for the photo.
	 * 
	 * @return A collection of images corresponding to graduated sizes for the photo.
	 */
	public final PhotoImage[] getImages() {
		JSONArray imagesJsonArray = this.json.optJSONArray("images");
		// Creates one PhotoImage per entry of the images array, in the same order.
		PhotoImage[] images = new PhotoImage[imagesJsonArray.length()];
		for (int i = 0; i < imagesJsonArray.length(); i++) {
			JSONObject imageJsonObject = imagesJsonArray.optJSONObject(i);
			PhotoImage image = new PhotoImage(imageJsonObject);
			images[i] = image;
		}
		return images;
	}
	
	/**
	 * Gets the height of the photo bits.
	 * 
	 * @return The height of the photo bits.
	 */
	public final int getHeight() {
		// Both size getters return 0 when the field is absent or cannot be read as a number.
		return this.json.optInt("height");
	}
	
	/**
	 * Gets the width of the photo bits.
	 * 
	 * @return The width of the photo bits.
	 */
	public final int getWidth() {
		return this.json.optInt("width");
	}
}
