// Stand-in for the data behind the app's video API and sign-in service: users with their phone
// accounts, videos, comments, likes, follows, tags, topics, banners, messages, unread counts, sessions,
// tokens, verify codes and stored files, all in memory, plus the seed data every screen starts from.
// Callers hold the Store's lock.
package localserver;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

final class Store {

    static final long SEED_USER_ID = 1001, OTHER_USER_ID = 1003;
    static final long SEED_VIDEO_ID = 2011, SEED_TAG_ID = 11, SEED_TOPIC_ID = 21;
    static final String SEED_PHONE = "13800000001", SEED_PHONE_CC = "86", SEED_PASSWORD = "123456";
    /** A phone account (password SEED_PASSWORD, Weibo bound) whose profile and bindings the account tests change. */
    static final String EDITOR_PHONE = "13800000005";
    /** Unread counter names by message type: 1 praise, 2 comment, 3 follower, 4 system. */
    static final String[] UNREAD_BY_TYPE = {"", "praise", "comment", "follower", "system"};

    static final class User {
        final long id;
        String name, avatar, birthday = "", description = "", city = "", phone, phoneCc = SEED_PHONE_CC;
        String password; // as the app sends it: hex MD5 of what the user typed
        int gender, countryId, provinceId, cityId, famous, canPublish = 1;
        boolean profileDone = true; // false until a new account fills in its profile
        final Map<String, String> platforms = new TreeMap<String, String>(); // platform -> screen name
        final Set<Long> following = new LinkedHashSet<Long>(), followers = new LinkedHashSet<Long>();
        final Set<Long> praised = new LinkedHashSet<Long>();
        final Map<String, Integer> unread = new HashMap<String, Integer>();

        User(long id) {
            this.id = id;
        }
    }

    static final class Video {
        final long id, userId;
        final String created;
        String title, description, source, cover, coverThumb;
        int duration, plays;
        float scale = 1f;
        int type; // 0 a video, 1 an image-text article with content (HTML) and images
        String content;
        List<Map<String, Object>> images;
        List<Long> tags;
        long topicId;
        final Set<Long> praisedBy = new LinkedHashSet<Long>();

        Video(long id, long userId, String created) {
            this.id = id;
            this.userId = userId;
            this.created = created;
        }
    }

    static final class Comment {
        long id, mediaId, userId, targetCommentId, targetUserId;
        String content, created;
    }

    static final class Message {
        long id, userId, fromUserId, mediaId, commentId;
        int type;
        String content, scheme, created;
    }

    /** A tag or a topic. */
    static final class Tag {
        final long id;
        final String name, cover, created;

        Tag(long id, String name, String cover, String created) {
            this.id = id;
            this.name = name;
            this.cover = cover;
            this.created = created;
        }
    }

    static final class StoredFile {
        final byte[] data;
        final String type;

        StoredFile(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    final String base;
    final Random random = new Random();
    final Map<Long, User> users = new LinkedHashMap<Long, User>();
    final Map<Long, Video> videos = new LinkedHashMap<Long, Video>();
    final Map<Long, Comment> comments = new LinkedHashMap<Long, Comment>();
    final Map<Long, Message> messages = new LinkedHashMap<Long, Message>();
    final Map<Long, Tag> tags = new LinkedHashMap<Long, Tag>();
    final Map<Long, Tag> topics = new LinkedHashMap<Long, Tag>();
    final List<Map<String, Object>> banners = new ArrayList<Map<String, Object>>();
    final Map<String, Long> sessions = new HashMap<String, Long>();        // session id -> user id, 0 = signed out
    final Map<String, String> clientVersions = new HashMap<String, String>(); // session id -> the app's version
    final Map<String, Long> accessTokens = new HashMap<String, Long>();    // account access token -> user id
    final Map<String, Long> initialTokens = new HashMap<String, Long>();   // initial_login_token -> user id
    final Map<String, Long> externalLogins = new HashMap<String, Long>();  // "platform:account" -> user id
    final Map<String, String> bindTokens = new HashMap<String, String>();  // initial_bind_token -> "platform:account"
    final Map<String, String> verifyCodes = new HashMap<String, String>(); // "cc:phone:type" -> code
    final Map<String, String> lastCodes = new HashMap<String, String>();   // phone -> last code sent
    final Map<Long, String> pendingPhones = new HashMap<Long, String>();   // user id -> "cc:phone" to change to
    final Map<String, StoredFile> files = new LinkedHashMap<String, StoredFile>();
    final Map<String, String> uploadTokens = new HashMap<String, String>(); // upload token -> file name
    boolean refuseUploads, refuseRequests;
    final Map<String, Long> pushTokens = new HashMap<String, Long>();      // push client id -> user id
    final List<String> feedback = new ArrayList<String>(), complaints = new ArrayList<String>();
    final Map<String, String> accuseReasons = new LinkedHashMap<String, String>();
    final Map<String, Integer> countries = new LinkedHashMap<String, Integer>();
    final String bundleVersion = "1.0";
    final int mediaDurationLimit = 60;
    Map<String, Object> latestVersion; // the update notice check.json hands out; none until a release is published
    String latestVersionName;
    Map<String, Object> notice; // the notice notice.json hands out; none until one is posted

    private long nextUser = 1001, nextVideo = 2001, nextComment = 3001, nextMessage = 4001, nextFile = 1;
    private long seedClock = -1;

    Store(String base) {
        this.base = base;
        seed();
    }

    // ---- lookups and counts

    User user(long id) {
        return users.get(id);
    }

    User userByPhone(String cc, String phone) {
        return users.values().stream().filter(u -> phone.equals(u.phone) && (cc.isEmpty() || cc.equals(u.phoneCc)))
                .findFirst().orElse(null);
    }

    List<Video> videosNewestFirst() {
        List<Video> list = new ArrayList<Video>(videos.values());
        Collections.reverse(list);
        return list;
    }

    /** Newest first. */
    List<Comment> commentsOf(long mediaId) {
        List<Comment> list = comments.values().stream().filter(c -> c.mediaId == mediaId).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    boolean hasCommented(long userId, long mediaId) {
        return comments.values().stream().anyMatch(c -> c.mediaId == mediaId && c.userId == userId);
    }

    int mediaCount(long userId) {
        return (int) videos.values().stream().filter(v -> v.userId == userId).count();
    }

    int playCount(long userId) {
        return videos.values().stream().filter(v -> v.userId == userId).mapToInt(v -> v.plays).sum();
    }

    int tagCount(long tagId) {
        return (int) videos.values().stream().filter(v -> v.tags.contains(tagId)).count();
    }

    /** Likes, comments and plays, for the "hot" orders. */
    int score(Video v) {
        return v.praisedBy.size() * 3 + commentsOf(v.id).size() * 2 + v.plays;
    }

    /** Tag names, most used first (plain words: the app re-parses each one as bare JSON). */
    List<String> hotKeywords() {
        return tags.values().stream().sorted((a, b) -> tagCount(b.id) - tagCount(a.id)).map(t -> t.name)
                .collect(Collectors.toList());
    }

    // ---- changes (each also writes the messages and unread counts it causes)

    User newUser(String name) {
        User u = new User(nextUser++);
        u.name = name != null ? name : "User" + u.id;
        u.avatar = putFile("seed/avatar_" + u.id + ".png", Media.png(64, 64, color(u.id)), "image/png");
        users.put(u.id, u);
        message(u.id, 0, 4, 0, 0, "Welcome, " + u.name + "! Share your first video.", null);
        return u;
    }

    Video addVideo(long userId, String title, String description, String source, String cover, int duration,
                   List<Long> tagIds, long topicId) {
        Video v = new Video(nextVideo++, userId, now());
        v.title = title;
        v.description = description;
        v.source = source;
        v.cover = v.coverThumb = cover;
        v.duration = duration;
        v.tags = tagIds;
        v.topicId = topicId;
        videos.put(v.id, v);
        for (long follower : user(userId).followers) {
            bump(follower, "subscribe");
        }
        return v;
    }

    void removeVideo(Video v) {
        videos.remove(v.id);
        comments.values().removeIf(c -> c.mediaId == v.id);
        messages.values().removeIf(m -> m.mediaId == v.id);
        for (User u : users.values()) {
            u.praised.remove(v.id);
        }
    }

    boolean praise(long userId, Video v) {
        if (!v.praisedBy.add(userId)) {
            return false;
        }
        user(userId).praised.add(v.id);
        message(v.userId, userId, 1, v.id, 0, "liked your video " + v.title, mediaScheme(v.id));
        return true;
    }

    boolean unpraise(long userId, Video v) {
        user(userId).praised.remove(v.id);
        return v.praisedBy.remove(userId);
    }

    /** A comment, or a reply when targetCommentId names a comment on the same video. */
    Comment comment(long userId, Video v, long targetCommentId, String content) {
        Comment target = comments.get(targetCommentId);
        Comment c = new Comment();
        c.id = nextComment++;
        c.mediaId = v.id;
        c.userId = userId;
        if (target != null && target.mediaId == v.id) {
            c.targetCommentId = target.id;
            c.targetUserId = target.userId;
        }
        c.content = content;
        c.created = now();
        comments.put(c.id, c);
        message(v.userId, userId, 2, v.id, c.id, content, mediaScheme(v.id));
        if (c.targetUserId != 0 && c.targetUserId != v.userId) {
            message(c.targetUserId, userId, 2, v.id, c.id, content, mediaScheme(v.id));
        }
        return c;
    }

    boolean follow(long userId, long targetId) {
        if (userId == targetId || !user(userId).following.add(targetId)) {
            return false;
        }
        user(targetId).followers.add(userId);
        message(targetId, userId, 3, 0, 0, user(userId).name + " started following you", null);
        return true;
    }

    boolean unfollow(long userId, long targetId) {
        user(targetId).followers.remove(userId);
        return user(userId).following.remove(targetId);
    }

    void message(long toUser, long fromUser, int type, long mediaId, long commentId, String content, String scheme) {
        if (toUser == fromUser || user(toUser) == null) {
            return;
        }
        Message m = new Message();
        m.id = nextMessage++;
        m.userId = toUser;
        m.fromUserId = fromUser;
        m.type = type;
        m.mediaId = mediaId;
        m.commentId = commentId;
        m.content = content;
        m.scheme = scheme;
        m.created = now();
        messages.put(m.id, m);
        bump(toUser, UNREAD_BY_TYPE[type]);
    }

    private void bump(long userId, String counter) {
        user(userId).unread.merge(counter, 1, Integer::sum);
    }

    // ---- sessions, tokens, verify codes, files

    String newSession(String clientVersion) {
        String id = randomHex(16);
        sessions.put(id, 0L);
        clientVersions.put(id, clientVersion);
        return id;
    }

    /** Whether the published release is newer than the version the session's app sent, part by part. */
    boolean releaseNewerFor(String sessionId) {
        String[] release = latestVersionName.split("\\.");
        String[] app = clientVersions.getOrDefault(sessionId, "").split("\\.");
        for (int i = 0; i < Math.max(release.length, app.length); i++) {
            int a = i < release.length ? versionPart(release[i]) : 0, b = i < app.length ? versionPart(app[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private static int versionPart(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    String issue(Map<String, Long> tokens, long userId) {
        String token = randomHex(20);
        tokens.put(token, userId);
        return token;
    }

    /** "Sends" a six-digit SMS code; tests read it back with lastVerifyCode. */
    void sendCode(String cc, String phone, String type) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        verifyCodes.put(cc + ":" + phone + ":" + type, code);
        lastCodes.put(phone, code);
    }

    boolean checkCode(String cc, String phone, String type, String code, boolean consume) {
        String key = cc + ":" + phone + ":" + type;
        boolean ok = code != null && code.equals(verifyCodes.get(key));
        if (ok && consume) {
            verifyCodes.remove(key);
        }
        return ok;
    }

    String putFile(String key, byte[] data, String type) {
        files.put(key, new StoredFile(data, type));
        return filesUrl() + key;
    }

    String filesUrl() {
        return base + "/files/";
    }

    long nextFileNumber() {
        return nextFile++;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format(Locale.ROOT, "%02x", x & 255));
        }
        return s.toString();
    }

    static String digest(String algorithm, byte[] data) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String mediaScheme(long mediaId) {
        return "mtbeauty://media?id=" + mediaId;
    }

    static int color(long n) {
        int[] palette = {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8, 0x4DB6AC, 0xF06292, 0x9575CD};
        return palette[(int) (n % palette.length)];
    }

    /** Seed items get times spread over the past two days; later items get the real time. */
    private String now() {
        long t = System.currentTimeMillis();
        if (seedClock >= 0) {
            seedClock += 17 * 60 * 1000L;
            t = seedClock;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(t));
    }

    // ---- seed data

    private void seed() {
        seedClock = System.currentTimeMillis() - 2 * 24 * 3600 * 1000L;
        String[][] people = {{"Lina", "Shanghai", "Dancer and traveller"}, {"Marco", "Milan", "Street food hunter"},
                {"Yuki", "Osaka", "Cats, parrots and noodles"}, {"Sam", "Austin", "Trails and city lights"}};
        for (int i = 0; i < people.length; i++) {
            User u = newUser(people[i][0]);
            u.gender = 2 - i % 2;
            u.city = people[i][1];
            u.description = people[i][2];
            u.countryId = 1 + i;
            u.provinceId = 10 + i;
            u.cityId = 100 + i;
        }
        User lina = user(SEED_USER_ID);
        lina.phone = SEED_PHONE;
        lina.password = digest("MD5", SEED_PASSWORD.getBytes());
        lina.birthday = "1995-06-01";
        lina.famous = 1;
        User nora = newUser("Nora");
        nora.phone = EDITOR_PHONE;
        nora.password = lina.password;
        nora.platforms.put("weibo", "Nora on Weibo");

        String[] tagNames = {"Dance", "Travel", "Food", "Pets"};
        for (int i = 0; i < tagNames.length; i++) {
            long id = SEED_TAG_ID + i;
            tags.put(id, new Tag(id, tagNames[i], putFile("seed/tag_" + id + ".png", Media.png(80, 80, color(i + 3)),
                    "image/png"), now()));
        }
        String[] topicNames = {"Summer", "Cooking"};
        for (int i = 0; i < topicNames.length; i++) {
            long id = SEED_TOPIC_ID + i;
            topics.put(id, new Tag(id, topicNames[i], putFile("seed/topic_" + id + ".png",
                    Media.png(120, 60, color(i + 5)), "image/png"), now()));
        }
        // Banners link only to what the app's router opens: here a video of the Summer topic (Beach sunset) and a tag.
        String[][] bannerInfo = {{"Summer moments", mediaScheme(2004)},
                {"Learn to dance", "mtbeauty://tag?id=" + SEED_TAG_ID + "&name=" + tagNames[0]}};
        for (int i = 0; i < bannerInfo.length; i++) {
            String image = putFile("seed/banner_" + (31 + i) + ".png", Media.png(160, 60, color(i + 1)), "image/png");
            banners.add(LocalServer.map("id", 31 + i, "title", bannerInfo[i][0], "source", image,
                    "scheme", bannerInfo[i][1], "duration", 3));
        }
        // Web banners: a plain web link, and a page about a video that opens in the web feed screen.
        banners.add(LocalServer.map("id", 33, "title", "Our story", "scheme", base + "/page/story", "duration", 3,
                "source", putFile("seed/banner_33.png", Media.png(160, 60, color(3)), "image/png")));
        banners.add(LocalServer.map("id", 34, "title", "Behind the moves", "duration", 3,
                "scheme", "mtbeauty://webview?media_id=" + SEED_VIDEO_ID + "&user_id=" + SEED_USER_ID + "&url="
                        + base + "/page/behind",
                "source", putFile("seed/banner_34.png", Media.png(160, 60, color(4)), "image/png")));

        follow(1001, 1002);
        follow(1002, 1003);
        follow(1003, 1001);
        follow(1004, 1001);
        follow(1004, 1002);

        // Three videos per tag, owners in turn; Dance and Travel are in the Summer topic, Food in Cooking.
        String[] titles = {"Morning dance", "Salsa steps", "Hip hop basics", "Beach sunset", "Mountain trail",
                "City lights", "Street food tour", "Noodle night", "Dumpling class", "Cat nap", "Parrot talks",
                "Puppy playtime"};
        byte[] clip = Media.sampleClip();
        for (int i = 0; i < titles.length; i++) {
            int tag = i / 3;
            long topic = tag < 2 ? SEED_TOPIC_ID : tag == 2 ? SEED_TOPIC_ID + 1 : 0;
            Video v = addVideo(1001 + (i % 4), titles[i], titles[i] + " #" + tagNames[tag], null, null, 8 + i,
                    new ArrayList<Long>(Arrays.asList(SEED_TAG_ID + tag)), topic);
            v.cover = putFile("seed/cover_" + v.id + ".png", Media.png(60, 80, color(v.id)), "image/png");
            v.coverThumb = putFile("seed/thumb_" + v.id + ".png", Media.png(30, 40, color(v.id)), "image/png");
            v.source = putFile("seed/video_" + v.id + ".mp4", clip, "video/mp4");
            v.scale = 80f / 60f;
            v.plays = 20 + 7 * i;
        }
        // One of them is an image-text article: its text and three pictures.
        Video article = videos.get(2008L);
        article.type = 1;
        article.content = "<p>Hand-pulled noodles, from dough to bowl.</p>";
        article.source = "Noodle House Journal"; // an article's source is where it comes from, not a file
        article.images = new ArrayList<Map<String, Object>>();
        for (int i = 1; i <= 3; i++) {
            article.images.add(LocalServer.map("pic", putFile("seed/article_2008_" + i + ".png",
                    Media.png(120, 90, color(i + 5)), "image/png"), "title", "Step " + i, "description", "Noodles " + i));
        }
        praise(1002, videos.get(2001L));
        praise(1003, videos.get(2001L));
        praise(1001, videos.get(2002L));
        praise(1004, videos.get(2005L));
        praise(1001, videos.get(2012L));
        praise(1003, videos.get(2012L));
        Comment first = comment(1002, videos.get(2001L), 0, "Great moves!");
        comment(1001, videos.get(2001L), first.id, "Thanks!");
        comment(1004, videos.get(2007L), 0, "Where is this stall?");
        comment(1002, videos.get(SEED_VIDEO_ID), 0, "Clever bird");

        String[] reasons = {"Spam", "Violence", "Nudity", "Copyright", "Other"};
        for (int i = 0; i < reasons.length; i++) {
            accuseReasons.put(String.valueOf(i + 1), reasons[i]);
        }
        countries.put("China", 86);
        countries.put("Japan", 81);
        countries.put("United States", 1);
        countries.put("Italy", 39);
        countries.put("United Kingdom", 44);
        seedClock = -1;
    }
}
