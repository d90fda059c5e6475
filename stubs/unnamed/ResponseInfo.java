// Stands in for the cloud storage upload SDK's ResponseInfo: the outcome of one upload, as the HTTP
// status of the upload host's answer (or a negative code when no answer came), its X-Reqid and error.
package unnamed;

public final class ResponseInfo {
    static final int NETWORK_ERROR = -1;
    static final int CANCELLED = -2;

    final int statusCode;
    final String reqId;
    final String error;

    ResponseInfo(int statusCode, String reqId, String error) {
        this.statusCode = statusCode;
        this.reqId = reqId;
        this.error = error;
    }

    /** A 200 answer that carries the host's request id and no error. */
    public boolean isOK() {
        return statusCode == 200 && error == null && reqId != null;
    }

    public boolean isCancelled() {
        return statusCode == CANCELLED;
    }

    @Override
    public String toString() {
        return "{ResponseInfo status:" + statusCode + ", reqId:" + reqId + ", error:" + error + "}";
    }
}
