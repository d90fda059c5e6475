/*
 * Lets Volley's HurlStack obtain each HttpURLConnection from an HttpClientCore, which is built
 * with default HttpClientOptions when none is given.
 */
package unnamed;

import com.android.volley.toolbox.HurlStack;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HurlStack that opens its connections through a HttpClientCore.
 */
public class OkHurlStack extends HurlStack {
    private final HttpClientCore client;

    public OkHurlStack() {
        this(new HttpClientCore(new HttpClientOptions()));
    }

    public OkHurlStack(HttpClientCore client) {
        // A null client fails here rather than when the first request opens a connection.
        if (client == null) throw new NullPointerException("Client must not be null.");
        this.client = client;
    }

    @Override protected HttpURLConnection createConnection(URL url) {
        return client.open(url);
    }
}
