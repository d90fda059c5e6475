/*
 * Routes handler messages with what == 0 to TaskManager.dispatchMessage, passing the TaskMessage
 * in obj. Other codes return false, so the Handler's own handleMessage runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class MessageCallback2 implements Handler.Callback {
  final TaskManager owner;

  MessageCallback2(TaskManager owner) {
    this.owner = owner;
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        TaskManager.dispatchMessage(owner, (TaskMessage) msg.obj);
        return true;
    }
    return false;
  }
}
