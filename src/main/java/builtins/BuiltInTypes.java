/*
 * Declares abstract lookups for built-in classes, one by suspend-function parameter count and one
 * by simple name. It also has static checks on types and descriptors and two public mutable static
 * name holders, which are null until assigned.
 */
package builtins;

import app.routing.TypeConstructorRef;
import descriptors.ClassDescriptorRef;
import descriptors.Descriptor;
import naming.QualifiedName;
import naming.SimpleName;

/** The built-in classes (kotlin-reflect KotlinBuiltIns). */
public abstract class BuiltInTypes {
    public static Names NAMES;
    public static SimpleName packageName;

    public abstract ClassDescriptorRef suspendFunction(int parameterCount);

    public abstract ClassDescriptorRef builtInClass(String simpleName);

    public static boolean isConstructedFrom(TypeConstructorRef constructor, QualifiedName fqName) {
        throw new UnsupportedOperationException();
    }

    public static boolean isUnderKotlinPackage(Descriptor descriptor) {
        throw new UnsupportedOperationException();
    }

    /** The names of the built-in annotations and classes (KotlinBuiltIns.FqNames). */
    public abstract static class Names {
        /**
         * Public and mutable, and null until something sets them.
         */
        public QualifiedName extensionFunctionType;
        public QualifiedName parameterName;
        public QualifiedName any;
    }
}
