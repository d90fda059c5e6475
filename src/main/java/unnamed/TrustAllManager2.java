package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Defers both client and server certificate checks to the platform default trust manager. That
 * manager is rebuilt on every check.
 */
class TrustAllManager2 implements X509TrustManager {

	final TrustingSocketFactory factory;
	final HttpRequestManager manager;

	TrustAllManager2(TrustingSocketFactory factory, HttpRequestManager manager) {
		super();
		this.factory = factory;
		this.manager = manager;
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		systemTrustManager().checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		systemTrustManager().checkServerTrusted(chain, authType);
	}

	// the platform's default trust manager, backed by the system certificate store
	private static X509TrustManager systemTrustManager() throws CertificateException {
		try {
			TrustManagerFactory tmf = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					return (X509TrustManager) tm;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		throw new CertificateException("No system X509TrustManager");
	}
}
