/*
 * Open activity base that adds nothing to InjectedComponentActivity beyond an empty companion.
 */
package app.common

open class SharedBase : InjectedComponentActivity() {
    companion object
}
