/*
 * FileDownloadHandler variant that continues a partial download by asking the server only for the
 * bytes the local file lacks.
 */
package unnamed;

import org.apache.http.client.methods.HttpUriRequest;

public abstract class RangeResumeHandler extends FileDownloadHandler {

    private long resumeOffset;
    private boolean resuming;

    /**
     * With an existing, writable 1000-byte file, the request gets "Range: bytes=1000-" and
     * resuming becomes true; a missing or empty file adds no header.
     */
    public void addRangeHeader(HttpUriRequest request) {
        if (file.exists() && file.canWrite()) {
            resumeOffset = file.length();
        }

        if (resumeOffset > 0L) {
            resuming = true;
            request.setHeader("Range", "bytes=" + resumeOffset + "-");
        }
    }

}
