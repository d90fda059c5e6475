/*
 * Worker thread that gives the task executor its handler. It prepares a looper, registers the idle
 * check and loops until the looper quits.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

// 使用线程执行任务
final class LooperThread extends Thread {
    private TaskExecutor owner; // 宿主

    private LooperThread(TaskExecutor taskExecutor) {
        this.owner = taskExecutor;
    }

    // 供TaskExecutor创建线程
    LooperThread(TaskExecutor taskExecutor, byte unused) {
        this(taskExecutor);
    }

    @Override
    public final void run() {
        Looper.prepare(); // 为当前线程准备Looper对象
        // new Handler() binds to this thread's looper, so anything posted through owner.handler
        // runs here; the field stays unset until run() reaches this line.
        owner.handler = new Handler(); // 将Looper对象关联到一个Handler
        Looper.myLooper(); // 找到当前线程的Looper对象的引用
        Looper.myQueue().addIdleHandler(new IdleSessionCheck(owner, (byte) 0));
        // 开始循环消息
        Looper.loop();
    }
}
