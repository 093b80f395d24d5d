package typemarkers;

/** A list of type arguments (kotlin-reflect TypeArgumentListMarker). */
public interface ArgumentsTag {
}
