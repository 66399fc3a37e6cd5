/*
 * Wraps an existing Apache HttpClient so that https on port 443 goes through an ExSSLSocketFactory
 * built on a TLS context. The scheme is registered on the given client's own connection manager.
 * The returned DefaultHttpClient shares that manager and the given client's params. Any exception
 * yields null, so callers must check the result.
 */
package red.shc;

import javax.net.ssl.SSLContext;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpsClient {
    public static org.apache.http.client.HttpClient getHttpsClient(org.apache.http.client.HttpClient client){
        try{
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // default trust managers of the platform
            sslContext.init(null, null, null);
            SSLSocketFactory sslSocketFactory =  new ExSSLSocketFactory(sslContext);
            sslSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            ClientConnectionManager ccm = client.getConnectionManager();
            SchemeRegistry sr = ccm.getSchemeRegistry();
            sr.register(new Scheme("https", sslSocketFactory, 443));
            return new DefaultHttpClient(ccm, client.getParams());
        }
        catch (Exception ex){
            return null;
        }
    }
}
