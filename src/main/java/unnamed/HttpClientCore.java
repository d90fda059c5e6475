package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the HTTP connections of the request queue, as plain HttpURLConnections.
 */
public class HttpClientCore {
    private final HttpClientOptions options;

    public HttpClientCore(HttpClientOptions options) {
        this.options = options;
    }

    public HttpURLConnection open(URL url) {
        try {
            return (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
