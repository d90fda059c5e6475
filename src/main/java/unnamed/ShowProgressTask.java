package unnamed;

/**
 * A simple task used to show the progress dialog.
 */
class ShowProgressTask implements Runnable {
	final BaseApiCallback owner;

	ShowProgressTask(BaseApiCallback owner) {
		this.owner = owner;
	}

	public void run() {
		// Runs on the main looper via the callback's handler.
		owner.showProgressDialog();
	}
}
