/*
 * A Runnable that WeixinUserInfoCallback posts to the UI thread to dismiss its progress dialog;
 * any exception from dismiss is printed, not rethrown.
 */
package unnamed;

/**
 * <pre>
 *   加载用户信息完成后，关闭进度对话框任务
 * </pre>
 */
class DismissDialogTask implements Runnable {
	final WeixinUserInfoCallback callback;
	
	DismissDialogTask(WeixinUserInfoCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
    public void run() {
        try {
        	callback.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
