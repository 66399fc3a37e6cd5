package unnamed;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import red.shc.GCMRegistrar;

/**
 * Answer of the token registration; the server's reply needs no action here.
 */
public class SubscribeResponseHandler extends TextHttpResponseHandler {
    public final GCMRegistrar registrar;

    public SubscribeResponseHandler(GCMRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }
}
