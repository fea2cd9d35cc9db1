/*
 * Exception carrying an int response code, optionally wrapping a cause, passed straight to
 * CodedException.
 */
package unnamed;

public class ErrorCodeException extends CodedException {

  public ErrorCodeException(int responseCode) {
    super(responseCode);
  }

  public ErrorCodeException(Throwable throwable, int responseCode) {
    super(throwable, responseCode);
  }

}
