/*
 * A zero-argument function object that returns owner.MarkerLayer() each time it is invoked.
 */
package app.factory

import kotlin.jvm.internal.Lambda

class MarkerLayerFactory(private val owner: MarkerLayerOwner) : Lambda<Any>(0), (() -> Any) {

    override fun invoke() = owner.MarkerLayer()
}
