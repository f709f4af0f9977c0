package unnamed;

import java.nio.ByteBuffer;

/**
 * A table of fields in a ByteBuffer. The int at position is the distance back to the table's
 * field list: a short with the list's length in bytes, a short, then one short per field with the
 * field's offset from position, where 0 means absent.
 */
public final class MetadataTable {
    public final ByteBuffer buffer;
    public final int position;

    public MetadataTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** field is the byte offset of the field's entry in the list: 4 for the first field. */
    public int offset(int field) {
        int list = position - buffer.getInt(position);
        return field < buffer.getShort(list) ? buffer.getShort(list + field) : 0;
    }
}
