/*
 * Mutable holder for a failure: an integer code, a message and an optional Exception. All three
 * are set by the constructor and can be replaced through the setters, so a holder can be reused or
 * adjusted after creation.
 */
package unnamed;

public class ErrorResult {

    public int code;
    public String message;
    public Exception exception;

    public ErrorResult(int code, String message, Exception exception){
        super();
        this.code = code;
        this.message = message;
        this.exception = exception;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }
    public void setException(Exception e){
        this.exception = e;
    }

    public Exception getException(){
        return this.exception;
    }
}
