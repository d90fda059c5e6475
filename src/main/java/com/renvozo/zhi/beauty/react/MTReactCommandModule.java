/*
 * Exposes one React Native method, mtcommand, under the module name MTReactCommandCenter, and
 * dispatches on its int type code. Code 1 answers the callback at once with false and null. Code 2
 * parses the map's url and opens it through NullActivity. Code 3 turns method, url and postData
 * into a PullRequestBase and queues it on the RequestManager singleton, with a SuccessListener and
 * an ErrorListener built around the same callback. Any other code does nothing and leaves the
 * callback uninvoked.
 */
package com.renvozo.zhi.beauty.react;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.renvozo.zhi.beauty.app.common.activity.NullActivity;

import java.util.HashMap;

import unnamed.ErrorListener;
import unnamed.DebugConfig;
import unnamed.LogUtil;
import unnamed.PullRequestBase;
import unnamed.RequestManager;
import unnamed.SuccessListener;

public class MTReactCommandModule extends ReactContextBaseJavaModule {

    private static final boolean DEBUG = DebugConfig.debug;
    /**
     * JavaScript reaches this module by this name, since getName returns it.
     */
    public static final String MODULE_NAME_COMMAND = "MTReactCommandCenter";
    private static final String TAG = "MTReactCommandModule";

    /**
     * Codes accepted by mtcommand's type argument; JavaScript must send these exact numbers.
     */
    public static final int TYPE_EXECUTE_JS_FUNC = 1;
    public static final int TYPE_LAUNCH_BY_URI = 2;
    public static final int TYPE_NETWORK_REQUEST = 3;


    /**
     * Method names are compared case-sensitively, so only these lowercase spellings pass.
     */
    private static final String HTTP_METHOD_GET = "get";
    private static final String HTTP_METHOD_POST = "post";
    private static final String PARAM_HTTP_METHOD = "method";
    private static final String PARAM_URI = "url";
    private static final String PARAM_HTTP_PARAM = "postData";


    public MTReactCommandModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MODULE_NAME_COMMAND;
    }

    @ReactMethod
    public void mtcommand(int type, ReadableMap data, Callback callback) {

        Uri uri = null;

        // Base context of the React application context; below it decides whether the URI is
        // handled against an Activity or launched without one.
        Context context = getReactApplicationContext().getBaseContext();
        switch (type) {
            case TYPE_EXECUTE_JS_FUNC:
                if (DEBUG) LogUtil.debug(TAG, "type=" + TYPE_EXECUTE_JS_FUNC);

                callback.invoke(false, null);

                break;

            case TYPE_LAUNCH_BY_URI:
                if (DEBUG) LogUtil.debug(TAG, "type=" + TYPE_LAUNCH_BY_URI + ", url=" + data.getString(PARAM_URI));

                String stringURI = data.getString(PARAM_URI);
                // TextUtils.isEmpty covers both a missing and an empty url, so neither opens
                // anything; the callback is not invoked anywhere on this branch.
                if (!TextUtils.isEmpty(stringURI)) {

                    try {
                        uri = Uri.parse(stringURI);
                    } catch (Exception e) {
                        if (DebugConfig.debug)
                            e.printStackTrace();
                    }

                    // uri stays null only if parsing threw, and then nothing is launched.
                    if (uri != null) {

                        if (context instanceof Activity) {
                            NullActivity.handleUri((Activity) context, uri);
                        } else {
                            NullActivity.launchUri(uri);
                        }
                    }
                }
                break;


            case TYPE_NETWORK_REQUEST:

                String method = data.getString(PARAM_HTTP_METHOD);
                String url = data.getString(PARAM_URI);
                ReadableMap postData = data.getMap(PARAM_HTTP_PARAM);
                if (DEBUG)
                    LogUtil.debug(TAG, "type=" + TYPE_NETWORK_REQUEST + ", method=" + method + ", postData=" + postData
                            + ", url=" + url);

                // A missing method or url ends the call with no request and without invoking the
                // callback.
                if (TextUtils.isEmpty(method) || TextUtils.isEmpty(url)) {
                    return;
                }

                // request method code: 0 for GET, 1 for POST
                int methodCode = -1;
                if (method.equals(HTTP_METHOD_GET)) {
                    methodCode = 0;
                } else if (method.equals(HTTP_METHOD_POST)) {
                    methodCode = 1;
                }
                // Any other method string, e.g. "GET" in capitals or "put", leaves methodCode at
                // -1 and ends the call the same way.
                if (methodCode == -1) {
                    return;
                }

                // Stays null when postData is absent or has no keys, so the request then carries
                // no parameter map.
                HashMap<String, String> paramsMap = null;
                if (postData != null) {
                    for (ReadableMapKeySetIterator iterator = postData.keySetIterator(); iterator.hasNextKey(); ) {
                        String key = iterator.nextKey();
                        if (paramsMap == null) {
                            paramsMap = new HashMap<>();
                        }

                        // Only string, number and boolean values are copied, each as its text;
                        // null, map and array values are skipped.
                        switch (postData.getType(key)) {

                            case String:
                                paramsMap.put(key, postData.getString(key) + "");
                                break;
                            case Number:
                                // Whole numbers are sent without a decimal part, e.g. 2 as "2";
                                // fractional values keep it, e.g. 2.7 as "2.7".
                                double number = postData.getDouble(key);
                                paramsMap.put(key, number == (long) number ? (long) number + "" : number + "");
                                break;

                            case Boolean:
                                paramsMap.put(key, postData.getBoolean(key) + "");

                            default:
                                break;
                        }
                    }
                }

                // Both listeners are given this module and the same JavaScript callback, so one
                // callback serves success and error.
                PullRequestBase request = new PullRequestBase(
                        methodCode,
                        url,
                        paramsMap,
                        new SuccessListener(this, callback),
                        new ErrorListener(this, callback),
                        false);
                RequestManager.getInstance().request(request);
                break;
        }

    }
}
