// Stand-in for the app's video API server (the host the app reads from debug_host): sessions, feeds,
// videos, comments, likes, follows, tags, topics, search, messages, unread counts, share info,
// complaints, feedback, push tokens and upload tokens, answered from Store in the
// {"code","msg","data"} envelope. Calls whose callback expects no data get no "data" at all.
package localserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import localserver.LocalServer.Reply;
import localserver.LocalServer.Request;
import localserver.Store.Comment;
import localserver.Store.Message;
import localserver.Store.Tag;
import localserver.Store.User;
import localserver.Store.Video;

import static java.util.stream.Collectors.toList;
import static localserver.LocalServer.map;

final class VideoApi {

    static final int PAGE_SIZE = 10;
    // Business errors are HTTP 200 with a numeric code.
    static final int SESSION_EXPIRED = 40000;  // the app drops its session id and asks for a new one
    static final int LOGIN_REQUIRED = 40101, BAD_ACCESS_TOKEN = 40102, BAD_PARAM = 40107, FOLLOW_SELF = 40108;
    static final int MEDIA_GONE = 40302;       // the app's play callback marks the video unavailable
    static final int NOT_FOUND = 40400, FORBIDDEN = 40403, PUBLISH_FORBIDDEN = 40507;
    static final int NOT_DONE_YET = 50201, ALREADY_DONE = 50202; // undo of a missing / repeat of a like or follow

    private static final Set<String> NEEDS_LOGIN = paths("/user/get_current.json", "/user/update.json",
            "/upload/avatar.json", "/upload/get_token.json", "/media/create.json", "/media/delete.json",
            "/comment/create.json", "/comment/delete.json", "/praise/create.json", "/praise/cancel.json",
            "/friend/create.json", "/friend/remove.json", "/message/get.json", "/message/delete.json",
            "/message/clear.json", "/accuse/media.json", "/accuse/user.json", "/accuse/comment.json");
    private static final Set<String> NEEDS_MEDIA = paths("/media/get.json", "/media/play.json", "/media/delete.json",
            "/comment/get_list.json", "/comment/create.json", "/praise/create.json", "/praise/cancel.json",
            "/share/media.json", "/accuse/media.json");
    private static final Set<String> NEEDS_USER = paths("/user/get.json", "/friend/create.json",
            "/friend/remove.json", "/friend/get_list.json", "/follower/get_list.json", "/share/user.json",
            "/accuse/user.json");

    private final Store store;

    VideoApi(Store store) {
        this.store = store;
    }

    Reply handle(Request r, String path) {
        if (path.equals("/auth/get_session_id.json")) {
            return ok(map("session_id", store.newSession(r.header("-CLIENT-VERSION"))));
        }
        String sid = r.sessionId();
        Long session = store.sessions.get(sid);
        if (path.equals("/auth/logout.json")) {
            if (session != null) {
                store.sessions.put(sid, 0L);
            }
            return ok();
        }
        if (session == null) {
            return fail(SESSION_EXPIRED, "session expired");
        }
        long me = session;
        User user = store.user(me);
        Video video = store.videos.get(r.num("media_id"));
        User target = store.user(r.num("user_id"));
        Tag tag = store.tags.get(r.num("tag_id"));
        Tag topic = store.topics.get(r.num("topic_id"));
        if (user == null && NEEDS_LOGIN.contains(path)) {
            return fail(LOGIN_REQUIRED, "please log in first");
        }
        if (video == null && NEEDS_MEDIA.contains(path)) {
            return fail(MEDIA_GONE, "this video is no longer available");
        }
        if (target == null && NEEDS_USER.contains(path)) {
            return fail(NOT_FOUND, "no such user");
        }
        switch (path) {
            case "/auth/login.json": {
                Long id = store.accessTokens.get(r.param("access_token", ""));
                if (id == null) {
                    return fail(BAD_ACCESS_TOKEN, "invalid access_token");
                }
                store.sessions.put(sid, id);
                return ok(userJson(store.user(id), id));
            }
            case "/auth/check.json":
                return ok(map("session_status", user != null ? 0 : 1, "locale", 0, "latest_version",
                        store.latestVersion != null && store.releaseNewerFor(sid) ? store.latestVersion : null));
            case "/common/notice.json":
                return ok(store.notice); // no data while no notice is posted
            case "/common/config.json":
                return ok(config());
            case "/common/bundle_version":
                return ok(map("version", store.bundleVersion));
            case "/common/feedback.json":
                if (r.param("content", "").trim().isEmpty()) {
                    return fail(BAD_PARAM, "content is required");
                }
                store.feedback.add(me + ": " + r.param("content").trim() + " / " + r.param("contact_info", ""));
                return ok();
            case "/unread/get.json": {
                Map<String, Object> counts = map();
                for (String key : new String[]{"follower", "subscribe", "comment", "praise", "system"}) {
                    Integer n = user == null ? null : user.unread.get(key);
                    counts.put(key, n == null ? 0 : n);
                }
                return ok(counts);
            }
            case "/unread/clear.json":
                if (user != null) {
                    user.unread.remove(r.param("type", ""));
                }
                return ok();
            case "/push_token/create.json":
            case "/push_token/update.json": {
                String token = r.param("token", "");
                String next = path.contains("update") ? r.param("new_token", "") : token;
                if (token.isEmpty()) {
                    return fail(BAD_PARAM, "token is required");
                }
                store.pushTokens.remove(token);
                if (!next.isEmpty()) {
                    store.pushTokens.put(next, me);
                }
                return ok();
            }

            case "/user/get_current.json":
                return ok(userJson(user, me));
            case "/user/get.json":
                return ok(userJson(target, me));
            case "/user/update.json":
                updateUser(user, r);
                return ok(userJson(user, me));
            case "/upload/avatar.json": {
                LocalServer.Part image = r.firstFile();
                if (image == null) {
                    return fail(BAD_PARAM, "an image is required");
                }
                user.avatar = store.putFile("avatar/" + me + "_" + store.nextFileNumber() + ".jpg", image.data,
                        image.type != null ? image.type : "image/jpeg");
                // Also applied to the profile. The app reads a String reply from an array, each element through Gson,
                // so the element is the URL as JSON text.
                return ok(List.of(LocalServer.GSON.toJson(user.avatar)));
            }
            case "/upload/get_token.json": {
                String filename = "u" + me + "_" + store.nextFileNumber();
                String token = store.randomHex(16);
                store.uploadTokens.put(token, filename);
                return ok(map("token", token, "filename", filename, "domain", store.filesUrl(),
                        "zone", map("up_host", store.base + "/upload")));
            }

            case "/feed/hot_timeline.json":
                return page(r, videos(v -> true, me), "media_id");
            case "/feed/friend_timeline.json":
                return page(r, videos(v -> user != null && user.following.contains(v.userId), me), "media_id");
            case "/feed/tag_timeline.json":
                return page(r, videos(v -> v.tags.contains(r.num("tag_id")), me), "media_id");
            case "/feed/tag_hot_timeline.json": // by likes, comments and plays; ties stay newest first
                return page(r, videos(store.videosNewestFirst().stream().filter(v -> v.tags.contains(r.num("tag_id")))
                        .sorted((a, b) -> store.score(b) - store.score(a)), me), "media_id");
            case "/feed/topic_timeline.json":
                return page(r, videos(v -> v.topicId == r.num("topic_id"), me), "media_id");
            case "/feed/user_timeline.json":
                return page(r, videos(v -> v.userId == r.num("user_id"), me), "media_id");
            case "/feed/praise_timeline.json": { // most recently liked first
                List<Long> ids = target == null ? new ArrayList<Long>() : new ArrayList<Long>(target.praised);
                Collections.reverse(ids);
                return page(r, videos(ids.stream().map(store.videos::get).filter(Objects::nonNull), me), "media_id");
            }
            case "/feed/comment_timeline.json": { // most recently commented first
                List<Comment> all = new ArrayList<Comment>(store.comments.values());
                Collections.reverse(all);
                return page(r, videos(all.stream().filter(c -> c.userId == r.num("user_id")).map(c -> c.mediaId)
                        .distinct().map(store.videos::get).filter(Objects::nonNull), me), "media_id");
            }

            case "/recommend/user.json": // users not followed yet, most followed first
                return page(r, users(store.users.values().stream()
                        .filter(u -> u.id != me && u.profileDone && (user == null || !user.following.contains(u.id)))
                        .sorted((a, b) -> b.followers.size() - a.followers.size()), me), "user_id");
            case "/friend/get_list.json":
            case "/follower/get_list.json": { // latest first
                List<Long> ids = new ArrayList<Long>(path.startsWith("/friend") ? target.following : target.followers);
                Collections.reverse(ids);
                return page(r, users(ids.stream().map(store::user), me), "user_id");
            }
            case "/friend/create.json":
                if (target.id == me) {
                    return fail(FOLLOW_SELF, "you cannot follow yourself");
                }
                return store.follow(me, target.id) ? ok() : fail(ALREADY_DONE, "already following");
            case "/friend/remove.json":
                return store.unfollow(me, target.id) ? ok() : fail(NOT_DONE_YET, "not following");

            case "/media/get.json":
                return ok(videoJson(video, me));
            case "/media/play.json":
                if (r.num("type") == 0) {
                    video.plays++;
                }
                return ok();
            case "/media/delete.json":
                if (video.userId != me) {
                    return fail(FORBIDDEN, "only the owner can delete this video");
                }
                store.removeVideo(video);
                return ok();
            case "/media/create.json":
                return createMedia(r, user);

            case "/comment/get_list.json":
                return page(r, store.commentsOf(video.id).stream().map(c -> commentJson(c, me)).collect(toList()), "comment_id");
            case "/comment/create.json":
                if (r.param("content", "").trim().isEmpty()) {
                    return fail(BAD_PARAM, "content is required");
                }
                return ok(commentJson(store.comment(me, video, r.num("target_comment_id"), r.param("content").trim()), me));
            case "/comment/delete.json": {
                Comment c = store.comments.get(r.num("comment_id"));
                if (c == null) {
                    return fail(NOT_FOUND, "no such comment");
                }
                Video of = store.videos.get(c.mediaId);
                if (c.userId != me && (of == null || of.userId != me)) {
                    return fail(FORBIDDEN, "you cannot delete this comment");
                }
                store.comments.remove(c.id);
                return ok();
            }
            case "/praise/create.json":
                return store.praise(me, video) ? ok() : fail(ALREADY_DONE, "already liked");
            case "/praise/cancel.json":
                return store.unpraise(me, video) ? ok() : fail(NOT_DONE_YET, "not liked yet");

            case "/share/media.json":
                return share(video.title, "media/" + video.id, video.cover);
            case "/share/user.json":
                return share(target.name, "user/" + target.id, target.avatar);
            case "/share/tag.json":
                return tag == null ? fail(NOT_FOUND, "no such tag") : share("#" + tag.name, "tag/" + tag.id, tag.cover);
            case "/share/topic.json":
                return topic == null ? fail(NOT_FOUND, "no such topic")
                        : share(topic.name, "topic/" + topic.id, topic.cover);

            case "/tag/get.json":
                return tag == null ? fail(NOT_FOUND, "no such tag") : ok(tagJson(tag));
            case "/tag/get_list.json":
                return ok(store.tags.values().stream().map(this::tagJson).collect(toList()));
            case "/topic/get.json":
                return topic == null ? fail(NOT_FOUND, "no such topic")
                        : ok(map("topic_id", topic.id, "name", topic.name, "cover_pic", topic.cover));

            case "/search/hot.json":
                return ok(store.hotKeywords());
            case "/search/user.json":
            case "/search/media.json": {
                String k = r.param("keyword", "").trim().toLowerCase();
                if (k.isEmpty()) {
                    return fail(BAD_PARAM, "keyword is required");
                }
                if (path.equals("/search/media.json")) {
                    return page(r, videos(store.videosNewestFirst().stream()
                            .filter(v -> (v.title + " " + v.description).toLowerCase().contains(k)), me), "media_id");
                }
                return page(r, users(store.users.values().stream().filter(u -> u.name.toLowerCase().contains(k)), me),
                        "user_id");
            }

            case "/message/get_list.json": {
                List<Message> all = new ArrayList<Message>(store.messages.values());
                Collections.reverse(all);
                return page(r, all.stream().filter(m -> m.userId == me && m.type == r.num("type"))
                        .map(m -> messageJson(m, me)).collect(toList()), "message_id");
            }
            case "/message/get.json":
            case "/message/delete.json": {
                Message m = store.messages.get(r.num("message_id"));
                if (m == null || m.userId != me) {
                    return fail(NOT_FOUND, "no such message");
                }
                if (path.equals("/message/get.json")) {
                    return ok(messageJson(m, me));
                }
                store.messages.remove(m.id);
                return ok();
            }
            case "/message/clear.json": {
                long type = r.num("type");
                store.messages.values().removeIf(m -> m.userId == me && m.type == type);
                if (type > 0 && type < Store.UNREAD_BY_TYPE.length) {
                    user.unread.remove(Store.UNREAD_BY_TYPE[(int) type]);
                }
                return ok();
            }

            case "/accuse/get_reason_list.json":
                return ok(store.accuseReasons.entrySet().stream()
                        .map(e -> map("reason_id", e.getKey(), "reason", e.getValue())).collect(toList()));
            case "/accuse/media.json":
            case "/accuse/user.json":
            case "/accuse/comment.json": {
                String kind = path.substring("/accuse/".length(), path.length() - ".json".length());
                if (kind.equals("comment") && !store.comments.containsKey(r.num("comment_id"))) {
                    return fail(NOT_FOUND, "no such comment");
                }
                if (!store.accuseReasons.containsKey(r.param("reason_id", ""))) {
                    return fail(BAD_PARAM, "unknown reason");
                }
                store.complaints.add(kind + " " + r.num(kind + "_id") + " reason " + r.param("reason_id") + " by " + me);
                return ok();
            }
            default:
                return null;
        }
    }

    // ---- actions

    private void updateUser(User u, Request r) {
        u.avatar = r.param("avatar", "").isEmpty() ? u.avatar : r.param("avatar");
        u.name = r.param("name", "").trim().isEmpty() ? u.name : r.param("name").trim();
        u.birthday = r.param("birthday", u.birthday);
        u.city = r.param("city", u.city);
        u.description = r.param("description", u.description);
        u.gender = r.param("gender") != null ? (int) r.num("gender") : u.gender;
        u.countryId = r.param("country_id") != null ? (int) r.num("country_id") : u.countryId;
        u.provinceId = r.param("province_id") != null ? (int) r.num("province_id") : u.provinceId;
        u.cityId = r.param("city_id") != null ? (int) r.num("city_id") : u.cityId;
    }

    private Reply createMedia(Request r, User user) {
        if (user.canPublish == 0) {
            return fail(PUBLISH_FORBIDDEN, "this account cannot publish videos");
        }
        String source = r.param("source", "");
        String cover = r.param("cover_pic", "");
        if (source.isEmpty() || cover.isEmpty()) {
            return fail(BAD_PARAM, "source and cover_pic are required");
        }
        List<Long> tagIds = new ArrayList<Long>();
        try {
            String[] ids = LocalServer.GSON.fromJson(r.param("tag_id", "[]"), String[].class);
            for (String id : ids == null ? new String[0] : ids) {
                if (store.tags.containsKey(Long.parseLong(id.trim()))) {
                    tagIds.add(Long.parseLong(id.trim()));
                }
            }
        } catch (RuntimeException e) {
            return fail(BAD_PARAM, "tag_id must be a JSON array of ids");
        }
        String title = r.param("title", "");
        Video v = store.addVideo(user.id, title, r.param("description", title), source, cover,
                (int) r.num("duration"), tagIds, 0);
        return ok(videoJson(v, user.id));
    }

    /** Type 0 is the default every share target falls back to; type 1 (Weibo) carries the link in its text. */
    private Reply share(String text, String page, String image) {
        String url = store.base + "/page/share/" + page;
        return ok(Arrays.asList(map("type", 0, "share_url", url, "share_text", text, "share_image", image),
                map("type", 1, "share_url", url, "share_text", text + " " + url, "share_image", image)));
    }

    // ---- JSON shapes

    private Map<String, Object> config() {
        List<String> hot = store.hotKeywords();
        return map("banner_list", store.banners, "rule_url", store.base + "/page/rule",
                "about_url", store.base + "/page/about", "tutorial_url", store.base + "/page/tutorial",
                "agreement_url", store.base + "/page/agreement", "topic_preview_url", store.base + "/page/topic",
                "search_default", hot.isEmpty() ? "" : hot.get(0), "search_display", 1,
                "media_duration_limit", String.valueOf(store.mediaDurationLimit));
    }

    private Map<String, Object> userJson(User u, long viewer) {
        User me = store.user(viewer);
        Map<String, Object> m = map("user_id", u.id, "id", u.id, "name", u.name, "avatar", u.avatar,
                "gender", u.gender, "birthday", u.birthday, "description", u.description, "city", u.city,
                "country_id", u.countryId, "province_id", u.provinceId, "city_id", u.cityId,
                "is_famous", u.famous, "is_friend", me != null && me.following.contains(u.id) ? 1 : 0,
                "can_publish", u.canPublish,
                "count", map("media", store.mediaCount(u.id), "friend", u.following.size(),
                        "follower", u.followers.size(), "play", store.playCount(u.id)));
        if (u.id == viewer) {
            m.put("phone", u.phone);
            m.put("phone_cc", u.phoneCc);
        }
        return m;
    }

    private Map<String, Object> videoJson(Video v, long viewer) {
        List<Object> tags = v.tags.stream().map(store.tags::get).filter(Objects::nonNull).map(this::tagJson)
                .collect(toList());
        return map("media_id", v.id, "user_id", v.userId, "user", userJson(store.user(v.userId), viewer),
                "title", v.title, "description", v.description, "source", v.source, "cover_pic", v.cover,
                "cover_pic_thumb", v.coverThumb, "duration", v.duration, "scale", v.scale, "tag", tags,
                "count", map("play", v.plays, "comment", store.commentsOf(v.id).size(), "praise", v.praisedBy.size()),
                "is_praised", v.praisedBy.contains(viewer) ? 1 : 0,
                "is_commented", store.hasCommented(viewer, v.id) ? 1 : 0, "created_time", v.created,
                "type", v.type, "content", v.content, "image_list", v.images);
    }

    private Map<String, Object> commentJson(Comment c, long viewer) {
        Comment target = store.comments.get(c.targetCommentId);
        User targetUser = store.user(c.targetUserId);
        return map("comment_id", c.id, "media_id", c.mediaId, "user_id", c.userId, "comment_user_id", c.userId,
                "comment_user", userJson(store.user(c.userId), viewer), "target_comment_id", c.targetCommentId,
                "target_user_id", c.targetUserId, "target_user", targetUser == null ? null : userJson(targetUser, viewer),
                "target_comment", target == null ? null : commentJson(target, viewer),
                "content", c.content, "created_time", c.created, "updated_time", c.created);
    }

    private Map<String, Object> messageJson(Message m, long viewer) {
        User from = store.user(m.fromUserId);
        Video v = store.videos.get(m.mediaId);
        return map("message_id", m.id, "type", m.type, "message_user", from == null ? null : userJson(from, viewer),
                "media", v == null ? null : videoJson(v, viewer), "media_id", m.mediaId, "comment_id", m.commentId,
                "content", m.content, "scheme", m.scheme, "created_time", m.created);
    }

    private Map<String, Object> tagJson(Tag t) {
        return map("tag_id", t.id, "tag_name", t.name, "cover_pic", t.cover, "count", map("media", store.tagCount(t.id)),
                "created_time", t.created, "updated_time", t.created);
    }

    /** All videos, newest first, that pass the filter. */
    private List<Map<String, Object>> videos(Predicate<Video> keep, long viewer) {
        return videos(store.videosNewestFirst().stream().filter(keep), viewer);
    }

    private List<Map<String, Object>> videos(Stream<Video> videos, long viewer) {
        return videos.map(v -> videoJson(v, viewer)).collect(toList());
    }

    private List<Map<String, Object>> users(Stream<User> users, long viewer) {
        return users.map(u -> userJson(u, viewer)).collect(toList());
    }

    /**
     * One page: mode 0 (refresh) starts at the top whatever last_id says, mode 1 (more) goes on after
     * the item whose id is last_id. The reply's last_id is the page's last id, or the request's when
     * nothing is left.
     */
    private static Reply page(Request r, List<Map<String, Object>> all, String idKey) {
        int size = r.num("count") > 0 ? (int) r.num("count") : PAGE_SIZE;
        long lastId = r.num("last_id");
        int from = 0;
        if (r.num("mode") == 1 && lastId != 0) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) {
                from = ((Number) all.get(i).get(idKey)).longValue() == lastId ? i + 1 : from;
            }
        }
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(all.subList(from, Math.min(from + size, all.size())));
        long last = list.isEmpty() ? (from == 0 ? 0 : lastId) : ((Number) list.get(list.size() - 1).get(idKey)).longValue();
        return ok(map("list", list, "last_id", last));
    }

    private static Set<String> paths(String... paths) {
        return new HashSet<String>(Arrays.asList(paths));
    }

    private static Reply ok() {
        return Reply.json(200, map("code", 0, "msg", "ok"));
    }

    private static Reply ok(Object data) {
        return Reply.json(200, map("code", 0, "msg", "ok", "data", data));
    }

    private static Reply fail(int code, String msg) {
        return Reply.json(200, map("code", code, "msg", msg));
    }
}
