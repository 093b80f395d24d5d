/*
 * Wraps a lambda as a function object, and invoking it calls that lambda.
 */
package accountui

class InvokeAction(private val action: () -> Unit): () -> Unit {
    override fun invoke() {
        action()
    }
}
