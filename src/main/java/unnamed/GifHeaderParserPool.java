/*
 * Synchronized holder of Glide GIF header parsers; release clears a parser before queueing it.
 */
package unnamed;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.util.Util;

import java.util.Queue;

public class GifHeaderParserPool  {
    public final Queue<GifHeaderParser> pool = Util.createQueue(0);

    public synchronized void release(GifHeaderParser parser) {
        // Cleared before it is queued, so a parser taken from the pool later starts with no state
        // from its last use.
        parser.clear();
        pool.offer(parser);
    }

}
