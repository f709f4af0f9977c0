package unnamed;

/**
 * The cut corner treatment: a straight line across the corner instead of an arc.
 */
public final class CutCorner extends AppHelpers {

    public CutCorner(byte kind) {
        super(kind);
    }

    @Override
    public void buildCorner(CornerPath path, float interpolation, float radius) {
        float scaledRadius = radius * interpolation;
        // No sweep: the corner starts at (0, scaledRadius) and cuts straight to (scaledRadius, 0).
        path.reset(scaledRadius, 180.0F, 0.0F);
        path.lineTo(scaledRadius, 0);
    }
}
