/*
 * Exception type built on BaseException whose three constructors pass a message, a message with a
 * cause, or only a cause straight to the superclass.
 */
package unnamed;

public class ProcessingException extends BaseException {

    public static final long serialVersionUID = 1L;

    public ProcessingException(final String message) {
        super(message);
    }

    public ProcessingException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public ProcessingException(final Throwable cause) {
        super(cause);
    }
}
