// Stand-in for Vitamio's ThumbnailUtils (Vitamio is not served): video thumbnails come from Android's own decoder.
package io.vov.vitamio;

import android.content.Context;
import android.graphics.Bitmap;

public class ThumbnailUtils {

    public static Bitmap createVideoThumbnail(Context context, String filePath, int kind) {
        return android.media.ThumbnailUtils.createVideoThumbnail(filePath, kind);
    }
}
