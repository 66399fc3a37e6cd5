/*
 * OkHttp request body that sends a fixed ByteString under a caller-given media type. contentLength
 * reports the exact byte count, and writeTo writes the whole content to the sink on every call, so
 * the same body can be written more than once.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.ByteString;

public final class ByteStringRequestBody extends RequestBody {
    public final MediaType contentType;
    public final ByteString content;

    public ByteStringRequestBody(MediaType contentType, ByteString content) {
        this.contentType = contentType;
        this.content = content;
    }

    @Override
    public MediaType contentType() {
        return this.contentType;
    }

    @Override
    public long contentLength() {
        return (long) this.content.size();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(this.content);
    }
}
