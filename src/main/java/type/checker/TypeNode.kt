/*
 * Links TypeValue nodes into a chain; a null next ends it.
 */
package type.checker

import app.routing.TypeValue

class TypeNode(
    val type: TypeValue,
    val next: TypeNode?
)
