package unnamed;

/** The answer to an update check: whether an update exists, and where to download it. */
@Serializable
public final class CheckUpdateResponse {
    public static final CheckUpdateResponseCompanion Companion = new CheckUpdateResponseCompanion();
    public final boolean updateAvailable;
    /** Null when the answer holds none. */
    public final String downloadUrl;

    /** Bit 0 of seenFields marks updateAvailable, which is required, and bit 1 downloadUrl. */
    public CheckUpdateResponse(int seenFields, boolean updateAvailable, String downloadUrl) {
        if ((seenFields & 1) == 0) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, CheckUpdateResponseSerializer.INSTANCE.getDescriptor());
        }
        this.updateAvailable = updateAvailable;
        this.downloadUrl = downloadUrl;
    }
}
