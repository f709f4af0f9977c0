package unnamed;

/** ContentType's companion; ContentTypeParser makes the values. */
public final class ContentTypeCompanion {
}
