package app.common

import eb.d_2

object ItemToValue : Function1<d_2, Any?> {
    /**
     * A singleton function object, so one shared instance can be passed wherever a (d_2) -> Any?
     * is expected.
     */
    override fun invoke(item: d_2): Any? {
        return item.a().a
    }
}
