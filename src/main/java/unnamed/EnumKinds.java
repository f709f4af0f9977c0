package unnamed;

/** The kind of an enum's descriptor, whose elements are the constants' names. */
public enum EnumKinds {
    ENUM
}
