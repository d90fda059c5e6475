/*
 * A small observer pattern for AppStateListener: each listener is registered once, and a notify
 * call reaches listeners only if changed was set first, which it then clears. The listener list is
 * copied under the object's lock and the callbacks run outside it, so a listener may register
 * others without blocking. AppLifecycle and its tasks set changed before each notify.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class ObservableSubject
{
	/**
	 * Registration order is dispatch order.
	 */
	private List observers;
	/**
	 * Cleared by the next notify call of any kind; a notify that finds it false does nothing, so
	 * two notifies after one set fire only once.
	 */
	boolean changed;
	
	public ObservableSubject() {
		this.observers = new ArrayList();
		this.changed = false;
	}
	
	public final void addObserver(final AppStateListener obj) {
		if (obj == null) {
			throw new NullPointerException("observer == null");
		}
		synchronized (this) {
            // contains uses equals, so a listener equal to one already present is skipped.
            if (!observers.contains(obj)) {
                observers.add(obj);
            }
        }
    }
	
	public final void notifyStart() {
		AppStateListener[] array = null;
        synchronized (this) {
            if (this.changed) {
                this.changed = false;
                // Copying to an array lets listeners run without the lock; a listener added during
                // dispatch is first called on the next round.
                array = new AppStateListener[this.observers.size()];
                this.observers.toArray(array);
            }
        }
        if (array != null) {
            for (final AppStateListener appStateListener : array) {
                appStateListener.onStart();
            }
        }
	}
	
	public final void notifyStop() {
		AppStateListener[] array = null;
        synchronized (this) {
            if (this.changed) {
                this.changed = false;
                array = new AppStateListener[this.observers.size()];
                this.observers.toArray(array);
            }
        }
        if (array != null) {
            for (final AppStateListener appStateListener : array) {
                appStateListener.onStop();
            }
        }
	}
	
	public final void notifyExit() {
		AppStateListener[] array = null;
        synchronized (this) {
            if (this.changed) {
                this.changed = false;
                array = new AppStateListener[this.observers.size()];
                this.observers.toArray(array);
            }
        }
        if (array != null) {
            for (final AppStateListener appStateListener : array) {
                appStateListener.onExit();
            }
        }
	}
}
