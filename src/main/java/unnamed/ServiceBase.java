package unnamed;

/**
 * Base of ApiBase. Nothing in the app extends or calls either, so it holds no members.
 */
public abstract class ServiceBase {
}
