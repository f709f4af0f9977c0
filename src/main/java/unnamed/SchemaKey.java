package unnamed;

/** A key of the schema cache, tagged with a kind. */
public final class SchemaKey {
    public final byte kind;

    public SchemaKey(byte kind) {
        this.kind = kind;
    }

    public static ByteSequence bytesOf(byte[] bytes) {
        return new ByteSequence(bytes);
    }
}
