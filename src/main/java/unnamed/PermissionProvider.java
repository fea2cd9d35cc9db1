/*
 * Supplies a set of Permission values; per the NonNull annotation, implementations must not return
 * null.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;

public interface PermissionProvider {

    @NonNull
    Set<Permission> getPermissions();
}
