/*
 * Reacts to audio focus changes for Jzvd players. A permanent loss resets every video. A transient
 * loss clicks the current player's start button when its state is 3. Any other change is ignored.
 */
package unnamed;

import android.media.AudioManager;

import cn.jzvd.Jzvd;

public final class JzvdAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                Jzvd.resetAllVideos();
                hashCode();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                try {
                    Jzvd jzvd1 = Jzvd.CURRENT_JZVD;
                    if (jzvd1 != null) {
                        if (jzvd1.state == 3) {
                            // Uses a simulated click, so the button's own click handling runs.
                            jzvd1.startButton.performClick();
                        }
                    }
                } catch (IllegalStateException e) {
                    // An IllegalStateException is printed and the listener returns normally.
                    e.printStackTrace();
                }
                hashCode();
                break;
            default:
                break;
        }
    }
}
