package unnamed;

/** Marks a model class that has a serializer, found through its static Companion. */
public @interface Serializable {
}
