/*
 * SSLSocketFactory subclass whose sockets come from its own TLS SSLContext, built with a
 * TrustAllManager that checks server chains against the platform trust store. createClient builds
 * one over an empty default-type KeyStore with the browser-compatible hostname verifier. On any
 * failure it falls back to the library's default socket factory. Both createSocket overrides take
 * sockets from this context, not the superclass's.
 */
package unnamed;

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

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustAllHttpClient extends SSLSocketFactory {

    final SSLContext sslContext;

    public TrustAllHttpClient(KeyStore keyStore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(keyStore);
        sslContext = SSLContext.getInstance("TLS");
        // Null key managers and a null random source let the installed provider defaults apply.
        sslContext.init(null, new TrustManager[]{new TrustAllManager(this)}, null);
    }

    public static KeyStore loadDefaultKeyStore() {
        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store; on failure the error is printed and null
            // is returned.
            keyStore.load(null, null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return keyStore;
    }

    public static SSLSocketFactory createClient() {
        SSLSocketFactory client;
        try {
            KeyStore keyStore = loadDefaultKeyStore();
            client = new TrustAllHttpClient(keyStore);
            // This verifier is the one createSocket(Socket, ...) applies after layering TLS.
            client.setHostnameVerifier(BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        } catch (Throwable t) {
            t.printStackTrace();
            client = getSocketFactory();
        }
        return client;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        javax.net.ssl.SSLSocketFactory factory = sslContext.getSocketFactory();
        SSLSocket sslSocket = (SSLSocket) factory.createSocket(socket, host, port, autoClose);
        // verify throws an IOException on a host mismatch, so a socket with the wrong name is
        // never returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket from the same context; no hostname check happens here.
        return sslContext.getSocketFactory().createSocket();
    }
}
