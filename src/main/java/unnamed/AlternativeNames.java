package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Other JSON keys that the named element of a descriptor is also read under. */
@Retention(RetentionPolicy.RUNTIME)
public @interface AlternativeNames {
    String element();

    String[] names();
}
