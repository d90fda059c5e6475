/*
 * Callback contract for observers of recorded events, one method for events without parameters and
 * one for events with them.
 */
package unnamed;

import java.util.Map;

// 事件观察者
public interface EventObserver {
    void onEvent(String eventID);  // 来源于EventManager.
    void onEventWithParams(String eventName, Map parameters); // 来源于EventManager
}
