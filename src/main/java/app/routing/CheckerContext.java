/*
 * Defines the mutable state and the type questions one subtype check relies on. Subclasses answer
 * every abstract query, so the walking logic never inspects a type directly. SupertypeStep decides
 * how each supertype found during the walk is reduced to a simple type: by its lower bound, by its
 * upper bound, or not at all.
 */
package app.routing;

import java.util.ArrayDeque;
import smart.CompactSet;
import typemarkers.ArgumentTag;
import typemarkers.ArgumentsTag;
import typemarkers.ConstructorTag;
import typemarkers.SimpleTypeTag;
import typemarkers.TypeTag;

/** The state of one subtype check (kotlin-reflect AbstractTypeCheckerContext). */
public abstract class CheckerContext {
    /**
     * Public and mutable, so any code holding the context can read or change the nesting depth of
     * the current check.
     */
    public int argumentsDepth;
    /**
     * The deque and the set are shared state for one supertype walk; the abstract initialize and
     * clear leave their creation and emptying to the subclass.
     */
    public ArrayDeque<SimpleTypeTag> supertypesDeque;
    public CompactSet supertypesSet;

    public abstract ConstructorTag constructorTagOf(TypeTag type);

    public abstract boolean isDynamicType(TypeTag type);

    public abstract boolean isDefinitelyNotNull(TypeTag type);

    public abstract SimpleTypeTag lowerIfFlexible(TypeTag type);

    public abstract SimpleTypeTag upperIfFlexible(TypeTag type);

    public abstract ArgumentTag argumentAt(ArgumentsTag arguments, int index);

    public abstract boolean errorTypeResult();

    public abstract TypeTag refine(TypeTag type);

    public abstract TypeTag prepare(TypeTag type);

    public abstract boolean isIntegerLiteral(SimpleTypeTag type);

    public abstract boolean isClassType(SimpleTypeTag type);

    public abstract void initialize();

    public abstract void clear();

    public abstract ArgumentTag argumentOrNull(SimpleTypeTag type, int index);

    public abstract Object fastCorrespondingSupertypes(SimpleTypeTag type, TypeConstructorRef constructor);

    public abstract boolean sameConstructor(ConstructorTag a, ConstructorTag b);

    /**
     * Picks the SupertypeStep that will be applied to supertypes of this type during the walk.
     */
    public abstract SupertypeStep substitutionPolicy(SimpleTypeTag type);

    public abstract boolean hasFlexibleNullability(TypeTag type);

    /** How a supertype is taken while walking up the hierarchy. */
    public abstract static class SupertypeStep {
        /**
         * Each of the three steps is a stateless singleton that delegates to the passed context,
         * so one instance serves every check.
         */
        public abstract SimpleTypeTag transform(CheckerContext context, TypeTag type);

        public static final class LowerBound extends SupertypeStep {
            public static final LowerBound INSTANCE = new LowerBound();

            @Override
            public SimpleTypeTag transform(CheckerContext context, TypeTag type) {
                return context.lowerIfFlexible(type);
            }
        }

        public static final class UpperBound extends SupertypeStep {
            public static final UpperBound INSTANCE = new UpperBound();

            @Override
            public SimpleTypeTag transform(CheckerContext context, TypeTag type) {
                return context.upperIfFlexible(type);
            }
        }

        /**
         * Skip throws when transform is called, so a caller must test for Skip before transforming
         * a supertype.
         */
        public static final class Skip extends SupertypeStep {
            public static final Skip INSTANCE = new Skip();

            @Override
            public SimpleTypeTag transform(CheckerContext context, TypeTag type) {
                throw new UnsupportedOperationException("Should not be called");
            }
        }
    }
}
