/*
 * Privileged action that, when run, opens the named resource relative to the stored class with
 * Class.getResourceAsStream and returns the stream, or null if no such resource exists; the caller
 * must close the stream.
 */
package unnamed;

import java.io.IOException;
import java.security.PrivilegedExceptionAction;

/**
 * Opens a resource relative to the given class.
 */
public class ResourceStreamAction implements PrivilegedExceptionAction {
    public final Class clazz;
    public final String resourceName;

    public ResourceStreamAction(Class clazz, String resourceName) {
        this.clazz = clazz;
        this.resourceName = resourceName;
    }

    @Override
    public Object run() throws IOException {
        //noinspection resource
        return clazz.getResourceAsStream(resourceName);
    }
}
