/*
 * Abstract type-checking context that answers structural questions about simple types and their
 * constructors. It covers a type's constructor, and the count and by-index lookup of its
 * arguments. For each argument it gives the type, the variance and whether it is a star
 * projection. For a constructor it gives the parameters and their variance, the supertypes and
 * whether it is a class, integer-literal or Nothing constructor. It also answers nullability,
 * flexibility and capture. Subclasses supply every answer; the class itself only adds the
 * errorTypesEqualToAnything flag to CheckerContext.
 */
package type.checker;

import app.routing.CheckerContext;
import app.routing.PlainType;
import app.routing.ResolvedType;
import app.routing.TypeConstructorRef;
import typemarkers.ArgumentTag;
import typemarkers.ArgumentsTag;
import typemarkers.SimpleTypeTag;

/** The type checker context over descriptors (kotlin-reflect ClassicTypeCheckerContext). */
public abstract class ClassicChecker extends CheckerContext {
    /**
     * Public mutable flag, false until something sets it.
     */
    public boolean errorTypesEqualToAnything;

    public abstract TypeConstructorRef constructorOf(SimpleTypeTag type);

    public abstract int parametersCount(TypeConstructorRef constructor);

    public abstract ArgumentTag argument(SimpleTypeTag type, int index);

    public abstract boolean isStarProjection(ArgumentTag argument);

    public abstract ResolvedType typeOf(ArgumentTag argument);

    /** 1 in, 2 out, 3 invariant. */
    public abstract int varianceOf(ArgumentTag argument);

    public abstract int parameterVariance(Object parameter);

    public abstract Object parameter(TypeConstructorRef constructor, int index);

    public abstract boolean isError(SimpleTypeTag type);

    public abstract void checkStub(SimpleTypeTag type);

    public abstract Object supertypes(TypeConstructorRef constructor);

    public abstract boolean isMarkedNullable(SimpleTypeTag type);

    public abstract PlainType withNullability(SimpleTypeTag type, boolean nullable);

    public abstract boolean constructorsEqual(TypeConstructorRef a, TypeConstructorRef b);

    public abstract boolean isClassConstructor(TypeConstructorRef constructor);

    public abstract boolean isIntegerLiteralConstructor(TypeConstructorRef constructor);

    public abstract boolean isNothingConstructor(TypeConstructorRef constructor);

    public abstract ArgumentsTag asArgumentList(SimpleTypeTag type);

    public abstract int argumentsCount(SimpleTypeTag type);

    public abstract PlainType captureFromArguments(SimpleTypeTag type);

    public abstract Object asFlexible(ResolvedType type);
}
