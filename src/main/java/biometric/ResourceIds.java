/*
 * Supplies one fixed attribute resource id through a static getter, returning the same constant on
 * every call.
 */
package biometric;

public abstract class ResourceIds {
    public static int getAttrResId() {
        return 2130968665;
    }
}
