/*
 * Platform VolumeProvider that forwards each volume adjustment direction and each absolute volume
 * request to the supplied delegate, and passes the control type and volume limits to the
 * superclass.
 */
package unnamed;

import android.media.VolumeProvider;
import android.support.v4.media.VolumeProviderCompatApi21$Delegate;

public final class VolumeProviderWrapper extends VolumeProvider {
   public final VolumeProviderCompatApi21$Delegate delegate;

   public VolumeProviderWrapper(int controlType, int maxVolume, int currentVolume, VolumeProviderCompatApi21$Delegate delegate) {
      super(controlType, maxVolume, currentVolume);
      this.delegate = delegate;
   }

   @Override
   public final void onAdjustVolume(int direction) {
      this.delegate.onAdjustVolume(direction);
   }

   @Override
   public final void onSetVolumeTo(int volume) {
      this.delegate.onSetVolumeTo(volume);
   }
}
