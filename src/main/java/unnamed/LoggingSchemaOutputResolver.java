/*
 * Wraps another schema output resolver and logs each createOutput call on the way in, the system
 * ID it gets back, and the result on the way out. Any non-null result must carry a system ID.
 */
package unnamed;

import com.sun.xml.bind.Util;

import java.io.IOException;
import java.util.logging.Logger;

import javax.xml.bind.SchemaOutputResolver;
import javax.xml.transform.Result;

public final class LoggingSchemaOutputResolver extends SchemaOutputResolver {
    public static final Logger LOGGER = Util.a();

    public final SchemaOutputResolver delegate;

    public LoggingSchemaOutputResolver(SchemaOutputResolver delegate) {
        this.delegate = delegate;
    }

    @Override
    public Result createOutput(String namespaceUri, String suggestedFileName) throws IOException {
        // Logs entry with both arguments before handing the call to the wrapped resolver.
        LOGGER.entering(LoggingSchemaOutputResolver.class.getName(), "createOutput", new Object[] {namespaceUri, suggestedFileName});
        Result result = delegate.createOutput(namespaceUri, suggestedFileName);
        // A null result is passed back unchecked.
        if (result != null) {
            String systemId = result.getSystemId();
            LOGGER.finer(("system ID = " + systemId));
            // Rejects a result that has no system ID by throwing AssertionError instead of
            // returning it.
            if (systemId == null) {
                throw new AssertionError(("system ID cannot be null"));
            }
        }
        LOGGER.exiting(LoggingSchemaOutputResolver.class.getName(), "createOutput", result);
        return result;
    }
}
