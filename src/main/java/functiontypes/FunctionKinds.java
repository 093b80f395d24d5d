package functiontypes;

import naming.QualifiedName;

/** Finds the function kind of a class name (kotlin-reflect FunctionClassKind). */
public interface FunctionKinds {
    abstract class Resolver {
        private Resolver() {
        }

        public static Match byName(String className, QualifiedName packageFqName) {
            throw new UnsupportedOperationException();
        }
    }

    /** A kind with its arity. */
    abstract class Match {
        public FunctionClassRef.Kind kind;
    }
}
