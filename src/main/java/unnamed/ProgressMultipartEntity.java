/*
 * Multipart request body that reports upload progress. writeTo wraps the target stream in a
 * ProgressOutputStream, so bytes the parent writes are counted and reported with this entity's
 * content length.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

public class ProgressMultipartEntity extends MultipartEntity {
    private final ProgressListener progressListener;


    public ProgressMultipartEntity(ProgressListener progressListener) {
        super();
        this.progressListener = progressListener;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        super.writeTo(new ProgressOutputStream(this, outputStream, progressListener));
    }
}
