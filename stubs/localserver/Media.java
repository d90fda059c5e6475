// Stand-in for the cloud storage the app uploads to and plays from: the form upload endpoint at the
// upload token's zone.up_host (multipart token/key/file -> {"hash","key"} with an X-Reqid header), stored
// files served back under the token's domain with Range support, and the small images, clip and web
// pages the seed data points at. The seed clip is placeholder bytes, not a playable MP4: the app's
// player is a stand-in.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import localserver.LocalServer.Reply;
import localserver.LocalServer.Request;

final class Media {

    private final Store store;

    Media(Store store) {
        this.store = store;
    }

    Reply upload(Request r) {
        String token = r.param("token");
        String key = r.param("key");
        LocalServer.Part file = r.files.get("file");
        String filename = token == null ? null : store.uploadTokens.get(token);
        if (store.refuseUploads) {
            return uploadError(503, "storage unavailable");
        }
        if (filename == null) {
            return uploadError(401, "bad token");
        }
        if (file == null || key == null || key.isEmpty()) {
            return uploadError(400, "token, key and file are required");
        }
        if (!key.startsWith(filename)) {
            return uploadError(403, "key does not match the token");
        }
        String type = file.type == null || file.type.equals("application/octet-stream") ? typeOf(key) : file.type;
        store.putFile(key, file.data, type);
        return Reply.json(200, LocalServer.map("hash", Store.digest("SHA-1", file.data), "key", key))
                .header("X-Reqid", store.randomHex(8));
    }

    private Reply uploadError(int status, String error) {
        return Reply.json(status, LocalServer.map("error", error)).header("X-Reqid", store.randomHex(8));
    }

    /** Serves a stored file: whole (200) or one byte range (206), always with an exact length. */
    void serve(HttpExchange ex, String key) throws IOException {
        Store.StoredFile f;
        synchronized (store) {
            f = store.files.get(key);
        }
        if (f == null) {
            Reply.text(404, "no such file: " + key).send(ex);
            return;
        }
        long total = f.data.length;
        long start = 0;
        long end = total - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String spec = range.substring(6).trim();
            int dash = spec.indexOf('-');
            try {
                if (dash > 0) {
                    start = Long.parseLong(spec.substring(0, dash).trim());
                    String last = spec.substring(dash + 1).trim();
                    if (!last.isEmpty()) {
                        end = Math.min(Long.parseLong(last), total - 1);
                    }
                    status = 206;
                } else if (dash == 0) {
                    start = Math.max(0, total - Long.parseLong(spec.substring(1).trim()));
                    status = 206;
                }
            } catch (NumberFormatException e) {
                start = 0;
                end = total - 1;
                status = 200;
            }
            if (status == 206 && (start >= total || start > end)) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
        }
        long length = end - start + 1;
        ex.getResponseHeaders().set("Content-Type", f.type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (status == 206) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + total);
        }
        ex.sendResponseHeaders(status, length > 0 ? length : -1);
        if (length > 0) {
            OutputStream out = ex.getResponseBody();
            try {
                out.write(f.data, (int) start, (int) length);
            } finally {
                out.close();
            }
        }
        ex.close();
    }

    /** A plain page for the web links the config and share info hand out. */
    static Reply page(String name) {
        String title = (name.isEmpty() ? "home" : name.replace('/', ' '))
                .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(LocalServer.UTF8));
    }

    static String typeOf(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (k.endsWith(".png")) {
            return "image/png";
        }
        if (k.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    /** A valid RGB PNG of one colour with a soft diagonal shading. */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0); // filter: none
                for (int x = 0; x < width; x++) {
                    int shade = 170 + 85 * (x + y) / (width + height);
                    raw.write(((rgb >> 16) & 255) * shade / 255);
                    raw.write(((rgb >> 8) & 255) * shade / 255);
                    raw.write((rgb & 255) * shade / 255);
                }
            }
            ByteArrayOutputStream deflated = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(deflated);
            z.write(raw.toByteArray());
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
                    .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", deflated.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(LocalServer.LATIN1);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        d.write(name);
        d.write(data);
        d.writeInt((int) crc.getValue());
        d.flush();
    }

    /** 200 KiB of fixed pseudo-random bytes standing in for a video. */
    static byte[] sampleClip() {
        byte[] data = new byte[200 * 1024];
        new Random(7).nextBytes(data);
        return data;
    }
}
