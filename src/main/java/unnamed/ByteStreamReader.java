package unnamed;

/**
 * Buffered byte source with abstract skip and read operations.
 */
public abstract class ByteStreamReader {

  public byte[] buffer;
  public int bufferOffset;

  /**
   * Returns the number of bytes skipped.
   */
  public abstract int skipBytes(int amount);

  /**
   * eofOk tells whether reaching the end early is allowed.
   */
  public abstract boolean readFully(byte[] buffer, int offset, int length,
      boolean eofOk);
}
