package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Uses its own TLS SSLContext for socket creation in place of the truststore given to super. Its
 * certificate checks come from TrustAllManager2.
 */
public class TrustingSocketFactory extends SSLSocketFactory {
	final HttpRequestManager manager;
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public TrustingSocketFactory(HttpRequestManager manager, KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);
		this.manager = manager;
		TrustManager tm = new TrustAllManager2(this,manager);
		// There are no key managers, so no client certificate is offered. A null SecureRandom
		// selects the default one.
		sslContext.init(null, new TrustManager[] { tm }, null);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		return sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}
}
