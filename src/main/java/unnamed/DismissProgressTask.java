/*
 * Runnable that closes the owner's progress dialog when the handler runs it.
 */
package unnamed;

class DismissProgressTask implements Runnable {
	final BaseApiCallback owner;

	DismissProgressTask(BaseApiCallback owner) {
		this.owner = owner;
	}

	public void run() {
		owner.dismissProgressDialog();
	}
}
