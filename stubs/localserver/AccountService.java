// Stand-in for the sign-in service behind the app's account screens (the account API, under /v2):
// phone accounts with passwords as the app sends them (hex MD5), SMS verify codes it "sends" (kept
// for tests), access tokens, new-account profile completion, profile show/update, external platform
// bind/unbind, change of phone and country codes. Replies are the bare entity JSON; errors are
// HTTP 400 with {"error","error_code"}. Any client id and secret are accepted.
package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localserver.LocalServer.Reply;
import localserver.LocalServer.Request;
import localserver.Store.User;

import static localserver.LocalServer.map;

final class AccountService {

    static final int BAD_PARAM = 10107, BAD_TOKEN = 10109; // the app drops its stored token on 10109
    static final int WRONG_PASSWORD = 21005, PHONE_TAKEN = 21007, PHONE_NOT_REGISTERED = 21008;
    static final int WRONG_VERIFY_CODE = 21010, PLATFORM_TAKEN = 21016;

    private final Store store;

    AccountService(Store store) {
        this.store = store;
    }

    Reply handle(Request r, String path) {
        String cc = r.param("phone_cc", "");
        String phone = r.param("phone", "");
        // Calls on the signed-in account; change-phone calls pass the token as initial_bind_token.
        Long id = store.accessTokens.get(r.param("initial_bind_token", r.param("access_token", "")));
        User u = id == null ? null : store.user(id);
        if (u == null && path.matches("/users/(show|update|(un)?bind_external_platform|verify_password|change_user_phone)\\.json")) {
            return error(BAD_TOKEN, "invalid access_token");
        }
        switch (path) {
            case "/oauth/access_token.json":
                return "connect".equals(r.param("grant_type")) ? connect(r) : phoneGrant(r, cc, phone);
            case "/users/check_account.json":
                return ok(map("result", true, "is_exist_account", store.userByPhone(cc, r.param("username", "")) != null));
            case "/users/check_name.json": {
                String name = r.param("name", "").trim();
                boolean taken = false;
                for (User other : store.users.values()) {
                    taken |= other.name.equalsIgnoreCase(name);
                }
                return ok(map("result", true, "allowed_register", !name.isEmpty() && !taken));
            }
            case "/users/send_verify_code_to_phone.json":
                return sendCode(r, cc, phone);
            case "/users/check_phone_verify_code.json":
                return store.checkCode(cc, phone, r.param("type", ""), r.param("verify_code"), false)
                        ? result(true) : error(WRONG_VERIFY_CODE, "wrong verify code");
            case "/users/reset_password_by_phone_verify_code.json": {
                User owner = store.userByPhone(cc, phone);
                if (owner == null) {
                    return error(PHONE_NOT_REGISTERED, "this phone number is not registered");
                }
                if (r.param("password", "").isEmpty()
                        || !store.checkCode(cc, phone, "reset_password", r.param("verify_code"), true)) {
                    return error(WRONG_VERIFY_CODE, "wrong verify code");
                }
                owner.password = r.param("password");
                return result(true);
            }
            case "/users/create_in_initial_login.json": {
                Long newId = store.initialTokens.get(r.param("initial_login_token", ""));
                if (newId == null) {
                    return error(BAD_TOKEN, "invalid initial_login_token");
                }
                if (r.param("name", "").trim().isEmpty()) {
                    return error(BAD_PARAM, "name is required");
                }
                User created = store.user(newId);
                applyProfile(created, r);
                created.profileDone = true;
                store.initialTokens.remove(r.param("initial_login_token"));
                return login(created);
            }
            case "/common/phone_country_code.json": {
                List<Object> list = new ArrayList<Object>();
                for (Map.Entry<String, Integer> e : store.countries.entrySet()) {
                    list.add(map("country", e.getKey(), "code", e.getValue()));
                }
                return ok(list);
            }
            case "/common/appcaptcha":
                return new Reply(200, "image/png", Media.png(100, 40, Store.color(r.param("uuid", "").hashCode() & 7)));

            case "/users/show.json":
                return ok(userJson(u));
            case "/users/update.json":
                applyProfile(u, r);
                return ok(userJson(u));
            case "/users/bind_external_platform.json": {
                String platform = r.param("platform", "");
                String key = externalKey(r);
                if (platform.isEmpty() || key.endsWith(":")) {
                    return error(BAD_PARAM, "platform and external_token are required");
                }
                return link(u, key) ? ok(userJson(u))
                        : error(PLATFORM_TAKEN, "this " + platform + " account is bound to another user");
            }
            case "/users/unbind_external_platform.json": {
                boolean bound = u.platforms.containsKey(r.param("platform", ""));
                unlink(u, r.param("platform", ""));
                return result(bound);
            }
            case "/users/verify_password.json":
                return passwordMatches(u, r.param("password")) ? result(true) : error(WRONG_PASSWORD, "wrong password");
            case "/users/change_user_phone.json": {
                String pending = store.pendingPhones.get(u.id); // "cc:phone"
                String[] next = pending == null ? new String[]{"", ""} : pending.split(":", 2);
                if (!store.checkCode(next[0], next[1], "change_user_phone", r.param("verify_code"), true)) {
                    return error(WRONG_VERIFY_CODE, "wrong verify code");
                }
                if (store.userByPhone(next[0], next[1]) != null) {
                    return error(PHONE_TAKEN, "this phone number is already registered");
                }
                u.phoneCc = next[0].isEmpty() ? u.phoneCc : next[0];
                u.phone = next[1];
                store.pendingPhones.remove(u.id);
                return result(true);
            }
            default:
                return null;
        }
    }

    private Reply phoneGrant(Request r, String cc, String phone) {
        String password = r.param("password", "");
        String verifyType = r.param("verify_type", "");
        if (phone.isEmpty() || password.isEmpty()) {
            return error(BAD_PARAM, "phone and password are required");
        }
        User u = store.userByPhone(cc, phone);
        if (verifyType.equals("register")) {
            if (u != null) {
                return error(PHONE_TAKEN, "this phone number is already registered");
            }
            if (!store.checkCode(cc, phone, "register", r.param("verify_code"), true)) {
                return error(WRONG_VERIFY_CODE, "wrong verify code");
            }
            u = store.newUser(null);
            u.phone = phone;
            u.phoneCc = cc.isEmpty() ? Store.SEED_PHONE_CC : cc;
            u.password = password;
            u.profileDone = false;
            return initialLogin(u);
        }
        if (u == null) {
            return error(PHONE_NOT_REGISTERED, "this phone number is not registered");
        }
        if (!passwordMatches(u, password)) {
            return error(WRONG_PASSWORD, "wrong password");
        }
        if (verifyType.startsWith("verify_phone")
                && !store.checkCode(cc, phone, "initial_login", r.param("verify_code"), true)) {
            return error(WRONG_VERIFY_CODE, "wrong verify code");
        }
        String bound = store.bindTokens.remove(r.param("initial_bind_token", ""));
        if (bound != null && !link(u, bound)) {
            return error(PLATFORM_TAKEN, "this platform account is bound to another user");
        }
        return u.profileDone ? login(u) : initialLogin(u);
    }

    /** Sign-in with an external platform: a known link signs in, a new one gets a token to bind a phone account to. */
    private Reply connect(Request r) {
        String platform = r.param("platform", "");
        String key = externalKey(r);
        if (platform.isEmpty() || key.endsWith(":")) {
            return error(BAD_PARAM, "platform and external_token are required");
        }
        Long id = store.externalLogins.get(key);
        User u = id == null ? null : store.user(id);
        if (u == null) {
            String token = store.randomHex(20);
            store.bindTokens.put(token, key);
            return ok(map("initial_bind_token", token));
        }
        return u.profileDone ? login(u) : initialLogin(u);
    }

    private Reply sendCode(Request r, String cc, String phone) {
        String type = r.param("type", "");
        if (phone.isEmpty() || type.isEmpty()) {
            return error(BAD_PARAM, "phone and type are required");
        }
        User owner = store.userByPhone(cc, phone);
        if (owner != null && (type.equals("register") || type.equals("change_user_phone"))) {
            return error(PHONE_TAKEN, "this phone number is already registered");
        }
        if (owner == null && type.equals("reset_password")) {
            return error(PHONE_NOT_REGISTERED, "this phone number is not registered");
        }
        if (type.equals("change_user_phone")) {
            Long id = store.accessTokens.get(r.param("access_token", ""));
            if (id == null) {
                return error(BAD_TOKEN, "invalid access_token");
            }
            if (!passwordMatches(store.user(id), r.param("password"))) {
                return error(WRONG_PASSWORD, "wrong password");
            }
            store.pendingPhones.put(id, cc + ":" + phone);
        }
        store.sendCode(cc, phone, type);
        return result(true);
    }

    private Reply login(User u) {
        return ok(map("access_token", store.issue(store.accessTokens, u.id), "expires_at", 0, "uid", u.id,
                "user", userJson(u)));
    }

    private Reply initialLogin(User u) {
        return ok(map("initial_login_token", store.issue(store.initialTokens, u.id), "uid", u.id));
    }

    private void applyProfile(User u, Request r) {
        u.name = r.param("name", "").trim().isEmpty() ? u.name : r.param("name").trim();
        u.birthday = r.param("birthday", u.birthday);
        u.gender = r.param("gender") != null ? (int) r.num("gender") : u.gender;
        u.countryId = r.param("country") != null ? (int) r.num("country") : u.countryId;
        u.provinceId = r.param("province") != null ? (int) r.num("province") : u.provinceId;
        u.cityId = r.param("city") != null ? (int) r.num("city") : u.cityId;
        LocalServer.Part avatar = r.files.get("avatar");
        if (avatar != null) {
            u.avatar = store.putFile("avatar/" + u.id + "_" + store.nextFileNumber() + ".jpg", avatar.data,
                    avatar.type != null ? avatar.type : "image/jpeg");
        }
    }

    /** Links the platform account ("platform:account") to u, unless another user has it. */
    private boolean link(User u, String key) {
        Long owner = store.externalLogins.get(key);
        if (owner != null && owner != u.id) {
            return false;
        }
        String platform = key.substring(0, key.indexOf(':'));
        unlink(u, platform);
        store.externalLogins.put(key, u.id);
        u.platforms.put(platform, screenName(key));
        return true;
    }

    /**
     * "platform:account": WeChat's server turns an auth code into its account, and Facebook's an access token; each
     * names it before its dot.
     */
    private static String externalKey(Request r) {
        String platform = r.param("platform", ""), token = r.param("external_token", "");
        return platform + ":" + (platform.matches("weixin|facebook") ? token.replaceFirst("\\..*", "") : token);
    }

    private void unlink(User u, String platform) {
        u.platforms.remove(platform);
        store.externalLogins.entrySet().removeIf(e -> e.getValue() == u.id && e.getKey().startsWith(platform + ":"));
    }

    private static boolean passwordMatches(User u, String password) {
        return u.password != null && u.password.equalsIgnoreCase(password);
    }

    /** "weibo:abcdef123" -> "weibo_abcdef". */
    private static String screenName(String key) {
        int colon = key.indexOf(':');
        return key.substring(0, colon) + "_" + key.substring(colon + 1, Math.min(key.length(), colon + 7));
    }

    private Map<String, Object> userJson(User u) {
        Map<String, Object> platforms = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, String> e : u.platforms.entrySet()) {
            platforms.put(e.getKey(), map("screen_name", e.getValue()));
        }
        return map("id", u.id, "name", u.name, "avatar", u.avatar, "birthday", u.birthday, "gender", u.gender,
                "country_id", u.countryId, "province_id", u.provinceId, "city_id", u.cityId,
                "phone", u.phone, "phone_cc", u.phoneCc, "external_platforms", platforms);
    }

    private static Reply ok(Object entity) {
        return Reply.json(200, entity);
    }

    private static Reply result(boolean result) {
        return ok(map("result", result));
    }

    private static Reply error(int code, String message) {
        return Reply.json(400, map("error", message, "error_code", code));
    }
}
