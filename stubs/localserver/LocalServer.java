// Stand-in for the app's back end: the video API server (served at the root, the app's debug_host),
// the sign-in service (account API, under /v2), the cloud upload host (/upload) and the media file
// host (/files/). One JDK HttpServer on 127.0.0.1 with a free port; all state is in memory (Store).
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalServer {

    /** The seeded phone account (user "Lina"); the app sends the password MD5-hashed. */
    public static final long SEED_USER_ID = Store.SEED_USER_ID;
    public static final String SEED_PHONE = Store.SEED_PHONE;
    public static final int SEED_PHONE_CC = 86;
    public static final String SEED_PASSWORD = Store.SEED_PASSWORD;
    /** A phone account with the seed password whose profile and bound Weibo the tests change. */
    public static final String EDITOR_PHONE = Store.EDITOR_PHONE;
    /** A user the seed user does not follow. */
    public static final long OTHER_USER_ID = Store.OTHER_USER_ID;
    /** A video by OTHER_USER_ID that the seed user has neither liked nor commented on. */
    public static final long SEED_VIDEO_ID = Store.SEED_VIDEO_ID;
    /** A video by the seed user. */
    public static final long SEED_USER_VIDEO_ID = 2001;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    private final HttpServer server;
    private final String url;
    private final Store store;
    private final VideoApi videoApi;
    private final AccountService accountService;
    private final Media media;
    private final Analytics analytics = new Analytics();

    private LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        store = new Store(url);
        videoApi = new VideoApi(store);
        accountService = new AccountService(store);
        media = new Media(store);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::dispatch);
        server.start();
    }

    public static LocalServer start() {
        try {
            return new LocalServer();
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the local server", e);
        }
    }

    public String url() {
        return url;
    }

    public static void main(String[] args) throws InterruptedException {
        LocalServer server = start();
        System.out.println(server.url());
        System.out.println("video API at " + server.url() + ", account API at " + server.url() + "/v2");
        Thread.currentThread().join();
    }

    /**
     * Publishes a release: from now on the auth check hands out its update notice, whose link is the installer,
     * served here, to apps older than it. A null version withdraws it.
     */
    public void publishRelease(String version, byte[] installer) {
        synchronized (store) {
            store.latestVersionName = version;
            store.latestVersion = version == null ? null : map("d", map("id", 1, "type", 1, "t", "Version " + version,
                    "c", "A new version is out.", "ot", store.putFile("release/beauty-" + version + ".apk", installer,
                            "application/vnd.android.package-archive")),
                    "aps", map("badge", 1, "sound", "default", "alert", map("body", "Version " + version)));
        }
    }

    /**
     * Posts a notice: from now on the notice request, made at every start, hands it out; its button opens the link
     * when there is one. A null title withdraws it.
     */
    public void postNotice(String title, String content, String link) {
        synchronized (store) {
            store.notice = title == null ? null : map("d", map("id", 2, "type", 1, "t", title, "c", content, "ot", link));
        }
    }

    // ---- read-only views of the state the app's jobs change, for tests

    public int playCount(long mediaId) {
        return read(() -> store.videos.containsKey(mediaId) ? store.videos.get(mediaId).plays : 0);
    }

    public boolean isPraised(long mediaId, long userId) {
        return read(() -> store.videos.containsKey(mediaId) && store.videos.get(mediaId).praisedBy.contains(userId));
    }

    public int commentCount(long mediaId) {
        return read(() -> store.commentsOf(mediaId).size());
    }

    public boolean isFollowing(long userId, long targetId) {
        return read(() -> store.users.containsKey(userId) && store.user(userId).following.contains(targetId));
    }

    public int unreadCount(long userId, String counter) {
        return read(() -> store.user(userId).unread.getOrDefault(counter, 0));
    }

    public long messageCount(long userId, int type) {
        return read(() -> store.messages.values().stream().filter(m -> m.userId == userId && m.type == type).count());
    }

    /** The user whose device the push client id reaches, or 0. */
    public long pushTokenUser(String clientId) {
        return read(() -> store.pushTokens.getOrDefault(clientId, 0L));
    }

    // ---- what other people do while the app under test is signed in, for tests

    public long addUser(String name) {
        return read(() -> store.newUser(name).id);
    }

    public void like(long userId, long mediaId) {
        read(() -> store.praise(userId, store.videos.get(mediaId)));
    }

    public void comment(long userId, long mediaId, String content) {
        read(() -> store.comment(userId, store.videos.get(mediaId), 0, content));
    }

    public void follow(long userId, long targetId) {
        read(() -> store.follow(userId, targetId));
    }

    /** A notice from the operators: a system message, with a link to open when scheme is not null. */
    public void sendNotice(long userId, String content, String scheme) {
        read(() -> {
            store.message(userId, 0, 4, 0, 0, content, scheme);
            return null;
        });
    }

    /** Reports in the order received, each as "<media|user|comment> <id> reason <reason id> by <user id>". */
    public List<String> complaints() {
        return read(() -> List.copyOf(store.complaints));
    }

    /** The analytics logs the app has uploaded, in order. */
    public List<byte[]> analyticsLogs() {
        return read(() -> new ArrayList<byte[]>(analytics.logs));
    }

    /** The user signed in on a session, 0 when signed out, -1 for an unknown session. */
    public long sessionUser(String sessionId) {
        return read(() -> store.sessions.getOrDefault(sessionId, -1L));
    }

    public List<String> feedback() {
        return read(() -> List.copyOf(store.feedback));
    }

    /** The profile of the user with a phone, or null: "name|description|gender|birthday|country/province/city|avatar|
     * bound platforms". */
    public String profile(String phone) {
        return read(() -> {
            Store.User u = store.userByPhone("", phone);
            return u == null ? null : u.name + "|" + u.description + "|" + u.gender + "|" + u.birthday + "|"
                    + u.countryId + "/" + u.provinceId + "/" + u.cityId + "|" + u.avatar + "|" + u.platforms.keySet();
        });
    }

    /** The last SMS code "sent" to a phone, as its owner reads it. */
    public String lastVerifyCode(String phone) {
        return read(() -> store.lastCodes.get(phone));
    }

    /** Adds a signed-up phone account, as a user who registered earlier; returns its id. */
    public long addPhoneUser(String name, String phone, String password) {
        return read(() -> {
            Store.User user = store.newUser(name);
            user.phone = phone;
            user.password = Store.digest("MD5", password.getBytes());
            return user.id;
        });
    }

    /** The user's newest video: title, description, tag ids, and the bytes of its uploaded source and cover. */
    public Map<String, Object> latestVideo(long userId) {
        return read(() -> {
            Store.Video last = null;
            for (Store.Video v : store.videos.values()) {
                last = v.userId == userId && (last == null || v.id > last.id) ? v : last;
            }
            if (last == null) {
                return null;
            }
            Store.StoredFile source = store.files.get(last.source.replace(store.filesUrl(), ""));
            Store.StoredFile cover = store.files.get(last.cover.replace(store.filesUrl(), ""));
            return map("id", last.id, "title", last.title, "description", last.description, "tags", last.tags,
                    "source", source == null ? null : source.data, "cover", cover == null ? null : cover.data);
        });
    }

    /** The newest video's id. */
    public long lastVideoId() {
        return read(() -> store.videos.keySet().stream().mapToLong(Long::longValue).max().orElse(0L));
    }

    /** Removes the videos made after the given one: a test that publishes leaves the feeds as it found them. */
    public void removeVideosAfter(long id) {
        read(() -> {
            new ArrayList<Store.Video>(store.videos.values()).stream().filter(v -> v.id > id).forEach(store::removeVideo);
            return null;
        });
    }

    /** Has the upload host refuse every upload (as when the cloud storage is down), or take them again. */
    public void refuseUploads(boolean refuse) {
        synchronized (store) {
            store.refuseUploads = refuse;
        }
    }

    /** Has the server answer every API request with 503 (as when it is down), or serve them again. */
    public void refuseRequests(boolean refuse) {
        synchronized (store) {
            store.refuseRequests = refuse;
        }
    }

    /** A user's videos, following and followers, as the API counts them. */
    public int[] counts(long userId) {
        return read(() -> new int[] {store.mediaCount(userId), store.user(userId).following.size(),
                store.user(userId).followers.size()});
    }

    private <T> T read(Supplier<T> reader) {
        synchronized (store) {
            return reader.get();
        }
    }

    // ---- routing

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/files/") && "GET".equals(ex.getRequestMethod())) {
                media.serve(ex, decode(path.substring("/files/".length()), false));
                return;
            }
            if (path.startsWith("/analytics/")) {
                Reply reply;
                synchronized (store) {
                    reply = analytics.handle(ex, path);
                }
                (reply == null ? Reply.text(404, "not found: " + path) : reply).send(ex);
                return;
            }
            // The video API appends GET parameters unencoded, so "+" stays a plus there.
            boolean plusIsSpace = "POST".equals(ex.getRequestMethod()) || path.startsWith("/v2/");
            Request request = Request.read(ex, plusIsSpace);
            Reply reply;
            synchronized (store) {
                if (store.refuseRequests) {
                    reply = Reply.text(503, "service unavailable");
                } else if (path.startsWith("/v2/")) {
                    reply = accountService.handle(request, path.substring(3));
                } else if (path.equals("/upload") || path.equals("/upload/")) {
                    reply = media.upload(request);
                } else if (path.startsWith("/page/")) {
                    reply = Media.page(decode(path.substring("/page/".length()), false));
                } else {
                    reply = videoApi.handle(request, path);
                }
            }
            if (reply == null) {
                reply = Reply.text(404, "not found: " + path);
            }
            reply.send(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Reply.text(500, String.valueOf(e)).send(ex);
        } finally {
            ex.close();
        }
    }

    // ---- requests and replies

    static final class Part {
        final String filename, type;
        final byte[] data;

        Part(String filename, String type, byte[] data) {
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    static final class Request {
        final Headers headers;
        final Map<String, String> params = new LinkedHashMap<String, String>();
        final Map<String, Part> files = new LinkedHashMap<String, Part>();

        private Request(Headers headers) {
            this.headers = headers;
        }

        static Request read(HttpExchange ex, boolean plusIsSpace) throws IOException {
            Request r = new Request(ex.getRequestHeaders());
            parseForm(ex.getRequestURI().getRawQuery(), plusIsSpace, r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = r.headers.getFirst("Content-Type");
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                parseMultipart(body, boundary(type), r);
            } else if (body.length > 0) {
                parseForm(new String(body, LATIN1), true, r.params);
            }
            return r;
        }

        String param(String name) {
            return params.get(name);
        }

        String param(String name, String fallback) {
            String v = params.get(name);
            return v == null ? fallback : v;
        }

        long num(String name) {
            try {
                return Long.parseLong(param(name, "").trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The session header is "<prefix>-SESSION-ID"; it is matched by its suffix. */
        String sessionId() {
            return header("-SESSION-ID");
        }

        /** The app's headers are "<prefix>-<name>"; one is matched by its suffix. */
        String header(String suffix) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().toUpperCase(Locale.ROOT).endsWith(suffix)
                        && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return "";
        }

        Part firstFile() {
            return files.isEmpty() ? null : files.values().iterator().next();
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<String, String>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(UTF8));
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(UTF8));
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        /** Always sends an exact Content-Length: never chunked. */
        void send(HttpExchange ex) throws IOException {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        }
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    // ---- lenient decoding: percent escapes, raw UTF-8 and raw Latin-1 all come out as text

    static String decode(String s, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                out.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else if (c == '+' && plusIsSpace) {
                out.write(' ');
            } else if (c < 256) {
                out.write(c);
            } else {
                int cp = s.codePointAt(i);
                byte[] b = new String(Character.toChars(cp)).getBytes(UTF8);
                out.write(b, 0, b.length);
                i += Character.charCount(cp) - 1;
            }
        }
        return new String(out.toByteArray(), UTF8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    private static void parseForm(String raw, boolean plusIsSpace, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq), plusIsSpace);
            if (!key.isEmpty()) {
                into.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1), plusIsSpace));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String boundary(String contentType) {
        Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(contentType);
        return m.find() ? m.group(1).trim() : "";
    }

    private static void parseMultipart(byte[] body, String boundary, Request r) {
        byte[] first = ("--" + boundary).getBytes(LATIN1);
        byte[] next = ("\r\n--" + boundary).getBytes(LATIN1);
        byte[] headEnd = "\r\n\r\n".getBytes(LATIN1);
        int pos = indexOf(body, first, 0);
        while (pos >= 0) {
            int p = pos + first.length;
            if (p + 1 >= body.length || (body[p] == '-' && body[p + 1] == '-')) {
                break;
            }
            p += 2;
            int end = indexOf(body, headEnd, p);
            if (end < 0) {
                break;
            }
            String head = new String(body, p, end - p, UTF8);
            int dataStart = end + 4;
            int dataEnd = indexOf(body, next, dataStart);
            if (dataEnd < 0) {
                break;
            }
            String name = headerValue(head, "(?:^|[;\\s])name=\"([^\"]*)\"");
            String filename = headerValue(head, "(?:^|[;\\s])filename=\"([^\"]*)\"");
            byte[] data = Arrays.copyOfRange(body, dataStart, dataEnd);
            if (name != null && filename != null) {
                r.files.put(name, new Part(filename, headerValue(head, "(?im)^content-type:\\s*(\\S+)"), data));
            } else if (name != null) {
                r.params.put(name, new String(data, UTF8));
            }
            pos = dataEnd + 2;
        }
    }

    private static String headerValue(String head, String regex) {
        Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
