/*
 * X509 trust manager used by TrustAllHttpClient's SSLContext. It forwards server-chain checks to
 * the platform's default X509 trust manager, found once per instance from a TrustManagerFactory
 * initialised with a null keystore. If none is found, every server check fails with
 * CertificateException. Client checks do nothing.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
    final TrustAllHttpClient client;
    // Platform trust manager that validates server certificates
    private final X509TrustManager systemTrustManager = findSystemTrustManager();

    TrustAllManager(TrustAllHttpClient client) {
        this.client = client;
    }

    /**
     * Returns the first X509TrustManager the factory offers, or null if there is none or the
     * factory fails.
     */
    private static X509TrustManager findSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        // With no platform manager, a server is never accepted.
        if (systemTrustManager == null) {
            throw new CertificateException("No system trust manager available");
        }
        // Throws CertificateException when the chain does not verify, which aborts the TLS
        // handshake.
        systemTrustManager.checkServerTrusted(x509Certificates, s);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
