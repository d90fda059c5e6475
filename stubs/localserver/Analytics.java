// Stand-in for the analytics service: it takes the uploaded logs (POST /analytics/plain, answered "T" when taken)
// and serves the upload settings (GET /analytics/config/<app key>.json). It keeps the logs as they came.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class Analytics {

    final List<byte[]> logs = new ArrayList<byte[]>();

    /** Upload every 90 s, a session ends after 10 s away, upload method 1 (when the app starts). */
    LocalServer.Reply handle(HttpExchange ex, String path) throws IOException {
        if (path.equals("/analytics/plain") && "POST".equals(ex.getRequestMethod())) {
            logs.add(ex.getRequestBody().readAllBytes());
            return LocalServer.Reply.text(200, "T");
        }
        if (path.startsWith("/analytics/config/") && path.endsWith(".json")) {
            return LocalServer.Reply.json(200, LocalServer.map("up_time", 90, "session_time", 10, "up_method", 1));
        }
        return null;
    }
}
