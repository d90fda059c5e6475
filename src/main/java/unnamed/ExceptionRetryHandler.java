/*
 * Apache HttpClient retry handler that decides from the attempt count and the exception's class
 * whether to re-run a failed request. It sleeps retryIntervalMs on the calling thread before each
 * retry it allows. Both exception sets are static, so addNonRetriableException changes the
 * decision for every instance.
 */
package unnamed;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

class ExceptionRetryHandler implements HttpRequestRetryHandler {
    private static final HashSet<Class<?>> retriableExceptions = new HashSet();
    private static final HashSet<Class<?>> nonRetriableExceptions = new HashSet();
    private final int maxRetries;
    private final int retryIntervalMs;

    public ExceptionRetryHandler(int maxRetries, int retryIntervalMs) {
        this.maxRetries = maxRetries;
        this.retryIntervalMs = retryIntervalMs;
    }

    static void addNonRetriableException(Class<?> cls) {
        nonRetriableExceptions.add(cls);
    }

    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        boolean shouldRetry = true;
        boolean result = false;
        Boolean b = (Boolean)context.getAttribute("http.request_sent");
        boolean sent = b != null && b.booleanValue();
        // executionCount counts attempts already made; with maxRetries 3, a failure on attempt 3
        // is retried and one on attempt 4 is not.
        if(executionCount > this.maxRetries) {
            shouldRetry = false;
        } else if(!this.matchesAny(retriableExceptions, exception) && this.matchesAny(nonRetriableExceptions, exception)) {
            shouldRetry = false;
        }

        // A retry without a request in the context is dropped silently
        if(!shouldRetry || ((HttpUriRequest)context.getAttribute("http.request")) != null) {
            if(shouldRetry) {
                SystemClock.sleep((long)this.retryIntervalMs);
            } else {
                exception.printStackTrace();
            }
            result = shouldRetry;
        }

        return result;
    }

    /**
     * Uses isInstance, so subclasses of a listed class match too; an empty set gives false.
     */
    protected boolean matchesAny(HashSet<Class<?>> set, Throwable th) {
        Iterator iterator = set.iterator();

        Class cls;
        do {
            if(!iterator.hasNext()) {
                return false;
            }

            cls = (Class)iterator.next();
        } while(!cls.isInstance(th));

        return true;
    }

    static {
        // Default sets: connection-level failures are retriable, while interrupted I/O and TLS
        // failures are not.
        retriableExceptions.add(NoHttpResponseException.class);
        retriableExceptions.add(UnknownHostException.class);
        retriableExceptions.add(SocketException.class);
        nonRetriableExceptions.add(InterruptedIOException.class);
        nonRetriableExceptions.add(SSLException.class);
    }
}
