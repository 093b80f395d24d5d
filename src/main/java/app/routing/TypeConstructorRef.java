/*
 * Adds a declaration descriptor and a denotability flag to ConstructorTag.
 */
package app.routing;

import descriptors.Descriptor;
import typemarkers.ConstructorTag;

/** A type constructor (kotlin-reflect TypeConstructor). */
public interface TypeConstructorRef extends ConstructorTag {
    Descriptor getDeclarationDescriptor();

    boolean isDenotable();
}
