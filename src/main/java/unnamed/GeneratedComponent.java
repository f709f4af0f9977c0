package unnamed;

/** A generated dependency component. */
public interface GeneratedComponent {
}
