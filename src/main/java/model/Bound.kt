package model

/** The first half of a [nl.bravavia.util.BoundPair]. */
interface Bound
