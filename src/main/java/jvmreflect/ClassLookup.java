/*
 * Static-only lookup that is keyed by a Java Class and returns an Object; it is never
 * instantiated.
 */
package jvmreflect;

/** kotlin Reflection. */
public abstract class ClassLookup {
    private ClassLookup() {
    }

    public static Object kotlinClassOf(Class<?> javaClass) {
        throw new UnsupportedOperationException();
    }
}
