// Stands in for the cloud storage upload SDK's progress handler: told, on the main thread, how much
// of the file under key has been sent, from 0 to 1.
package unnamed;

public interface UploadProgressHandler {
    void progress(String key, double percent);
}
