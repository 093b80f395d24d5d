/*
 * Root of the descriptor interfaces that extend it: each exposes the declaration's Name.
 */
package descriptors;

import names.Name;

public interface DeclarationDescriptor {
    Name getName();
}
