package unnamed;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

public final class MediaDrmInfoCompanion {
    public final KSerializer serializer() {
        return DrmSerializer.INSTANCE;
    }

    /**
     * Opens MediaDrm for the scheme. An unsupported scheme's UnsupportedSchemeException passes on
     * unchecked, since the serializers that build a MediaDrmInfo declare none.
     */
    static MediaDrm open(UUID scheme) {
        try {
            return new MediaDrm(scheme);
        } catch (UnsupportedSchemeException e) {
            throw MediaDrmInfoCompanion.<RuntimeException>unchecked(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T unchecked(Throwable failure) throws T {
        throw (T) failure;
    }
}
