package typemarkers;

/** A type constructor (kotlin-reflect TypeConstructorMarker). */
public interface ConstructorTag {
}
