/*
 * Pairs an in-memory byte buffer, filled through its own DataOutputStream, with an int type and a
 * separate caller-supplied output stream. The class itself never moves bytes between them.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class DataBuffer {
    /**
     * Bytes written through dataStream.
     */
    public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    /**
     * Writes into bytes.
     */
    public final DataOutputStream dataStream = new DataOutputStream( bytes );
    public final int type;
    /**
     * An output stream
     */
    public final DataOutputStream output;

    public DataBuffer(int type, DataOutputStream output) 
    {
        this.type = type;
        this.output = output;
    }
}
