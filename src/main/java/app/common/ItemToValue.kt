package app.common

object ItemToValue : Function1<MatchResult, Int> {
    /**
     * A singleton function object, so one shared instance can be passed wherever a (MatchResult) -> Int
     * is expected.
     */
    override fun invoke(item: MatchResult): Int {
        return item.range.first
    }
}
