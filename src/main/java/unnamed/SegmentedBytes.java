package unnamed;

/**
 * A byte string held in several segments. directory[i] is the exclusive end offset of segment i
 * within the whole string; AppHelpers.binarySearchSegment finds the segment of a byte.
 */
public final class SegmentedBytes {
    public final byte[][] segments;
    public final int[] directory;

    public SegmentedBytes(byte[][] segments, int[] directory) {
        this.segments = segments;
        this.directory = directory;
    }
}
