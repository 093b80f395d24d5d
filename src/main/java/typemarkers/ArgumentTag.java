package typemarkers;

/** A type argument (kotlin-reflect TypeArgumentMarker). */
public interface ArgumentTag {
}
