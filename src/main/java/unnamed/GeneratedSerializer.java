package unnamed;

/** A class serializer that also names the serializer of each element, in element order. */
public interface GeneratedSerializer extends KSerializer {
    KSerializer[] childSerializers();
}
