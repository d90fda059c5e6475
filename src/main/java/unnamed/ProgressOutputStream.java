/*
 * Counts the bytes that pass through to the wrapped stream. After each write it reports the
 * running total and the entity's content length to the listener. The count starts at zero for each
 * new stream, so each writeTo call restarts it.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends FilterOutputStream {

    final ProgressMultipartEntity entity;
    private final ProgressListener listener;
    private long bytesWritten;

    public ProgressOutputStream(ProgressMultipartEntity progressMultipartEntity, OutputStream outputStream,
                                ProgressListener listener) {
        super(outputStream);
        this.entity = progressMultipartEntity;
        this.listener = listener;
        this.bytesWritten = 0L;
    }

    /**
     * 重写FilterOutputStream中的write方法,获取写入字节数并调整进度条
     */
    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        // Writing straight to out skips FilterOutputStream's array write, which would route each
        // byte through write(int) and count it twice.
        out.write(buffer, offset, length);
        bytesWritten += length;
        if ((listener != null)) {
            // For example, after three 4096-byte writes into a 20000-byte body, the listener sees
            // 12288 of 20000.
            listener.onProgress(bytesWritten, entity.getContentLength());
        }
    }

    @Override
    public void write(int oneByte) throws IOException {
        out.write(oneByte);
        bytesWritten += 1;
        if ((listener != null)) {
            listener.onProgress(bytesWritten, entity.getContentLength());
        }

    }
}
