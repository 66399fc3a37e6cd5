package unnamed;

import com.squareup.picasso.Callback;

/**
 * Result of ImageLoadCallback's fallback load; its error image is already set on the request, so
 * nothing more is done.
 */
public class FallbackLoadCallback implements Callback {
    public final ImageLoadCallback owner;

    public FallbackLoadCallback(ImageLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
    }
}
