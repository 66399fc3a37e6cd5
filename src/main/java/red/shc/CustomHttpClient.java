package red.shc;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Custom loopj http client
 *
 *
 */
public class CustomHttpClient {

    /**
     * Create the async http client
     *
     * @return AsyncHttpClient
     */
    public static AsyncHttpClient createHttpClient() {
        // The false flag keeps SSL certificate checking on, and 80 and 443 are the HTTP and HTTPS
        // ports.
        return new AsyncHttpClient(false, 80, 443);
    }
}
