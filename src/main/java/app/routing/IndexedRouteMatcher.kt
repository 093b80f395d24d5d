/*
 * Resolves a request by position: when the request's source descriptor is indexed, its index
 * selects a parameter slot, and the destination at that index is returned only if the slot's key
 * matches; otherwise null.
 */
package app.routing

import descriptors.IndexedDescriptor

class IndexedRouteMatcher(
    val parameters: Array<IndexedDescriptor>,
    val descriptors: Array<Destination>,
    val strict: Boolean,
) : RouteResolverBase() {
    override fun isStrict(): Boolean = strict

    override fun hasNoTargets(): Boolean = descriptors.isEmpty()

    override fun resolve(request: Request): Destination? {
        val descriptor = request.source().descriptor()
        if (descriptor is IndexedDescriptor) {
            val index = descriptor.index
            if (index < parameters.size && parameters[index].key() == descriptor.key()) {
                return descriptors[index]
            }
        }
        return null
    }
}
