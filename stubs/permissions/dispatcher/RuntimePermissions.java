// Stand-in for PermissionsDispatcher's annotations (not served; compile-time only here, the
// *PermissionsDispatcher classes are already generated). Marks a class that asks for permissions.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
