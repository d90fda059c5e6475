package unnamed;

import java.net.URI;

public interface DownloadTask {

    void bindRequest(DownloadTask oldTask, RequestData request);

    void setRequest(RequestData request);

    void setUri(URI uri);

    void setHeaders(HeaderEntry[] headers);

    boolean isCancelled();

    void onStatus(int status);

    void onResult(int statusCode, HeaderEntry[] headers, byte[] body, Throwable error);

    void redirectTo(DownloadTask newTask, RequestData request);

    boolean isFinished();

    void start();

    void cancel();

    void onComplete();
}
