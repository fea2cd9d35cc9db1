// Stand-in for Sigmob's WindAdError: code and message of a failed load.
package com.sigmob.windad;

public class WindAdError {
    /** A load that found no ad. */
    public static final WindAdError NO_AD = new WindAdError(200000, "no ad");

    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() { return errorCode; }

    public String getMessage() { return message; }
}
