package protobuf.lite;

/** The wire field types the extensions use (the protobuf WireFormat.FieldType). */
public enum x_2 {
    INT32,
    MESSAGE
}
