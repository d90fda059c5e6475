/*
 * Receives running byte counts while a request body is written.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(long bytesWritten, long totalBytes);
}
