/*
 * Keeps a list of event observers and delivers an event to them only when the changed flag is set,
 * clearing it with each delivery. The list is copied under the object's lock, and the callbacks
 * run after the lock is released.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// 事件主题
public abstract class EventObservable {
    /**
     * Callers set this before notifying and each notify clears it, so one set allows exactly one
     * delivery.
     */
    boolean changed = false;

    // 观察者列表
    private List observers = new ArrayList();

    // 添加观察者
    public final void addObserver(EventObserver observer){
        if(observer == null){
            throw new NullPointerException("observer == null");
        }
        synchronized (this){
            // Duplicates are ignored, so an observer is called once per event.
            if(!observers.contains(observer)){
                observers.add(observer);
            }
        }
    }

    // 通知所有观察者（不带参数的事件）
    public final void notifyObservers(String eventId) {
        Object[] arrLocal;
        synchronized(this) {
            if(!changed) {
                return;
            }
            changed = false;
            // The snapshot lets observers register others during a callback without disturbing the
            // loop, and the lock is not held while they run.
            arrLocal = new Object[observers.size()];
            observers.toArray(((Object[])arrLocal));
        }
        if(arrLocal != null){
            for(int i = 0, j = ((Object[])arrLocal).length;  i < j;  i++){
                ((EventObserver)arrLocal[i]).onEvent(eventId);
            }
        }
    }

    // 通知所有观察者（带有参数事件）
    public final void notifyObserversWithParams(String eventId, Map map){
        Object[] observers = null;
        synchronized(this){
            if(!changed){
                return;
            }
            changed = false;
            observers = new Object[this.observers.size()];
            this.observers.toArray((Object[])observers);
        }
        if(observers != null){
            for(int i = 0, j = ((Object[])observers).length;  i < j;  i++){
                ((EventObserver)observers[i]).onEventWithParams(eventId, map);
            }
        }
    }
}
