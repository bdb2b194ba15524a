// Stand-in for the Live SDK's REST client. No OneDrive server is here, so a folder of this machine,
// named by the system property "drive.folder" (default: the working directory), serves as the
// account's drive. An id is a path below that folder, "me/skydrive" the folder itself;
// "<id>/files" lists a folder as the OneDrive API answers it, and "<id>/content" is a file's bytes.
// Callbacks come on the main thread.
package com.microsoft.live;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Locale;

public class LiveConnectClient {
	private static final String HOME = "me/skydrive";
	private static final String AUDIO = " mp3 m4a aac wav ogg wma flac ";
	private static final String PHOTO = " jpg jpeg png gif bmp webp ";
	private static final String VIDEO = " mp4 3gp mkv webm avi wmv mov ";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final File root = new File(System.getProperty("drive.folder", "."));

	/**
	 * The session is ignored, whereas the SDK's client sends its access token with each request.
	 */
	public LiveConnectClient(LiveConnectSession session) {
	}

	/** Lists a folder: {"data": [{"id", "name", "type", ...}, ...]}. */
	public LiveOperation getAsync(String path, LiveOperationListener listener) {
		LiveOperation operation = new LiveOperation();
		handler.post(() -> {
			try {
				operation.result = new JSONObject().put("data", list(file(path)));
			} catch (IOException | JSONException e) {
				listener.onError(new LiveOperationException(e.getMessage()), operation);
				return;
			}
			listener.onComplete(operation);
		});
		return operation;
	}

	/** Copies a file's bytes to destination on a background thread, telling the progress. */
	public LiveDownloadOperation downloadAsync(String path, File destination, LiveDownloadOperationListener listener) {
		LiveDownloadOperation operation = new LiveDownloadOperation();
		File source = file(path);
		new Thread(() -> {
			int total = (int) source.length();
			int remaining = total;
			try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
				byte[] buffer = new byte[8192];
				for (int n; !operation.cancelled && (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
					int left = remaining -= n;
					handler.post(() -> listener.onDownloadProgress(total, left, operation));
				}
			} catch (IOException e) {
				destination.delete();
				handler.post(() -> listener.onDownloadFailed(new LiveOperationException(e.getMessage()), operation));
				return;
			}
			if (operation.cancelled) {
				destination.delete();
			} else {
				handler.post(() -> listener.onDownloadCompleted(operation));
			}
		}).start();
		return operation;
	}

	/** Opens a file's bytes as the operation's stream. */
	public LiveDownloadOperation downloadAsync(String path, LiveDownloadOperationListener listener) {
		LiveDownloadOperation operation = new LiveDownloadOperation();
		handler.post(() -> {
			try {
				operation.stream = new FileInputStream(file(path));
			} catch (FileNotFoundException e) {
				listener.onDownloadFailed(new LiveOperationException(e.getMessage()), operation);
				return;
			}
			listener.onDownloadCompleted(operation);
		});
		return operation;
	}

	/** The file of "<id>/files" or "<id>/content". */
	private File file(String path) {
		String id = path.substring(0, path.lastIndexOf('/'));
		return id.equals(HOME) ? root : new File(root, id);
	}

	private JSONArray list(File folder) throws IOException, JSONException {
		File[] files = folder.listFiles();
		if (files == null) {
			throw new FileNotFoundException("No folder " + folder.getName());
		}
		Arrays.sort(files);
		JSONArray data = new JSONArray();
		for (File file : files) {
			String type = type(file);
			String source = file.getAbsolutePath();
			JSONObject entry = new JSONObject()
					.put("id", file.getPath().substring(root.getPath().length() + 1))
					.put("name", file.getName())
					.put("type", type);
			if (type.equals("audio") || type.equals("video")) {
				// This is a local absolute path, where the OneDrive API gives a download URL.
				entry.put("source", source);
			} else if (type.equals("photo")) {
				BitmapFactory.Options bounds = new BitmapFactory.Options();
				bounds.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(source, bounds);
				// There is only one "normal" image, which is the file itself, where the OneDrive
				// API lists several sizes.
				entry.put("source", source).put("width", bounds.outWidth).put("height", bounds.outHeight)
						.put("images", new JSONArray().put(new JSONObject().put("source", source).put("type", "normal")));
			}
			data.put(entry);
		}
		return data;
	}

	/** A folder that holds only photos is an album; a file's type comes from its extension. */
	private static String type(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			boolean album = files.length > 0;
			for (File f : files) {
				album = album && f.isFile() && type(f).equals("photo");
			}
			return album ? "album" : "folder";
		}
		String name = file.getName().toLowerCase(Locale.ROOT);
		String extension = " " + name.substring(name.lastIndexOf('.') + 1) + " ";
		return AUDIO.contains(extension) ? "audio" : PHOTO.contains(extension) ? "photo"
				: VIDEO.contains(extension) ? "video" : "file";
	}
}
