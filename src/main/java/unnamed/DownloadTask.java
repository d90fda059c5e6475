/*
 * Contract for an HTTP download task: callers attach a request, URI and headers, then start it and
 * receive status and result callbacks. A task can be cancelled, redirected to a new task, or take
 * over an old task's request through bindRequest.
 */
package unnamed;

import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpRequest;

public interface DownloadTask {

    void bindRequest(DownloadTask oldTask, HttpRequest request);

    void setRequest(HttpRequest request);

    void setUri(URI uri);

    void setHeaders(Header[] headers);

    boolean isCancelled();

    void onStatus(int status);

    void onResult(int statusCode, Header[] headers, byte[] body, Throwable error);

    void redirectTo(DownloadTask newTask, HttpRequest request);

    boolean isFinished();

    void start();

    void cancel();

    void onComplete();
}
