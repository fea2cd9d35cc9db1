/*
 * Marks parameters of this type's methods as non-null by default.
 */
package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface NonNullParameters {}
