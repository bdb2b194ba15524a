package one.drive.mp3.player.skydrive;

import android.util.Log;

import org.json.JSONObject;

/**
 * A base class that encapsulates any object in SkyDrive. Can be extended to encapsulate any custom
 * object.
 */
public abstract class SkyDriveObject { 
	
	protected final JSONObject json;
	
	/**
	 * Constructs the base SkyDriveObject.
	 * 
	 * @param json The JSONObject that represents the current object.
	 */
	public SkyDriveObject(JSONObject json) { 
		// The assert is checked only when assertions are enabled, so callers must pass a non-null
		// object.
		assert null != json;
		this.json = json;
	}
	
	/**
	 * Gets the object's ID.
	 * 
	 * @return The ID for the current object.
	 */
	public final String getId() {
		// optString gives an empty string, not null, when the field is absent.
		return this.json.optString("id");
	}
	
	/**
	 * Gets the object's name.
	 */
	public final String getName() {
		return this.json.optString("name");
	}
		
	public final String getDescription() {
		// Returns null both when the field is absent and when it holds JSON null.
		return this.json.isNull("description") ? null : this.json.optString("description");
	}

	/**
	 * Accepts a SkyDrive object visitor.
	 * 
	 * @param visitor The visitor that will visit this object.
	 */
	public abstract void accept(final SkyDriveObjectVisitor visitor);
	
	/**
	 * Converts a JSONObject into a concrete instance of SkyDriveObject.
	 * 
	 * @param jsonObject The JSONObject to convert to a SkyDrive object.
	 */
	public static SkyDriveObject fromJson(final JSONObject jsonObject) {
		// Returns null after logging the name and type when the type is unknown or missing. A
		// missing type reads as "", which matches no branch.
		SkyDriveObject object = null;
		
		// get the type to decide which object to construct from it
		String type = jsonObject.optString("type");
		
		if (type.equals("folder")) {
			object = new Folder(jsonObject);
		} else if (type.equals("file")) {
			object = new FileItem(jsonObject);
		} else if (type.equals("album")) {
			object = new Album(jsonObject);
		} else if (type.equals("photo")) {
			object = new Photo(jsonObject);
		} else if (type.equals("video")) {
			object = new Video(jsonObject);
		} else if (type.equals("audio")) {
			object = new Audio(jsonObject);
		} else {
		    String objectName = jsonObject.optString("name");
			Log.e(SkyDriveObject.class.getName(), 
		            String.format("Unknown SkyDriveObject type.  Name: %s, Type %s", objectName, type));
		}
		
		return object;
	}

}
