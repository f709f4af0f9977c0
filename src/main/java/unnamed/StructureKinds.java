package unnamed;

/** What a descriptor describes: a class with named elements, a list, or a single value. */
public enum StructureKinds {
    CLASS, LIST, PRIMITIVE
}
