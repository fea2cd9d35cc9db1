// Stand-in for PermissionsDispatcher's runtime (not served): the request handed to an @OnShowRationale
// method, which either asks for the permissions again or gives up.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
