/*
 * Builds a Volley string request whose response is parsed by PullResponseListener and whose
 * transport errors go to PullErrorListener, both wrapping the same ResultCallback. The static
 * helpers form the shared delivery path: convertModels swaps in cached models, deliverResult and
 * deliver pick which onSuccess overload to call, and handleErrorCode reacts to non-zero server
 * codes with toasts and session or user resets. For method 0 the params become a query string the
 * first time getUrl runs.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renvozo.zhi.beauty.app.Beautyme;
import com.renvozo.zhi.beauty.app.common.activity.LoginDialogActivity;
import com.renvozo.zhi.beauty.model.ForceUpdateModel;
import com.renvozo.zhi.beauty.model.UserModel;
import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.model.list.UserListModel;
import com.renvozo.zhi.beauty.model.list.VideoListModel;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 拉取数据的请求
 */
public class PullRequest<T> extends PullRequestBase {
    /**
     * Holds the built URL, which getUrl overwrites on a GET once the query has been appended.
     */
    private String url;
    /**
     * Form parameters; for a GET they are moved into the URL by getUrl.
     */
    protected Map<String, String> params;
    static final boolean DEBUG = DebugConfig.debug;

    /**
     * Untyped form: with no cls the response listener cannot parse data, so it delivers an empty
     * result.
     */
    public PullRequest(int method, String url, Map<String, String> params,
                       ResultCallback listener) {
        this(method, url, params, null, listener);
    }

    public PullRequest(int method, String url, Map<String, String> params, Class<T> cls,
                       ResultCallback<T> listener) {
        this(method, url, params, cls, listener, false, null);
    }

    public PullRequest(int method, String url, Map<String, String> params, Class<T> cls,
                       ResultCallback<T> listener, boolean signed, final String[] ignoredCodes) {
        // The base request and the url field get the URL passed through buildUrl, while both
        // listeners get the raw URL, which is also what delayedRequests is matched against.
        super(method, buildUrl(url),
                createParser(url, cls, listener, ignoredCodes),
                new PullErrorListener(url, listener));
        this.params = params;
        this.url = buildUrl(url);
        this.signed = signed;
    }

    private static <T> Response.Listener<String> createParser(final String url,
                                                           final Class<T> cls,
                                                           final ResultCallback<T> listener,
                                                           final String[] ignoredCodes) {
        return new PullResponseListener(url, cls, listener, ignoredCodes);
    }

    /**
     * In debug builds, URLs listed in delayedRequests are delivered five seconds later on the main
     * looper, to simulate a slow response.
     */
    static <T> void deliverResult(final String url, final ResultCallback<T> listener,
                                  final T t, final List<T> tList) {
        if (DEBUG) {
            if (PullConfig.delayedRequests.contains(url)) {
                new Handler(Beautyme.getInstance().getMainLooper()).postDelayed(
                        new DeliverRunnable(listener, t, tList), 5000L);
                return;
            }
        }
        deliver(listener, t, tList);
    }

    static <T> void deliver(ResultCallback<T> listener, T t, List<T> tList) {
        // With neither object nor list, all three overloads run in order, the no-argument one
        // first and then the object and list forms with null, so a callback may override whichever
        // it uses.
        if (t == null && tList == null) {
            listener.onSuccess();
            listener.onSuccess((T) null);
            listener.onSuccess((List<T>) null);
            return;
        }

        // With an object only the object overload runs; the list overload runs only when t is null
        // and tList is not.
        if (t != null) {
            listener.onSuccess(t);
            return;
        }

        listener.onSuccess(tList);
    }

    static <T> T convertModels(T data) {
        // Single video and user models are replaced by what RequestManager.cacheModel returns; the
        // list checks below test that result, and a list model gets its list replaced by
        // cacheVideoList or cacheUserList.
        Object model = data;
        if (data instanceof VideoModel) {
            model = RequestManager.getInstance().cacheModel(data);
        } else if (data instanceof UserModel) {
            model = RequestManager.getInstance().cacheModel(data);
        }

        if (model instanceof VideoListModel) {
            VideoListModel videoListModel = (VideoListModel) model;
            videoListModel.list = RequestManager.getInstance()
                    .cacheVideoList(videoListModel.list);
        } else if (model instanceof UserListModel) {
            UserListModel userListModel = (UserListModel) model;
            userListModel.list = RequestManager.getInstance()
                    .cacheUserList(userListModel.list);
        }
        return (T) model;
    }

    static void handleErrorCode(final String errorCode, final String msg, final JSONObject json,
                                final String url, final String[] ignoredCodes) {
        if (!TextUtils.isEmpty(errorCode)) {
            // Null ignoredCodes toasts every code, an empty array toasts none, and a non-empty
            // array skips the codes it lists; for example {"40001"} with code 40001 skips the
            // toast but still runs the handling below.
            if (ignoredCodes == null
                    || ((ignoredCodes.length != 0) && !Arrays.asList(ignoredCodes)
                    .contains(errorCode))) {
                Toast.makeText(Beautyme.getInstance(), "#" + errorCode + ": " + msg, Toast.LENGTH_SHORT).show();
            }
            if (DEBUG) LogUtil.debug("PullRequest", "Toast(" + url + ") = #" + errorCode + ": " + msg);
            // Only codes starting with 4 or 5 get specific handling, and each branch returns after
            // its switch.
            if (errorCode.startsWith("4")) {
                switch (Integer.parseInt(errorCode)) {
                    case 40001:
                        // Under the RequestManager class lock, the error payload is read as a
                        // ForceUpdateModel and its latest_version.d is dispatched as push data;
                        // malformed JSON is swallowed, with a stack trace only in debug.
                        synchronized (RequestManager.class) {
                            //强制升级
                            if (DEBUG) LogUtil.debug("PullRequest:update", "需要强制升级");
                            try {
                                ForceUpdateModel model = new Gson().fromJson(json.toString(), ForceUpdateModel.class);
                                if (model != null && model.latest_version != null &&
                                        model.latest_version.d != null) {
                                    RequestManager.dispatchPushData(model.latest_version.d);
                                }
                            } catch (JsonSyntaxException e) {
                                if (DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;

                    case 40000:
                        // Code 40000 drops both the session id and the stored user.
                        RequestManager.clearSessionId();
                        UserManager.clearUser();
                        break;

                    default:
                        break;
                }
                return;
            }

            if (errorCode.startsWith("5")) {
                switch (Integer.parseInt(errorCode)) {
                    // Codes 50001 and 50002 clear the user and then start the login flow through
                    // LoginDialogActivity.
                    case 50001:
                    case 50002:
                        UserManager.clearUser();
                        LoginDialogActivity.loginWithWeixinAuthCode();
                        break;

                    default:
                        break;
                }
                return;
            }

            if (errorCode.startsWith("9")) {
            }
        }
    }

    @Override
    protected Map<String, String> getParams() {
        // For a GET this map is empty once getUrl has run, because getUrl removes each entry.
        return params;
    }

    @Override
    public String getUrl() {
        // Only for method 0 are the params appended to the URL as a query string, with the
        // values encoded.
        if (getMethod() == 0) {
            if (params != null && params.size() > 0) {
                StringBuilder rawQuery = new StringBuilder(url);
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                // The first entry gets '?' and the rest '&', in map iteration order, and only
                // values are encoded; for example /v/list with page=2 and q=a b gives
                // /v/list?page=2&q=a%20b.
                int i = 1;
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    if (i == 1) {
                        rawQuery.append("?").append(next.getKey()).append("=").append(
                                Uri.encode(next.getValue()));
                    } else {
                        rawQuery.append("&").append(next.getKey()).append("=").append(
                                Uri.encode(next.getValue()));
                    }

                    // Removing each entry as it is appended, and then overwriting url, makes a
                    // later call find params empty and return the stored URL without appending the
                    // query twice.
                    iterator.remove();

                    i++;
                }
                url = rawQuery.toString();
            }
        }
        return url;
    }

}
