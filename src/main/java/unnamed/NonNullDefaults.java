/*
 * Carries the ParametersAreNonnullByDefault annotation and declares no members.
 */
package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface NonNullDefaults {
}
