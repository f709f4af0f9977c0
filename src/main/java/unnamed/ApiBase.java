/*
 * Abstract subtype of ServiceBase that declares no members of its own.
 */
package unnamed;

public abstract class ApiBase extends ServiceBase {
}
