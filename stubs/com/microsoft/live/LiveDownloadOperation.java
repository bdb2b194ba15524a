// Stand-in for the Live SDK: a download from the stand-in drive, to a file or as a stream.
package com.microsoft.live;

import java.io.InputStream;

public class LiveDownloadOperation {
	volatile boolean cancelled;
	InputStream stream;

	public InputStream getStream() {
		return stream;
	}

	/** Stops a download to a file: no more bytes are copied and the partial file is deleted. */
	public void cancel() {
		cancelled = true;
	}
}
