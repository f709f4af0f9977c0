package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Makes parsers and their operation lists. */
public final class Parsers {
    public static BuilderList newList() {
        return new BuilderList();
    }

    /** The list is complete; it is handed on as it is. */
    public static BuilderList build(BuilderList list) {
        return list;
    }

    public static List single(Object item) {
        return Collections.singletonList(item);
    }

    /** One parser that runs the given ones in order. */
    public static ParserNode concat(List<ParserNode> parts) {
        ParserNode result = new ParserNode(EmptyItems.instance, EmptyItems.instance);
        for (int i = parts.size() - 1; i >= 0; i--) {
            result = append(parts.get(i), result);
        }
        return result;
    }

    // The head's operations come first; the tail follows them, or follows each of its alternatives.
    private static ParserNode append(ParserNode head, ParserNode tail) {
        if (head.alternatives.isEmpty()) {
            List operations = new ArrayList(head.operations);
            operations.addAll(tail.operations);
            return new ParserNode(operations, tail.alternatives);
        }
        List<ParserNode> alternatives = new ArrayList<>();
        for (ParserNode alternative : head.alternatives) {
            alternatives.add(append(alternative, tail));
        }
        return new ParserNode(head.operations, alternatives);
    }
}
