package model

/** The second half of a [nl.bravavia.util.BoundPair]. */
interface Request
