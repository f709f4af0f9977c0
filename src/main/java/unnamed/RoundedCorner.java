package unnamed;

/**
 * The rounded corner treatment: AppHelpers.buildCorner draws its quarter arc.
 */
public final class RoundedCorner extends AppHelpers {

    public RoundedCorner(byte kind) {
        super(kind);
    }
}
