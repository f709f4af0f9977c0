package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A format being built: its parts in order. */
public final class AppendableFormat {
    public final List<NonConcatNode> formats = new ArrayList<>();

    public void add(NonConcatNode format) {
        formats.add(format);
    }
}
