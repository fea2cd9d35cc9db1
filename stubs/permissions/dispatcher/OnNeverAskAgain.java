// Stand-in for PermissionsDispatcher's annotations (not served; compile-time only here, the
// *PermissionsDispatcher classes are already generated). Marks the method a generated dispatcher calls when the permissions are denied for good.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnNeverAskAgain {
    String[] value();
}
