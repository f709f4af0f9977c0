package unnamed;

import java.util.ArrayList;

/** A list being filled: parser operations, or the directives of a flattened format. */
public final class BuilderList extends ArrayList<Object> {
}
