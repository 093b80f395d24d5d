package app.common

/**
 * Where an ActionItem shows in ActionItemList: NEVER as a button (always in the overflow menu),
 * AUTO as a button while there is room, ALWAYS as a button.
 */
enum class OverflowMode {
    NEVER,
    AUTO,
    ALWAYS;

    companion object {
        /**
         * The int codes the toolbars pass: 1 never overflows, 2 overflows if necessary, 3 always
         * overflows, 4 is not shown at all.
         */
        fun fromCode(code: Int): OverflowMode = when (code) {
            1 -> ALWAYS
            2 -> AUTO
            else -> NEVER
        }
    }
}
