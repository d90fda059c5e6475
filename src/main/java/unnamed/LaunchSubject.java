/*
 * Observer registry for launch notifications. Observers are kept without duplicates, and each
 * notify call delivers only if the changed flag is set. The call clears the flag, so one setting
 * of the flag yields one delivery.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class LaunchSubject {

    private List observers = new ArrayList();
    /**
     * Must be set to true before a notify call; otherwise that call reaches no observer.
     */
    boolean changed = false;

    public final void addObserver(LaunchObserver observer) {
        if (observer == null) {
            throw new NullPointerException("observer == null");
        }

        synchronized (this) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public final void notifyLaunchStart(LaunchRecord launchRecord) {
        LaunchObserver[] launchObservers = null;
        synchronized (this) {
            if (changed) {
                changed = false;

                // Copy the observers to an array so the callbacks iterate a snapshot that
                // observers added meanwhile do not alter.
                launchObservers = new LaunchObserver[observers.size()];
                observers.toArray(launchObservers);
            }
        }

        if (launchObservers != null) {
            for (LaunchObserver observer : launchObservers) {
                observer.onLaunchStart(launchRecord);
            }
        }
    }

    public final void notifyLaunchEnd(LaunchRecord launchRecord) {
        LaunchObserver[] launchObservers = null;
        synchronized (this) {
            if (changed) {
                changed = false;

                launchObservers = new LaunchObserver[observers.size()];
                observers.toArray(launchObservers);
            }
        }

        if (launchObservers != null) {
            for (LaunchObserver observer : launchObservers) {
                observer.onLaunchEnd(launchRecord);
            }
        }
    }

}
