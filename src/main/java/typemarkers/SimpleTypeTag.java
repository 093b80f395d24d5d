package typemarkers;

/** A type that is not flexible (kotlin-reflect SimpleTypeMarker). */
public interface SimpleTypeTag extends TypeTag {
}
