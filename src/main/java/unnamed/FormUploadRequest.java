package unnamed;

import com.renvozo.zhi.beauty.model.FormImageModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * A POST to the video API sent as multipart/form-data: each parameter as a form field and each
 * image as a JPEG file part.
 */
class FormUploadRequest<T> extends PullRequest<T> {
    private static final String BOUNDARY = "----FormUploadRequestBoundary";
    private final List<FormImageModel> images;

    FormUploadRequest(String url, List<FormImageModel> images, Map<String, String> params, Class<T> cls, ResultCallback<T> listener) {
        super(1, url, params, cls, listener);
        this.images = images;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    write(out, "--" + BOUNDARY + "\r\n");
                    write(out, "Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n");
                    write(out, e.getValue() + "\r\n");
                }
            }
            if (images != null) {
                for (FormImageModel image : images) {
                    write(out, "--" + BOUNDARY + "\r\n");
                    write(out, "Content-Disposition: form-data; name=\"" + image.getName() + "\"; filename=\"" + image.getFileName() + "\"\r\n");
                    write(out, "Content-Type: " + image.getMime() + "\r\n\r\n");
                    out.write(image.getValue());
                    write(out, "\r\n");
                }
            }
            write(out, "--" + BOUNDARY + "--\r\n");
        } catch (IOException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }
}
