/*
 * Turns a raw HTTP response string into callbacks for a type T chosen by the subclass.
 * handleResponse sorts the body into one of four results: an HTTP failure, a server error object,
 * a single T or a list of T. It calls the matching Parsed or onFailureImmediate hook right away on
 * the calling thread. It then posts a message that CallbackHandler turns into onErrorResponse,
 * onSuccess, onListSuccess or onFailure on the main thread. When built with a FragmentManager it
 * shows a loading dialog on creation and dismisses it after the response, and both steps go
 * through the same main-thread handler in posting order.
 */
package unnamed;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.User;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.account.oauth.OauthBean;
import com.renvozo.library.application.BaseApplication;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 基础API请求接口回调
 */
public abstract class BaseApiCallback<T> extends ResponseCallback {

	/**
	 * Null when built with the no-argument constructor; then no dialog is ever shown and
	 * dismissing does nothing.
	 */
	private FragmentManager fragmentManager;

	/**
	 * 解析目标实体类型
	 */
	private Class entityType;
	/**
	 * 当前请求的标签
	 */
	private String requestTag = "";
	/**
	 * 请求进度条提示文字
	 */
	private String progressMessage = "";
	/**
	 * 请求进度条是否可取消
	 */
	private boolean progressCancelable = false;
	/**
	 * 请求进度条是否已关闭
	 */
	private boolean progressDismissed;

	String logTag = BaseAccountApi.logTag;
	/**
	 * Adapters are registered here by the constructor, and a fresh Gson is built from this builder
	 * for each response.
	 */
	GsonBuilder gsonBuilder = new GsonBuilder();
	/**
	 * 请求进度条
	 */
	private DialogFragment progressDialog;

	/**
	 * Reads T from the subclass's generic superclass, so a callback must be a subclass with a
	 * concrete class argument, e.g. new BaseApiCallback<User>() {}. A raw subclass, or a
	 * parameterized T such as List<User>, fails the casts. OauthBean and User get their custom
	 * deserializers.
	 */
	public BaseApiCallback() {
		this.entityType =
				(Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		if (entityType.equals(OauthBean.class)) {
			gsonBuilder.registerTypeAdapter(entityType, new OauthBeanDeserializer());
		} else if(entityType.equals(User.class)){
			gsonBuilder.registerTypeAdapter(entityType, new UserDeserializer());
		}
	}

	/**
	 * 
	 * @param fragmentManager
	 *                 进度条所依附的Fragment
	 */
	public BaseApiCallback(FragmentManager fragmentManager) {
		// this() must run first so entityType and gsonBuilder are ready; initialize then calls
		// onPrepare and posts the dialog show.
		this();
		this.fragmentManager = fragmentManager;
		initialize();
	}

	/**
	 * These what codes must match the case labels in CallbackHandler.
	 */
	private final int errorWhat = 0;
	private final int objectWhat = 1;
	private final int listWhat = 2;
	private final int exceptionWhat = 3;
	/**
	 * Bound to the main looper, so posted callbacks and dialog tasks run on the UI thread
	 * whichever thread delivers the response.
	 */
	Handler handler = new CallbackHandler(this, Looper.getMainLooper());

	@Override
	public void onResponse(int statusCode, Object responseBody) {
		// The body must be a String; any other type fails the cast.
		handleResponse(statusCode, (String) responseBody);
	}

	public void handleResponse(int statusCode, String s) {
		// Only 401 to 999 count as HTTP failures: for example 404 goes to onError with
		// MSG_NETWORK_ERROR, while 200 or 400 are parsed below.
		if (statusCode > 400 && statusCode < 1000) {
			onError(statusCode, s, ApiError.MSG_NETWORK_ERROR);
		} else {
			Gson gson = gsonBuilder.create();
			try {
				// 尝试转成Error
				if (!TextUtils.isEmpty(s) && s.contains("\"error\"") && s.contains("\"error_code\"")) {
					ErrorBean apiError = gson.fromJson(s, ErrorBean.class);
					// for StatusCode
					apiError.setStatusCode(statusCode);
					System.out.println("Initial_login_token: [" + requestTag + "] onAPIError - error:\r\n" + apiError
							+ "    -778");
					Logger2.debug(logTag, "[" + requestTag + "] onAPIError - error:\r\n" + apiError);
					// Error codes 10109 and 10113 clear the stored access token before any
					// callback runs.
					if (shouldClearToken(apiError)) {
						// 清理accessToken
						AccessTokenKeeper.clear(BaseApplication.getInstance());
					}
					// onErrorParsed runs synchronously on this thread; onErrorResponse follows
					// later on the main thread.
					onErrorParsed(apiError);
					// handle onAPIError()
					Message errorMessage = handler.obtainMessage(errorWhat, apiError);
					errorMessage.sendToTarget();
				} else {
					try {
						// 尝试JSONObject转成Object
						// 将服务器返回的当外部platform数据为空时的格式调整
						if (s.contains("external_platforms")) {
							// Every "[]" in the body becomes "{}", not only the external_platforms
							// one, so an empty external_platforms array parses as an object.
							s = s.replace("[]", "{}");
						}
						// A top-level JSON array makes Gson throw JsonSyntaxException, which sends
						// control to the list path below.
						T object = (T) gson.fromJson(s, entityType);
						if (object != null && object.getClass() != null) {
							Logger2.debug(logTag, "[" + requestTag + "] onCompelete[" + statusCode + "] - "
									+ object.getClass().getName() + ":\r\n" + object.toString() + " statusCode="
									+ statusCode);
							onParsed(statusCode, object);
							// for handler
							Message objectMessage = handler.obtainMessage(objectWhat, object);
							objectMessage.arg1 = statusCode;
							objectMessage.sendToTarget();
						} else {
							// A null result, such as Gson gives for an empty body, is reported as
							// illegal data.
							onError(statusCode, s, ApiError.MSG_DATA_ILLEGAL);
						}
					} catch (JsonSyntaxException e0) {
						// 尝试JSONArray转成ArrayList
						try {
							JSONArray jsonArr = new JSONArray(s);
							ArrayList<T> objects = new ArrayList<T>();
							// An empty array still reaches onParsedList and onListSuccess, with an
							// empty list.
							if (jsonArr.length() == 0) {
								Logger2.debug(logTag, "[" + requestTag + "] onCompelete[" + statusCode + "] ArrayList - empty");
							} else {
								for (int i = 0; i < jsonArr.length(); i++) {
									// Each element is parsed on its own from its string form;
									// elements that yield null are skipped, so the list can be
									// shorter than the array.
									T object = (T) gson.fromJson(jsonArr.getString(i), entityType);
									if (object != null && object.getClass() != null) {
										Logger2.debug(logTag, "[" + requestTag + "] onCompelete[" + statusCode + "] - "
												+ object.getClass().getName() + ":\r\n" + object.toString()
												+ " statusCode=" + statusCode);
										objects.add(object);
									}
								}
								Logger2.debug(logTag, "[" + requestTag + "] onCompelete[" + statusCode + "] ArrayList - "
										+ objects.getClass() + ": list.size()=" + objects.size());
							}
							onParsedList(statusCode, objects);
							// for handler
							Message arrListMessage = handler.obtainMessage(listWhat, objects);
							arrListMessage.arg1 = statusCode;
							arrListMessage.sendToTarget();
						} catch (JSONException e) {
							Logger2.error(e);
							onError(statusCode, s, ApiError.MSG_DATA_ILLEGAL);
						} catch (JsonParseException e) {
							Logger2.error(e);
							onError(statusCode, s, ApiError.MSG_DATA_ILLEGAL);
						} catch (Exception e) {
							Logger2.error(e);
							onError(statusCode, s, ApiError.MSG_DATA_ILLEGAL);
						}
					} catch (JsonParseException e) {
						Logger2.error(e);
						onError(statusCode, s, ApiError.MSG_SERVER_EXCEPTION);
					} catch (Exception e) {
						Logger2.error(e);
						onError(statusCode, s, ApiError.MSG_SERVER_EXCEPTION);
					}
				}
			} finally {
				// Posts a dismiss on every parse path; onError posts one as well, which does no
				// harm because dismissProgressDialog checks isAdded.
				postDismissProgress();
			}
		}
	}

	/**
	 * The Parsed hooks and onFailureImmediate run on the thread that called handleResponse, before
	 * the matching main-thread callback.
	 */
	public void onParsed(int requestCode, T object) {

	}

	public void onParsedList(int requestCode, ArrayList<T> list) {

	}

	public void onFailureImmediate(ApiError e) {

	}

	public void onErrorParsed(ErrorBean error) {

	}

	/**
	 * 是否需要清理accessToken
	 */
	private boolean shouldClearToken(ErrorBean error) {
		if (error != null) {
			int errCode = error.getError_code();
			if (errCode == 10109 || errCode == 10113) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onError(int statusCode, String rawResult, String errorType) {
		Logger2.error(logTag, "[" + requestTag + "] onException - errorType=" + errorType + " statusCode=" + statusCode
				+ " text=" + rawResult);
		ApiError e = new ApiError(statusCode, rawResult, errorType);
		onFailureImmediate(e);
		Message msg = handler.obtainMessage(exceptionWhat, e);
		msg.sendToTarget();
		postDismissProgress();
	}

	public void onSuccess(int requestCode, T object) {

	}

	public void onListSuccess(int requestCode, ArrayList<T> list) {

	}

	public void onFailure(ApiError e) {

	}

	public void onErrorResponse(ErrorBean error) {

	}

	public void onPrepare() {

	}

	private void initialize() {
		onPrepare();
		postShowProgress();
	}

	private void postShowProgress() {
		handler.post(new ShowProgressTask(this));
	}

	/**
	 * Skipped once progressDismissed is set. An existing dialog is dismissed if attached and then
	 * shown again; otherwise a new one is built from progressMessage and progressCancelable.
	 */
	final void showProgressDialog() {
		if (!progressDismissed) {
			if (progressDialog != null) {
				if (progressDialog.isAdded()) {
					progressDialog.dismiss();
				}
				try {
					progressDialog.show(fragmentManager, "CommonProgressDialogFragment");
				} catch (Exception e) {
				}
			} else if (fragmentManager != null) {
				// An empty progressMessage uses the no-argument factory.
				if (TextUtils.isEmpty(this.progressMessage)) {
					progressDialog = LoadingDialogFragment.newInstance();
				} else {
					progressDialog = LoadingDialogFragment.newInstance(progressMessage);
				}
				progressDialog.setCancelable(progressCancelable);
				try {
					progressDialog.show(fragmentManager, "CommonProgressDialogFragment");
				} catch (Exception e) {
					Logger2.error(e);
				}
			}
		}
	}

	private void postDismissProgress() {
		handler.post(new DismissProgressTask(this));
	}

	final void dismissProgressDialog() {
		if (fragmentManager != null) {
			try {
				// Commits a show that is still pending, so that isAdded reflects it and the dialog
				// gets dismissed instead of appearing afterwards.
				fragmentManager.executePendingTransactions();
			} catch (Exception e) {
				Logger2.info(logTag, e);
			}
			if (progressDialog != null && progressDialog.isAdded()) {
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Set only when a FragmentManager exists, the only case in which a dialog can be
			// shown.
			progressDismissed = true;
		}
	}

	/**
	 * The tag only labels log lines.
	 */
	public void setRequestTag(String requestTag) {
		this.requestTag = requestTag;
		Logger2.info(logTag, "[" + this.requestTag + "] onStartRequest - ");
	}

}
