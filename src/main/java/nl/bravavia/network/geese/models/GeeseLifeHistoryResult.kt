package nl.bravavia.network.geese.models

/**
 * Pairs the KML answer of the geese website with any exception; either may be null.
 */
data class GeeseLifeHistoryResult(
    val geeseXmlLifeHistory: GeeseXmlLifeHistory?,
    val e: Exception?
)
