/*
 * Exception carrying a numeric code and the raw error info, usable wherever an ErrorResponse is
 * expected.
 */
package unnamed;

/**
 * A failed request: the server's code and message, or -1 and the exception when the network
 * failed. The message getters all return the same text.
 */
public class ApiError extends Exception implements ErrorResponse {

    public final int code;
    public final Object errorInfo;

    public ApiError(int code, Object errorInfo) {
        // A Throwable info supplies the message and becomes the cause, so new ApiError(-1, ioe)
        // reads ioe's message. Any other info is turned to text, and null gives the text null.
        super(errorInfo instanceof Throwable ? String.valueOf(((Throwable) errorInfo).getMessage())
                : String.valueOf(errorInfo), errorInfo instanceof Throwable ? (Throwable) errorInfo : null);
        this.code = code;
        this.errorInfo = errorInfo;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    public String getErrorMsg() {
        return getMessage();
    }

    public String getErrorInfo() {
        return getMessage();
    }
}
