// Stands in for the cloud storage upload SDK's per-upload options: extra form fields, the file's MIME
// type, whether to send a CRC, and the progress and cancellation handlers.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class UploadOptions {
    final Map<String, String> params;
    final String mimeType;
    final boolean checkCrc;
    final UploadProgressHandler progressHandler;
    final UploadCancellationHandler cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
            UploadProgressHandler progressHandler, UploadCancellationHandler cancellationSignal) {
        this.params = params == null ? new HashMap<String, String>() : params;
        this.mimeType = mimeType == null || mimeType.isEmpty() ? "application/octet-stream" : mimeType;
        this.checkCrc = checkCrc;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
