/*
 * Exception type for API failures; each constructor hands its message, cause or both straight to
 * BaseException.
 */
package unnamed;

public class ApiException extends BaseException {

    public ApiException(String localizedMessage) {
        super(localizedMessage);
    }

    public ApiException(String localizedMessage, Throwable cause) {
        super(localizedMessage, cause);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }

}
