/*
 * Adapts Apache HttpClient's SSLSocketFactory so that every socket it hands out comes from the
 * SSLContext held in the sslContext field rather than from the parent's own setup. getHttpsClient
 * rebuilds a client with this factory registered for the https scheme on port 443. Both
 * createSocket overrides delegate to that field, so whichever constructor ran decides the trust
 * managers in use.
 */
package red.shc;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;

import unnamed.ExSslTrustManager;

public class ExSSLSocketFactory extends SSLSocketFactory {
    /**
     * Created as a TLS context when the object is built; the KeyStore constructor then initializes
     * it, while the SSLContext constructor replaces it outright.
     */
    public SSLContext sslContext = SSLContext.getInstance("TLS");

    public ExSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        // The trust manager is given this factory, and it becomes the only trust manager of the
        // context that all sockets come from.
        TrustManager tm = new ExSslTrustManager(this);
        sslContext.init(null, new TrustManager[] { tm }, null);
    }

    public static HttpClient getHttpsClient(HttpClient client){
        try{
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers, trust managers and random source make init use the platform
            // defaults.
            sslContext.init(null, null, null);
            SSLSocketFactory sslSocketFactory = new ExSSLSocketFactory(sslContext);
            sslSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            ClientConnectionManager ccm = client.getConnectionManager();
            SchemeRegistry sr = ccm.getSchemeRegistry();
            sr.register(new Scheme("https", sslSocketFactory, 443));
            // Returns a new DefaultHttpClient that shares the old client's connection manager, now
            // with https registered, and its parameters. Any failure on the way returns null
            // instead, so callers must check the result.
            return new DefaultHttpClient(ccm, client.getParams());
        }catch(Exception ex){
            return null;
        }
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
        // Hostname verification runs after the layered socket exists; on a mismatch verify throws
        // IOException and the socket is never returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    public ExSSLSocketFactory(SSLContext sslContext)
            throws KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException {
        // The parent gets a null truststore, which leaves the passed-in context as the only source
        // of sockets.
        super((KeyStore) null);
        this.sslContext = sslContext;
    }
}
