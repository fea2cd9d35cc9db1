package unnamed;

/** Whether express-ad exposure/click callbacks are forwarded to the caller's listener. */
public class ExposureConfig {
    public static boolean forwardCallbacks = true;
}
