/*
 * Reads a block of exactly length bytes from a stream at construction time and exposes it as a
 * separate in-memory DataInputStream, storing offset and length alongside it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class ByteBlockReader {
    public final int length;
    public final int offset;

    public final DataInputStream stream;

    public ByteBlockReader(int offset, int length, DataInputStream stream) throws IOException {
        this.length = length;
        this.offset = offset;

        final byte[] buffer = new byte[length];
        // readFully blocks until all length bytes arrive and throws if the source stream ends
        // first, so a built reader always holds the whole block.
        stream.readFully(buffer);
        this.stream = new DataInputStream(new ByteArrayInputStream(buffer));
    }
}
