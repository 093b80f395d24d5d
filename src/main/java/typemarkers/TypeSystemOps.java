/*
 * Marker interface whose nested non-instantiable Defaults class offers a static size and an
 * indexed get over an ArgumentsTag, each taking a CheckerContext first.
 */
package typemarkers;

import app.routing.CheckerContext;

/** List access on type argument lists (kotlin-reflect TypeSystemContext). */
public interface TypeSystemOps {
    abstract class Defaults {
        private Defaults() {
        }

        public static int size(CheckerContext context, ArgumentsTag arguments) {
            throw new UnsupportedOperationException();
        }

        public static ArgumentTag get(CheckerContext context, ArgumentsTag arguments, int index) {
            throw new UnsupportedOperationException();
        }
    }
}
