package app.routing;

import typemarkers.SimpleTypeTag;

/** A type that is not flexible (kotlin-reflect SimpleType). */
public abstract class PlainType extends ResolvedType implements SimpleTypeTag {
}
