/*
 * Parses a raw JSON response into a ResultCallback result. A code of "0" leads to parseData, which
 * uses Gson with cls to read a data object or a non-empty data array and passes the result to
 * PullRequest.deliverResult. Any other code goes to parseFailure, which runs
 * PullRequest.handleErrorCode before onFailure. Any exception inside onResponse, including one
 * thrown by a callback during delivery, ends in parseError and onError.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;

import com.renvozo.zhi.beauty.app.Beautyme;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拉取完成回调
 */
final class PullResponseListener implements Response.Listener<String> {

    /**
     * Target type for Gson; when it is null, data is never parsed.
     */
    final Class cls;
    final String[] ignoredCodes;
    final String url;
    final ResultCallback listener;

    PullResponseListener(String url, Class cls, ResultCallback listener, String[] ignoredCodes) {
        this.url = url;
        this.cls = cls;
        this.listener = listener;
        this.ignoredCodes = ignoredCodes;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (PullRequest.DEBUG) LogUtil.info("PullRequest", "拉取内容(" + url + ")：" + json.toString(4));

            String code = json.optString("code");
            // A missing code reads as an empty string and so counts as a failure.
            if (code != null && code.equals("0")) {
                parseData(json);
            } else {
                parseFailure(json, code);
            }
        } catch (Exception e) {
            parseError(e);
        }
    }

    private void parseData(JSONObject json) throws JSONException {
        JSONObject dataObject = json.optJSONObject("data");
        // A data object takes priority: it is parsed, passed through convertModels, and delivered
        // as the single result.
        if (dataObject != null) {
            // Without a cls the data cannot be parsed, so an empty result is delivered.
            if (cls == null) {
                if (PullRequest.DEBUG)
                    Toast.makeText(Beautyme.getInstance(), "请设置参数cls！", Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    PullRequest.deliverResult(url, listener, null, null);
                }
                return;
            }

            Object t = PullRequestBase.gson.fromJson(dataObject.toString(), cls);
            if (listener != null) {
                Object t1 = PullRequest.convertModels(t);
                PullRequest.deliverResult(url, listener, t1, null);
            }
            return;
        }

        JSONArray dataArray = json.optJSONArray("data");
        // An empty array falls through to the empty delivery below, the same as a missing data
        // field.
        if (dataArray != null && dataArray.length() > 0) {
            if (cls == null) {
                if (PullRequest.DEBUG)
                    Toast.makeText(Beautyme.getInstance(), "请设置参数cls！", Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    PullRequest.deliverResult(url, listener, null, null);
                }
                return;
            }

            int length = dataArray.length();
            List tList = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                // Array elements are parsed one by one and, unlike the object case, are not passed
                // through convertModels.
                Object obj = PullRequestBase.gson.fromJson(dataArray.get(i).toString(), cls);
                tList.add(obj);
            }
            if (listener != null) {
                PullRequest.deliverResult(url, listener, null, tList);
            }
            return;
        }

        // No usable data, so deliverResult with two nulls makes deliver call all three onSuccess
        // overloads.
        if (listener != null) {
            PullRequest.deliverResult(url, listener, null, null);
        }
    }

    private void parseFailure(JSONObject json, String code) {
        String msg = json.optString("msg");
        if (PullRequest.DEBUG) LogUtil.debug("PullRequest", "code: " + code + "  拉取失败：" + msg);
        // The data object, which may be null, is passed for the force-update case in
        // handleErrorCode.
        PullRequest.handleErrorCode(code, msg, json.optJSONObject("data"), url, ignoredCodes);
        if (listener != null) {
            listener.onFailure(code, msg);
        }
    }

    private void parseError(Exception e) {
        if (PullRequest.DEBUG) {
            LogUtil.error("PullRequest", "Json解析异常");
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onError();
        }
    }
}
