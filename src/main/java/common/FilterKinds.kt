package common

import app.common.AppUtils

/**
 * The name of a filter kind as the report filter numbers them, for log lines:
 * 1 = none, 2 = ring code, 3 = ring color, 4 = ringing centre, 5 = species, 6 = report status.
 */
fun columnName(filterKind: Int): String = when (filterKind) {
    1 -> "none"
    2 -> "ringCode"
    3 -> "ringColor"
    4 -> "ringingCentre"
    5 -> "species"
    6 -> "reportStatus"
    else -> "kind $filterKind"
}

/** The text before the first space (the whole text when it has none). */
fun String.substringBeforeSpace(): String = AppUtils.substringBeforeSpace(this)
