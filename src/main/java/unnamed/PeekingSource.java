package unnamed;

/** Reads a buffer's bytes from its front without taking them out of it. */
public final class PeekingSource {
    public final DataBuffer buffer;
    private int offset;

    public PeekingSource(DataBuffer buffer) {
        this.buffer = buffer;
    }

    /** Copies up to count unread bytes into sink; -1 when none are left. */
    public long read(DataBuffer sink, long count) {
        int available = (int) Math.min(count, buffer.size() - offset);
        if (available <= 0) {
            return -1;
        }
        sink.write(buffer.data, buffer.start + offset, available);
        offset += available;
        return available;
    }
}
