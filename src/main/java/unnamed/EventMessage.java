package unnamed;

/**
 * The app's EventBus message: a numeric code saying what happened (69 log in again, 66 open the camera,
 * 15 refresh "me", ...) and an optional payload.
 */
public class EventMessage {

    public int code;
    public Object data;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
