/*
 * Reads an HTTP/1.x chunked response body from the stream's source. When the current chunk is used
 * up, a read first parses the next chunk header, which is a hex size plus optional ";" extensions,
 * and then copies no more than the chunk's remaining bytes into the sink. A zero-size chunk ends
 * the body: the trailers are read and passed to the engine, and later reads return -1. Closing
 * before the end tries to discard the rest within 100 ms, and otherwise marks the input as ended
 * abnormally.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;
import okhttp3.internal.http.Http1xStream;
import okhttp3.internal.http.HttpEngine;

import okio.Buffer;

public class ChunkedSource extends AbstractSource {
  public final Http1xStream stream;
  public final HttpEngine httpEngine;
  /**
   * -1 means no chunk header has been read yet, so the first read skips the line ending that only
   * follows a finished chunk's data.
   */
  public long bytesRemaining = -1L;
  public boolean hasMoreChunks = true;

  public ChunkedSource(Http1xStream stream, HttpEngine httpEngine) {
    super(stream, null);
    this.stream = stream;
    this.httpEngine = httpEngine;
  }

  @Override
  public long read(Buffer sink, long byteCount) throws IOException {
    if (byteCount < 0L) {
      throw new IllegalArgumentException("byteCount < 0: " + byteCount);
    } else if (this.closed) {
      throw new IllegalStateException("closed");
    } else if (!this.hasMoreChunks) {
      return -1L;
    } else {
      if (this.bytesRemaining == 0L || this.bytesRemaining == -1L) {
        // Consume the line ending that follows the previous chunk's data.
        if (this.bytesRemaining != -1L) {
          this.stream.source.readUtf8LineStrict();
        }

        try {
          this.bytesRemaining = this.stream.source.readHexadecimalUnsignedLong();
          String extensions = this.stream.source.readUtf8LineStrict().trim();
          // Rejects a negative size or extension text that does not start with ";". For example,
          // "1a;name=x" yields 26 bytes, while "1a x" leaves "x" and fails.
          if (this.bytesRemaining < 0L || !extensions.isEmpty() && !extensions.startsWith(";")) {
            throw new ProtocolException("expected chunk size and optional extensions but was \"" + this.bytesRemaining + extensions + "\"");
          }
        } catch (NumberFormatException e) {
          throw new ProtocolException(e.getMessage());
        }

        // A zero-length chunk ends the body and is followed by the trailers.
        if (this.bytesRemaining == 0L) {
          this.hasMoreChunks = false;
          this.httpEngine.receiveHeaders(this.stream.readHeaders());
          this.endOfInput(true);
        }

        if (!this.hasMoreChunks) {
          return -1L;
        }
      }

      // Capping the read at bytesRemaining stops one read from running into the next chunk's
      // header.
      long read = this.stream.source.read(sink, Math.min(byteCount, this.bytesRemaining));
      if (read == -1L) {
        this.endOfInput(false);
        throw new ProtocolException("unexpected end of stream");
      } else {
        this.bytesRemaining -= read;
        return read;
      }
    }
  }

  @Override
  public void close() throws IOException {
    if (!this.closed) {
      if (this.hasMoreChunks && !Util.discard(this, 100, TimeUnit.MILLISECONDS)) {
        this.endOfInput(false);
      }

      this.closed = true;
    }
  }
}
