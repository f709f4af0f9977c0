package unnamed;

/** Posted on EventHub when the update check finds a newer version. */
public final class UpdateFoundEvent {
}
