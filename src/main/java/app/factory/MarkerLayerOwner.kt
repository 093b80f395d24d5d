package app.factory

/**
 * The owner whose data MarkerLayerFactory builds (kotlin-reflect KClassImpl / KPackageImpl).
 */
abstract class MarkerLayerOwner {
    /** The owner's lazily built data. */
    inner class MarkerLayer
}
