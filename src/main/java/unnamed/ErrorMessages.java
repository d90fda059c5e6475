package unnamed;

import com.renvozo.library.application.BaseApplication;

/**
 * 当前app {@link HttpRequestManager}的错误集合
 * */
public class ErrorMessages {

	/**
	 * 网络问题
	 * */
	public  static String networkError = BaseApplication.getInstance()
			.getResources().getString(StringIds2.mta_error_network);
	/**
	 * 请求错误
	 * */
	public  static String requestError = BaseApplication.getInstance()
			.getResources().getString(StringIds2.mta_request_error);
	/**
	 * These fields alias earlier values. They are fixed at class load from application resources,
	 * so the application instance must exist before first access.
	 */
	public  static String requestErrorFallback = requestError;

	/**
	 * 服务器未响应
	 * */
	public  static String serverUnresponsive = BaseApplication.getInstance()
			.getResources().getString(StringIds2.mta_server_unresponse);
	public  static String networkErrorFallback = networkError;
	/**
	 * 存储不可用
	 * */
	public  static String storageUnavailable = BaseApplication.getInstance()
			.getResources().getString(StringIds2.mta_storage_unable);

	/**
	 * 默认请求错误
	 * */
	public  static String requestErrorDefault = requestError;
	/**
	 * 未知请求错误
	 * */
	public  static String unknownRequestError = BaseApplication.getInstance()
			.getResources().getString(StringIds2.mta_request_error_unknown);

}
