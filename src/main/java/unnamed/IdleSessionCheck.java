/*
 * Each time the worker looper goes idle, this checks whether the analytics database is open and,
 * if it is, schedules the executor's idle task ten seconds later.
 */
package unnamed;

import android.os.MessageQueue;

// 消息队列空闲时检查数据库状态
final class IdleSessionCheck implements MessageQueue.IdleHandler {
    private TaskExecutor owner;

    private IdleSessionCheck(TaskExecutor taskExecutor) {
        this.owner = taskExecutor;
    }

    IdleSessionCheck(TaskExecutor taskExecutor, byte unused) {
        this(taskExecutor);
    }

    @Override
    public final boolean queueIdle() {
        // 数据库未空闲时，10秒后执行空闲任务
        if (!AnalyticsDatabase.getInstance(AppState.getInstance().getContext()).isIdle()) {
            owner.postDelayed(owner.idleRunnable, 10000L);
        }
        // Returning true keeps this handler registered for every later idle period.
        return true;
    }
}
