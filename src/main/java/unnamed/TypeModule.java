package unnamed;

/** The serializers registered beside the models' own; the app registers none. */
public final class TypeModule {
}
