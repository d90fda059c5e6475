// Stand-in for ThinDownloadManager (the library is not served by a registry): runs each request as a
// plain HTTP GET into its destination file on a small thread pool, retries failed attempts as the
// request's retry policy says, and reports progress, completion and failure on the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {

    private static final int ERROR_FILE_ERROR = 1001;
    private static final int ERROR_UNHANDLED_HTTP_CODE = 1002;
    private static final int ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES = 1009;

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();

    public ThinDownloadManager() {
        this(3);
    }

    public ThinDownloadManager(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    public long add(final DownloadRequest request) {
        final int id = NEXT_ID.getAndIncrement();
        request.downloadId = id;
        requests.put(id, request);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(request);
                requests.remove(id);
            }
        });
        return id;
    }

    public int cancel(int downloadId) {
        DownloadRequest request = requests.remove(downloadId);
        if (request == null) {
            return 0;
        }
        request.cancelled = true;
        return 1;
    }

    public void cancelAll() {
        for (DownloadRequest request : requests.values()) {
            request.cancelled = true;
        }
        requests.clear();
    }

    public void release() {
        executor.shutdown();
    }

    private void download(DownloadRequest request) {
        while (!request.cancelled) {
            int timeout = request.retryPolicy.getCurrentTimeout();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                connection.setInstanceFollowRedirects(true);
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    if (code >= 500 && request.retryPolicy.retry()) {
                        continue;
                    }
                    fail(request, ERROR_UNHANDLED_HTTP_CODE, "Unhandled HTTP response:" + code);
                    return;
                }
                long total = connection.getContentLength();
                if (!write(request, connection.getInputStream(), total)) {
                    return;
                }
                complete(request);
                return;
            } catch (FileWriteException e) {
                fail(request, ERROR_FILE_ERROR, e.getMessage());
                return;
            } catch (IOException e) {
                if (!request.retryPolicy.retry()) {
                    fail(request, ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES, "Connection time out after maximum retires attempted");
                    return;
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /** Copies the body into the destination file; false when the request was cancelled meanwhile. */
    private boolean write(DownloadRequest request, InputStream in, long total) throws IOException {
        File file = new File(request.destinationUri.getPath());
        OutputStream out;
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            throw new FileWriteException(e.getMessage());
        }
        try {
            byte[] buffer = new byte[8192];
            long current = 0;
            int lastProgress = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (request.cancelled) {
                    return false;
                }
                try {
                    out.write(buffer, 0, read);
                } catch (IOException e) {
                    throw new FileWriteException(e.getMessage());
                }
                current += read;
                if (total > 0) {
                    int progress = (int) (current * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        progress(request, current, total, progress);
                    }
                }
            }
            return !request.cancelled;
        } finally {
            in.close();
            out.close();
        }
    }

    private void progress(final DownloadRequest request, final long current, final long total, final int progress) {
        final DownloadStatusListener listener = request.listener;
        if (listener == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!request.cancelled) {
                    listener.onProgress(request.downloadId, current, total, progress);
                }
            }
        });
    }

    private void complete(final DownloadRequest request) {
        final DownloadStatusListener listener = request.listener;
        if (listener == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadComplete(request.downloadId);
            }
        });
    }

    private void fail(final DownloadRequest request, final int code, final String message) {
        final DownloadStatusListener listener = request.listener;
        if (listener == null || request.cancelled) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed(request.downloadId, code, message);
            }
        });
    }

    private static class FileWriteException extends IOException {
        FileWriteException(String message) {
            super(message);
        }
    }
}
