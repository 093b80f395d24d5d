/*
 * Generic holder exposing a nullable value of type T, initialised to null.
 */
package type.checker

class ValueHolder<T> {
    val value: T? = null
}
