/*
 * Enum of three modes, SYNCHRONIZED, PUBLICATION and NONE, with no behaviour of its own.
 */
package unnamed;

public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;
}
