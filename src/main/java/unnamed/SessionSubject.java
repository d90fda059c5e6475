/*
 * Registry of SessionObserver instances with one notify method per SessionObserver callback. Each
 * notify call delivers only when changed is true, and clears it under the object's lock.
 * SessionManager therefore sets changed = true right before each call; a second notify without
 * setting it again reaches no one. Observers are copied into an array and called in registration
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class SessionSubject {

    private List observers = new ArrayList();
    /**
     * Package-visible so a subclass can set it; all four notify methods share it.
     */
    boolean changed = false;

    public final void addObserver(SessionObserver observer) {
        if (observer == null) {
            throw new NullPointerException("observer == null");
        }

        synchronized (this) {
            // Adding the same observer twice has no effect; a null observer throws
            // NullPointerException above.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public final void notifySessionStart(Session2 currentSession) {
        SessionObserver[] sessionObservers = null;
        synchronized (this) {
            if (changed) {
                changed = false;

                sessionObservers = new SessionObserver[observers.size()];
                // The array is a snapshot, so observers added during the callbacks are not reached
                // in this round.
                observers.toArray(sessionObservers);
            }
        }

        if (sessionObservers != null) {
            for (SessionObserver observer : sessionObservers) {
                observer.onSessionStart(currentSession);
            }
        }
    }

    public final void notifySessionEnd(Session2 currentSession) {
        SessionObserver[] sessionObservers = null;
        synchronized (this) {
            if (changed) {
                changed = false;

                sessionObservers = new SessionObserver[observers.size()];
                observers.toArray(sessionObservers);
            }
        }

        if (sessionObservers != null) {
            for (SessionObserver observer : sessionObservers) {
                observer.onSessionEnd(currentSession);
            }
        }
    }

    public final void notifySessionUpdate(Session2 currentSession) {
        SessionObserver[] sessionObservers = null;
        synchronized (this) {
            if (changed) {
                changed = false;

                sessionObservers = new SessionObserver[observers.size()];
                observers.toArray(sessionObservers);
            }
        }

        if (sessionObservers != null) {
            for (SessionObserver observer : sessionObservers) {
                observer.onSessionUpdate(currentSession);
            }
        }
    }

    public final void notifySessionReset(Session2 currentSession) {
        SessionObserver[] sessionObservers = null;
        synchronized (this) {
            if (changed) {
                changed = false;

                sessionObservers = new SessionObserver[observers.size()];
                observers.toArray(sessionObservers);
            }
        }

        if (sessionObservers != null) {
            for (SessionObserver observer : sessionObservers) {
                observer.onSessionReset(currentSession);
            }
        }
    }

}
