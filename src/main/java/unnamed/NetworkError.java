/*
 * Exception for a failed network call that can carry the raw response, a status code and how long
 * the call took. The numbered constants are status codes that callers can pass in, and each
 * constructor other than the response one sets statusCode from its argument.
 */
package unnamed;

public class NetworkError extends Exception {
    public static final int ERROR_CODE_601 = 601;
    public static final int ERROR_CODE_602 = 602;
    public static final int ERROR_CODE_603 = 603;
    public static final int ERROR_CODE_604 = 604;
    public static final int ERROR_CODE_605 = 605;
    public static final int ERROR_CODE_606 = 606;
    public static final int ERROR_CODE_607 = 607;
    public static final int ERROR_CODE_608 = 608;
    public static final int ERROR_CODE_609 = 609;
    public static final int ERROR_CODE_610 = 610;
    public static final int ERROR_CODE_611 = 611;
    public static final int ERROR_CODE_612 = 612;

    /**
     * Null for every constructor except the one taking a response.
     */
    public final ErrorDetail networkResponse;
    /**
     * Zero until setDurationMs is called; no constructor sets it.
     */
    public long durationMs;
    public int statusCode;

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }


    /**
     * statusCode stays zero here unless setStatusCode is called.
     */
    public NetworkError(ErrorDetail response) {
        networkResponse = response;
    }


    public NetworkError(int statusCode) {
        networkResponse = null;
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public NetworkError(final String message, int statusCode) {
        super(message);
        networkResponse = null;
        this.statusCode = statusCode;
    }

    public NetworkError(final String message, final Throwable cause, int statusCode) {
        super(message, cause);
        networkResponse = null;
        this.statusCode = statusCode;
    }

    public NetworkError(final Throwable cause, int statusCode) {
        super(cause);
        networkResponse = null;
        this.statusCode = statusCode;
    }
}
