/*
 * Receives the start, the result or error text, and the end of one HTTP request.
 */
package unnamed;

public interface HttpCallback
{
	void onStart();
	void onSuccess(String Data);
	void onFailure(String error);
	void onFinish();
}
