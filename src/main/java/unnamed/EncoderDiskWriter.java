/*
 * Glide disk-cache writer that encodes the held data into a given file with the held encoder and
 * reports whether encoding succeeded.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class EncoderDiskWriter implements DiskCache.Writer {

	public final EncoderOwner owner;
	public final Encoder encoder;
	public final Object data;

	public EncoderDiskWriter(EncoderOwner owner, Encoder encoder, Object data) {
		this.owner = owner;
		this.encoder = encoder;
		this.data = data;
	}

	@Override
	public boolean write(File file) {
		// Stays false when the file cannot be opened, so a failed open reports as a failed write.
		boolean success = false;
		OutputStream os = null;
		try {
			os = new BufferedOutputStream(new FileOutputStream(file));
			success = encoder.encode(data, os);
		} catch (FileNotFoundException e) {
			Log.isLoggable("DecodeJob", Log.DEBUG);
		} finally {
			// The stream is closed in all cases once opened, and a failure while closing does not
			// change the returned result.
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					// Do nothing.
				}
			}
		}
		return success;
	}

}
