package unnamed;

/**
 * The rounded corner treatment: AppHelpers.buildCorner draws its quarter arc.
 */
public final class DefaultVariant extends AppHelpers {

    public DefaultVariant(byte kind) {
        super(kind);
    }
}
