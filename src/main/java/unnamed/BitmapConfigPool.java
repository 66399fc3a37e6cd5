/*
 * Recycles size-and-config keys: obtain takes one from the inherited key queue, or builds a new
 * one tied to this pool when poll returns null, then overwrites height, width and config.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapConfigPool extends KeyQueuePool {
    public SizeConfigKey obtain(int height, int width, Bitmap.Config bmcfg) {
        PoolableKey pairing = (PoolableKey) this.keyQueue.poll();

        SizeConfigKey bitmap = (SizeConfigKey) (pairing == null ? new SizeConfigKey(this) : pairing);

        bitmap.height = height;
        bitmap.width = width;
        bitmap.config = bmcfg;

        return bitmap;
    }

}
