package unnamed;

/**
 * The LocationHelper callback under the name the publish and list screens use; it is told the
 * same way as {@link LocationHelperCallback}.
 */
public interface LocationResultListener extends LocationHelperCallback {
}
