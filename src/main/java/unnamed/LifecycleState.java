/*
 * Five lifecycle states whose ordinals run from 0 for DESTROYED to 4 for RESUMED, in declaration
 * order.
 */
package unnamed;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;
}
