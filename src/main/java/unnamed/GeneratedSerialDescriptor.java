package unnamed;

/** The descriptor of a class serializer: it holds that serializer, and its elements are added in order. */
public class GeneratedSerialDescriptor extends SerialDescriptor {
    public final GeneratedSerializer serializer;

    public GeneratedSerialDescriptor(String serialName, GeneratedSerializer serializer, int elementsCount) {
        super(serialName, StructureKinds.CLASS, false);
        this.serializer = serializer;
    }

    /** A missing element, optional or not, is reported by the model's own constructor. */
    public void addElement(String name, boolean optional) {
        names.add(name);
    }
}
