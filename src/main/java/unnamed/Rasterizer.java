package unnamed;

/** One glyph of a repository: its index there, and its metadata table. */
public final class Rasterizer {
    public final GlyphRepository repository;
    public final int index;
    public final MetadataTable table;

    public Rasterizer(GlyphRepository repository, int index, MetadataTable table) {
        this.repository = repository;
        this.index = index;
        this.table = table;
    }

    public MetadataTable getTable() {
        return table;
    }
}
