/*
 * Runnable that moves a JZMediaSystem's media player to a fixed position and logs an
 * IllegalStateException from a player in the wrong state.
 */
package unnamed;

import cn.jzvd.JZMediaSystem;

public final class SeekRunnable implements Runnable {
    public final JZMediaSystem player;
    public final long position;

    @Override
    public final void run() {
        try {
            // The long position is cast to int, so it must fit in int range to seek correctly.
            player.mediaPlayer.seekTo((int) position);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public SeekRunnable(JZMediaSystem player, long position) {
        this.player = player;
        this.position = position;
    }
}
