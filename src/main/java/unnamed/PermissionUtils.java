/*
 * Gathers permission names into a fixed-size list backed by the varargs array.
 */
package unnamed;

import java.util.List;

public final class PermissionUtils {
    public static List<String> permissionsOf(String... permissions) {
        return Lists.of(permissions);
    }
}
