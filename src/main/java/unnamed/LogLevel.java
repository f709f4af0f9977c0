package unnamed;

/** How much LoggingInterceptor writes: nothing, or the request and answer lines with their bodies. */
public enum LogLevel {
    NONE,
    BODY
}
