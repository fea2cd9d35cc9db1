package unnamed;

/**
 * The LocationHelper callback under the name the publish and list screens use; it is told the
 * same way as {@link AMapLocationListener2}.
 */
public interface LocationResultListener extends AMapLocationListener2 {
}
