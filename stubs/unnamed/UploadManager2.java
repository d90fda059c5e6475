// Stands in for the cloud storage upload SDK's UploadManager: put() sends the file as one multipart
// form POST (fields token, key, file) to the configured zone's up_host on a background thread,
// reports progress from 0 to 1, polls the cancellation signal while sending, and calls the completion
// handler on the main thread with the host's JSON answer.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadManager2 {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final UploadConfiguration config;

    public UploadManager2(UploadConfiguration config) {
        this.config = config;
    }

    public void put(final String filePath, final String key, final String token,
            final UploadCompleteCallback complete, UploadOptions options) {
        final UploadOptions opts = options != null ? options : new UploadOptions(null, null, false, null, null);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                upload(new File(filePath), key, token, complete, opts);
            }
        });
    }

    private void upload(File file, final String key, String token, UploadCompleteCallback complete,
            UploadOptions opts) {
        if (isCancelled(opts)) {
            finish(complete, key, new ResponseInfo(ResponseInfo.CANCELLED, null, "cancelled by user"), null);
            return;
        }
        HttpURLConnection conn = null;
        try {
            String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
            StringBuilder fields = new StringBuilder();
            appendField(fields, boundary, "token", token);
            appendField(fields, boundary, "key", key);
            for (Map.Entry<String, String> e : opts.params.entrySet()) {
                appendField(fields, boundary, e.getKey(), e.getValue());
            }
            fields.append("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"file\"; filename=\"")
                    .append(file.getName()).append("\"\r\n")
                    .append("Content-Type: ").append(opts.mimeType).append("\r\n\r\n");
            byte[] head = fields.toString().getBytes("UTF-8");
            byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes("UTF-8");
            long fileLength = file.length();

            URL url = new URL(config.zone.up_host);
            conn = (HttpURLConnection) (config.proxy != null ? url.openConnection(config.proxy) : url.openConnection());
            conn.setConnectTimeout(config.timeoutSeconds * 1000);
            conn.setReadTimeout(config.timeoutSeconds * 1000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setFixedLengthStreamingMode(head.length + fileLength + tail.length);

            notifyProgress(opts, key, 0);
            InputStream in = new FileInputStream(file);
            try {
                OutputStream out = conn.getOutputStream();
                out.write(head);
                byte[] buffer = new byte[64 * 1024];
                long sent = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (isCancelled(opts)) {
                        conn.disconnect();
                        finish(complete, key, new ResponseInfo(ResponseInfo.CANCELLED, null, "cancelled by user"), null);
                        return;
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                    if (sent < fileLength) {
                        notifyProgress(opts, key, (double) sent / fileLength);
                    }
                }
                out.write(tail);
                out.close();
            } finally {
                in.close();
            }

            int status = conn.getResponseCode();
            String reqId = conn.getHeaderField("X-Reqid");
            InputStream body = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            JSONObject json = parse(body);
            String error = null;
            if (status != 200) {
                error = json != null ? json.optString("error", "status " + status) : "status " + status;
            } else {
                notifyProgress(opts, key, 1);
            }
            finish(complete, key, new ResponseInfo(status, reqId, error), json);
        } catch (IOException e) {
            finish(complete, key, new ResponseInfo(ResponseInfo.NETWORK_ERROR, null, e.toString()), null);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void appendField(StringBuilder sb, String boundary, String name, String value) {
        sb.append("--").append(boundary).append("\r\n")
                .append("Content-Disposition: form-data; name=\"").append(name).append("\"\r\n\r\n")
                .append(value).append("\r\n");
    }

    private static JSONObject parse(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        try {
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (JSONException e) {
            return null;
        }
    }

    private static boolean isCancelled(UploadOptions opts) {
        return opts.cancellationSignal != null && opts.cancellationSignal.isCancelled();
    }

    private static void notifyProgress(final UploadOptions opts, final String key, final double percent) {
        if (opts.progressHandler == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                opts.progressHandler.progress(key, percent);
            }
        });
    }

    private static void finish(final UploadCompleteCallback complete, final String key, final ResponseInfo info,
            final JSONObject json) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                complete.onComplete(key, info, json);
            }
        });
    }
}
