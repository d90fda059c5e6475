// Stands in for the cloud storage upload SDK's cancellation signal: polled by the upload while it
// sends; true stops the upload, which then completes as cancelled.
package unnamed;

public interface UploadCancellationHandler {
    boolean isCancelled();
}
