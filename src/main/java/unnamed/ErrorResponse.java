package unnamed;

/**
 * A failed request as some screens read it: the error code and its message. {@link ApiError} is
 * what the network layer hands over.
 */
public interface ErrorResponse {

    Integer getCode();

    String getMessage();
}
