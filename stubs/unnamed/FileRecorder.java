// Stands in for the cloud storage upload SDK's FileRecorder: the directory where resumable uploads
// keep their progress records. This stand-in sends each file in one request, so it keeps no records.
package unnamed;

import java.io.File;
import java.io.IOException;

public final class FileRecorder {
    final String directory;

    public FileRecorder(String directory) throws IOException {
        File dir = new File(directory);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("mkdir failed: " + directory);
        }
        if (!dir.isDirectory()) {
            throw new IOException("not a directory: " + directory);
        }
        this.directory = directory;
    }
}
