package unnamed;

/**
 * Every hook defaults to a no-op, so subclasses override only what they need.
 */
public abstract class ResponseCallback<T> {
	
	public  void onResponse(int statusCode, T response){}
	public  void onError(int code, String title, String content){}
	public void onProgress(long num, long totalSize) {
		
	}
	
	
}
