/*
 * Extends CoroutineContext and nests a Defaults holder with a private constructor, whose static
 * plus takes an element and a context.
 */
package coroutinecontext;

import kotlin.coroutines.CoroutineContext;

/** A coroutine context (kotlin CoroutineContext). */
public interface ExecutionContext extends CoroutineContext {
    interface Element {
        abstract class Defaults {
            private Defaults() {
            }

            public static ExecutionContext plus(Object element, Object context) {
                throw new UnsupportedOperationException();
            }
        }
    }
}
