package typemarkers;

/** A type as the type checker sees it (kotlin-reflect KotlinTypeMarker). */
public interface TypeTag {
}
