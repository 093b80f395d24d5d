/*
 * Collects unrelated static helpers in one class, which also implements AppDatabase, ErrorListener
 * and TextInputCallback: create returns a new OrderedMap, both error reports throw, and the end of
 * input is ignored. The largest group decides subtyping and type equality. isSubtype prepares both
 * types and settles error, captured, intersection, nullability and integer-literal cases. It then
 * gathers the supertypes that share the target constructor and compares their arguments through
 * isSubtypeForSameConstructor, which calls back into isSubtype and equalTypes. The breadth-first
 * searches borrow the checker's shared deque and visited set, so each calls initialize first and
 * clear on each normal exit. Parcel writers pair beginObjectHeader with finishObjectHeader around
 * each payload, and the map helpers need the static delegate fields assigned first.
 */
package app.support;

import android.content.Context;
import android.database.Cursor;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;
import androidx.compose.ui.platform.InspectableValueKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import annotations.AnnotationEntry;
import annotations.AnnotationList;
import annotations.AnnotationSet;
import annotations.BuiltinAnnotation;

import app.routing.CheckerContext;
import app.routing.Destination;
import app.routing.ErrorTypes;
import app.routing.FlexibleTypeRef;
import app.routing.IntegerLiteralCheck;
import app.routing.IntersectionConstructor;
import app.routing.PlainType;
import app.routing.ResolvedType;
import app.routing.TypeConstructorRef;
import app.routing.TypeFactory;
import app.routing.TypeValue;

import basics.ComplexNumber;
import basics.Ordinals;

import builtins.BuiltInTypes;

import camera.CameraUpdateDelegate;

import classes.ClassSymbol;

import com.google.android.gms.maps.model.LatLng;

import constants.ConstValue;
import constants.StringConstValue;

import core.NoBranchMatchedException;
import core.ValuePair;

import coroutinecontext.ExecutionContext;

import coroutines.RingObserverHandler;

import descriptors.CallableMember;
import descriptors.ClassDescriptorRef;
import descriptors.Descriptor;
import descriptors.ModalityLevel;

import descriptorutils.DescriptorNames;

import editing.FieldValue;

import flexible.FlexibleOps;

import formatting.Concat;

import functiontypes.FunctionClassRef;
import functiontypes.FunctionKinds;

import geometry.OffsetValues;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import jvmreflect.ClassLookup;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import lambdas.Callback0;
import lambdas.Callback1;

import listing.EmptyListValue;
import listing.EmptyMapValue;
import listing.ListOps;
import listing.MutableListOps;
import listing.SizeOps;

import listsupport.ListHelpers;

import mapicons.BitmapFactoryDelegate;

import mapmodel.MarkerBitmap;
import mapmodel.RemoteCallException;

import misc.CameraUpdateHolder;
import misc.MixedOps;

import mixed.CommonOps;

import modifiers.FlagElement;

import naming.QualifiedName;
import naming.SimpleName;
import naming.UnsafeQualifiedName;

import objects.AppDatabase;
import objects.OrderedMap;

import preconditions.ActivityEntryPoint;

import reporting.ErrorListener;

import runtime.DatePickerDialogCompat;
import runtime.DerivedState;
import runtime.GroupComposer;
import runtime.MutationPolicy;
import runtime.PreferredModuleDao;
import runtime.RuntimeFlags;
import runtime.SnapshotFlowBlock;
import runtime.SnapshotStateImpl;
import runtime.StateObservers;
import runtime.StructuralEquality;

import shared.Helpers;

import smart.CompactList;
import smart.CompactSet;

import snapshot.ThreadLocalValue;

import textinput.TextInputCallback;

import textlayout.LayoutResult;
import textlayout.ParagraphEntry;
import textlayout.ParagraphSet;
import textlayout.StyledString;
import textlayout.TextRanges;

import type.checker.CapturedTypeRef;
import type.checker.ClassicChecker;
import type.checker.Intersector;
import type.checker.SubtypeChecker;

import typemarkers.ArgumentTag;
import typemarkers.ArgumentTagList;
import typemarkers.ArgumentsTag;
import typemarkers.ConstructorTag;
import typemarkers.SimpleTypeTag;
import typemarkers.TypeSystemOps;
import typemarkers.TypeTag;

import ui.ModifierChain;

import wrapping.ObjectWrapperRef;

/**
 * Every helper is static; only the interface methods at the end need an instance, such as
 * INSTANCE.
 */
public class CommonUtils implements AppDatabase, ErrorListener, TextInputCallback {
    public static Context context;
    public static Boolean cachedFlag;
    /**
     * Must be assigned before newLatLngZoom runs; that method passes it to checkNotNull with an
     * "is not initialized" message.
     */
    public static CameraUpdateDelegate cameraUpdateFactory;
    /**
     * Must be assigned before defaultMarker runs, for the same reason as cameraUpdateFactory.
     */
    public static BitmapFactoryDelegate bitmapDescriptorFactory;
    public static final CommonUtils INSTANCE = new CommonUtils();

    public CommonUtils() {}

    /**
     * Returns the x coordinate of a selection handle at offset. The bidi run is sampled at offset
     * for a start handle that is not crossed or an end handle that is crossed. Otherwise it is
     * sampled at the character before, clamped to 0 so offset 0 never reads index -1. The handle
     * uses the primary direction when that run's direction matches the paragraph's. Example: an
     * uncrossed end handle at offset 5 samples index 4.
     */
    public static final float getHorizontalPosition(LayoutResult layout, int offset, boolean isStart, boolean handlesCrossed) {
        boolean usePrimaryDirection = layout.bidiRunDirection(isStart && !handlesCrossed || !isStart && handlesCrossed
                ? offset : Math.max(offset - 1, 0)) == layout.paragraphDirection(offset);
        ParagraphSet paragraphs = layout.multiParagraph;
        paragraphs.requireOffsetInRange(offset);
        int length = paragraphs.intrinsics.annotatedString.length();
        ArrayList paragraphInfoList = paragraphs.paragraphInfoList;
        // An offset equal to the text length lies past every paragraph's [startIndex, endIndex)
        // range, so findParagraphIndex would return a negative insertion point; the last paragraph
        // is picked directly instead.
        ParagraphEntry entry = (ParagraphEntry) paragraphInfoList.get(offset == length
                ? ListHelpers.lastIndex(paragraphInfoList) : findParagraphIndex(offset, paragraphInfoList));
        // toLocalIndex turns the document offset into an offset inside the chosen paragraph before
        // the paragraph is asked for the position.
        return entry.paragraph.horizontalPosition(entry.toLocalIndex(offset), usePrimaryDirection);
    }

    /**
     * Returns the scope cached in the lifecycle's internal reference, creating and publishing one
     * on first use. Publishing uses compare-and-set, so concurrent callers end up with the same
     * scope: a caller that loses the race drops its own instance and loops back to return the
     * stored one.
     */
    public static final LifecycleCoroutineScopeImpl getCoroutineScope(LifecycleOwner owner) {
        Lifecycle lifecycle = owner.getLifecycle();
        LifecycleCoroutineScopeImpl scope;
        boolean stored;
        do {
            androidx.lifecycle.AtomicReference<Object> reference = lifecycle.getInternalScopeRef();
            scope = (LifecycleCoroutineScopeImpl) reference.get();
            if (scope != null) {
                return scope;
            }
            RingObserverHandler job = new RingObserverHandler(null);
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // A new scope combines a fresh RingObserverHandler with the main dispatcher's
            // immediate variant, so work launched from the main thread can start without being
            // redispatched.
            ExecutionContext scopeContext = ExecutionContext.Element.Defaults.plus(job, Dispatchers.getMain().getImmediate());
            scope = new LifecycleCoroutineScopeImpl(lifecycle, scopeContext);
            // Another thread may have stored a scope in the meantime; retry in that case.
            while (true) {
                // compareAndSet succeeds only while the slot is still null. If it fails but get
                // still sees null, the set is retried. Once another thread's scope is visible, the
                // outer loop restarts and returns that scope.
                if (reference.compareAndSet(null, scope)) {
                    stored = true;
                    break;
                }
                if (reference.get() != null) {
                    stored = false;
                    break;
                }
            }
        } while (!stored);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // register runs only for the instance this call managed to store, so racing callers never
        // register a second scope.
        scope.register();
        return scope;
    }

    /**
     * Returns the first type argument, the receiver, when the type carries the
     * extensionFunctionType annotation, and null otherwise. The result depends only on the
     * annotation; the isBuiltinFunctionalType call does not change it.
     */
    public static final Destination getReceiverType(Destination type) {
        isBuiltinFunctionalType(type);
        AnnotationSet annotations = type.getAnnotations();
        QualifiedName extensionFunctionType = BuiltInTypes.NAMES.extensionFunctionType;
        return annotations.find(extensionFunctionType) != null ? ListOps.first(type.getArguments()).getType() : null;
    }

    /**
     * Returns the type arguments between the optional receiver and the trailing return type.
     * Example: [R, P1, P2, Ret] with the extension annotation gives subList(1, 3) = [P1, P2]; [P1,
     * P2, Ret] without it gives subList(0, 2) = [P1, P2]. With no arguments, subList(0, -1) throws
     * IndexOutOfBoundsException.
     */
    public static final List getValueParameterTypes(Destination type) {
        isBuiltinFunctionalType(type);
        List<TypeValue> arguments = type.getArguments();
        boolean functional = isBuiltinFunctionalType(type);
        int first = 0;
        // The receiver is skipped only for a built-in Function or SuspendFunction type that also
        // has the annotation, whereas getReceiverType checks the annotation alone.
        if (functional) {
            AnnotationSet annotations = type.getAnnotations();
            QualifiedName extensionFunctionType = BuiltInTypes.NAMES.extensionFunctionType;
            if (annotations.find(extensionFunctionType) != null) {
                first = 1;
            }
        }
        return arguments.subList(first, arguments.size() - 1);
    }

    /**
     * Computes a target size. When both limits are set, they replace the scaled size outright and
     * the aspect ratio is ignored. With one limit, the other side is derived from width / height.
     * With neither, both sides are multiplied by scale. Example: 200x100, scale 2, maxWidth 0,
     * maxHeight 50 gives ratio 2 and 100x50; widthPercent 50 then gives 50x25.
     */
    public static float[] computeAspectSize(float width, float height, float scale, int maxWidth, int maxHeight, int widthPercent) {
        float scaledWidth = width * scale;
        float scaledHeight = scale * height;
        float ratio = width / height;
        if (maxWidth != 0 && maxHeight != 0) {
            scaledWidth = maxWidth;
            scaledHeight = maxHeight;
        } else if (maxWidth == 0 && maxHeight != 0) {
            scaledHeight = maxHeight;
            scaledWidth = scaledHeight * ratio;
        } else if (maxWidth != 0 && maxHeight == 0) {
            scaledWidth = maxWidth;
            scaledHeight = scaledWidth / ratio;
        }

        // Both sides are scaled by the same percentage, so the proportions chosen above are kept.
        if (widthPercent != 100) {
            float factor = widthPercent / 100.0f;
            scaledWidth *= factor;
            scaledHeight *= factor;
        }

        return new float[]{scaledWidth, scaledHeight};
    }

    /**
     * True only when the type's declaration is a class that getFunctionalClassKind resolves to
     * Function or SuspendFunction. A type without a declaration descriptor gives false.
     */
    public static final boolean isBuiltinFunctionalType(Destination type) {
        Descriptor descriptor = type.getConstructor().getDeclarationDescriptor();
        FunctionClassRef.Kind kind;
        if (descriptor != null) {
            kind = getFunctionalClassKind(descriptor);
        } else {
            kind = null;
        }
        return kind == FunctionClassRef.Kind.Function || kind == FunctionClassRef.Kind.SuspendFunction;
    }

    /**
     * A type counts as denotable here when its constructor reports isDenotable, it is neither
     * dynamic nor definitely-not-null, and its flexible lower and upper bounds share one
     * constructor. A constructor that is not a TypeConstructorRef is rejected with
     * IllegalArgumentException rather than answered with false.
     */
    public static boolean isDenotable(CheckerContext context, ResolvedType type) {
        ConstructorTag constructor = context.constructorTagOf(type);
        if (!(constructor instanceof TypeConstructorRef)) {
            throw new IllegalArgumentException("ClassicTypeSystemContext couldn't handle: " + constructor + ", "
                    + ClassLookup.kotlinClassOf(constructor.getClass()));
        }
        if (((TypeConstructorRef) constructor).isDenotable() && !context.isDynamicType(type)
                && !context.isDefinitelyNotNull(type)) {
            SimpleTypeTag lower = context.lowerIfFlexible(type);
            ClassicChecker checker = (ClassicChecker) context;
            if (Objects.equals(checker.constructorOf(lower), checker.constructorOf(context.upperIfFlexible(type)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares type arguments position by position: capturedArguments belongs to a supertype of
     * the subtype that already has superType's constructor. Star-projected positions in superType
     * accept anything and are skipped. The first position that fails returns false. If every
     * parameter passes, or the constructor has none, the result is true.
     */
    public static boolean isSubtypeForSameConstructor(CheckerContext context, ArgumentsTag capturedArguments, SimpleTypeTag superType) {
        ClassicChecker checker = (ClassicChecker) context;
        TypeConstructorRef constructor = checker.constructorOf(superType);
        int count = checker.parametersCount(constructor);
        for (int index = 0; index < count; index++) {
            ArgumentTag superArgument = checker.argument(superType, index);
            if (!checker.isStarProjection(superArgument)) {
                ResolvedType superArgumentType = checker.typeOf(superArgument);
                ArgumentTag subArgument = context.argumentAt(capturedArguments, index);
                checker.varianceOf(subArgument);
                ResolvedType subArgumentType = checker.typeOf(subArgument);
                // The parameter's declared variance is merged with the use-site variance of
                // superType's argument. An invariant declaration adopts the use-site value, and
                // two non-invariant values that differ collapse to 0.
                int variance = checker.parameterVariance(checker.parameter(constructor, index));
                int argumentVariance = checker.varianceOf(superArgument);
                // 3 stands for an invariant position, 0 for conflicting variances
                if (variance == 3) {
                    variance = argumentVariance;
                } else if (argumentVariance != 3 && variance != argumentVariance) {
                    variance = 0;
                }
                if (variance == 0) {
                    // Conflicting variance does not return false; it returns whatever
                    // errorTypeResult reports.
                    return context.errorTypeResult();
                }
                // argumentsDepth counts nested argument comparisons on the shared context, and
                // more than 100 levels stops with IllegalStateException. It is raised before the
                // nested check and lowered after it, so sibling positions see the same depth.
                int depth = context.argumentsDepth;
                if (depth > 100) {
                    throw new IllegalStateException("Arguments depth is too high. Some related argument: " + subArgumentType);
                }
                depth++;
                context.argumentsDepth = depth;
                // The ordinal picks the check: 0 needs the super argument to be a subtype of the
                // sub argument, 1 the reverse, and 2 equality of the two.
                int ordinal = Ordinals.ordinalOf(variance);
                boolean result;
                if (ordinal == 0) {
                    result = isSubtype(context, superArgumentType, subArgumentType);
                } else if (ordinal == 1) {
                    result = isSubtype(context, subArgumentType, superArgumentType);
                } else if (ordinal == 2) {
                    result = equalTypes(context, subArgumentType, superArgumentType);
                } else {
                    throw new NoBranchMatchedException();
                }
                context.argumentsDepth--;
                if (!result) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Decides subtyping in stages, and any stage can settle the answer: identical references,
     * special cases, nullability feasibility, integer literals, trivial constructor matches, then
     * argument comparison. The last stage works against those supertypes of subType that carry
     * superType's constructor. From here on, the subtype is judged by its lower bound and the
     * supertype by its upper bound, the more permissive reading on each side.
     */
    public static boolean isSubtype(CheckerContext context, TypeTag subType, TypeTag superType) {
        if (subType == superType) {
            return true;
        }
        // Both types are prepared and refined before any bound is taken, so every later stage
        // works on the same normalized forms.
        TypeTag preparedSubType = context.refine(context.prepare(subType));
        TypeTag preparedSuperType = context.refine(context.prepare(superType));
        SimpleTypeTag subLower = context.lowerIfFlexible(preparedSubType);
        SimpleTypeTag superUpper = context.upperIfFlexible(preparedSuperType);
        ClassicChecker checker = (ClassicChecker) context;

        // Special cases: error types, captured types and intersections
        Boolean special;
        // When neither side is an error type, a captured supertype matches if subType fits under
        // its lower type. An intersection supertype matches only if subType fits under every
        // component. Anything else leaves special null for the later stages.
        if (!checker.isError(subLower) && !checker.isError(superUpper)) {
            checker.checkStub(subLower);
            checker.checkStub(superUpper);
            // Only PlainType upper bounds are handled; any other kind ends in
            // IllegalArgumentException.
            if (!(superUpper instanceof PlainType)) {
                throw new IllegalArgumentException("ClassicTypeSystemContext couldn't handle: " + superUpper + ", "
                        + ClassLookup.kotlinClassOf(superUpper.getClass()));
            }
            CapturedTypeRef captured = superUpper instanceof CapturedTypeRef ? (CapturedTypeRef) superUpper : null;
            ResolvedType lowerType;
            if (captured != null) {
                lowerType = captured.lowerType;
            } else {
                lowerType = null;
            }
            if (captured != null && lowerType != null && isSubtype(checker, subLower, lowerType)) {
                special = Boolean.TRUE;
            } else {
                TypeConstructorRef superConstructor = checker.constructorOf(superUpper);
                if (superConstructor instanceof IntersectionConstructor) {
                    checker.isMarkedNullable(superUpper);
                    Iterable supertypes = (Iterable) checker.supertypes(superConstructor);
                    boolean all = true;
                    for (Object supertype : supertypes) {
                        if (!isSubtype(checker, subLower, (TypeTag) supertype)) {
                            all = false;
                            break;
                        }
                    }
                    special = all;
                } else {
                    special = null;
                }
            }
        } else if (checker.errorTypesEqualToAnything) {
            special = Boolean.TRUE;
        } else if (checker.isMarkedNullable(subLower) && !checker.isMarkedNullable(superUpper)) {
            special = Boolean.FALSE;
        } else {
            PlainType notNullSub = checker.withNullability(subLower, false);
            PlainType notNullSuper = checker.withNullability(superUpper, false);
            special = ListHelpers.strictEqualTypes(checker, notNullSub, notNullSuper);
        }
        if (special != null) {
            return special;
        }

        SimpleTypeTag sub = context.lowerIfFlexible(preparedSubType);
        SimpleTypeTag sup = context.upperIfFlexible(preparedSuperType);

        // Nullability check
        boolean possible;
        // possible is set true without a search when sup is marked nullable, sub is definitely
        // non-null, or sub has a non-null supertype along lower bounds. Otherwise it starts false
        // and stays false when sup is known non-null or has a non-null supertype along upper
        // bounds, or when sub is a class type.
        if (!checker.isMarkedNullable(sup) && !checker.isDefinitelyNotNull(sub)
                && !MixedOps.hasNotNullSupertype(checker, sub, CheckerContext.SupertypeStep.LowerBound.INSTANCE)) {
            possible = false;
            if (!checker.isDefinitelyNotNull(sup)
                    && !MixedOps.hasNotNullSupertype(checker, sup, CheckerContext.SupertypeStep.UpperBound.INSTANCE)
                    && !checker.isClassType(sub)) {
                TypeConstructorRef end = checker.constructorOf(sup);
                if (MixedOps.hasPathByNotNullNodes(checker, sub, end)) {
                    possible = true;
                } else {
                    // Breadth-first walk over sub's supertypes through the checker's shared deque
                    // and visited set. Nullable nodes are recorded but not expanded. The walk
                    // stops with possible true as soon as a successor has a non-null path to sup's
                    // constructor.
                    checker.initialize();
                    ArrayDeque<SimpleTypeTag> deque = checker.supertypesDeque;
                    CompactSet visited = checker.supertypesSet;
                    deque.push(sub);
                    search:
                    while (!deque.isEmpty()) {
                        // More than 1000 distinct visited types aborts with IllegalStateException
                        // listing them, which bounds the work on very large hierarchies.
                        if (visited.size > 1000) {
                            throw new IllegalStateException("Too many supertypes for type: " + sub + ". Supertypes = "
                                    + ListOps.joinToString(visited, null, null, null, null, 63));
                        }
                        SimpleTypeTag current = deque.pop();
                        // A type already in the visited set is skipped, so shared ancestors are
                        // expanded once and cycles end.
                        if (!visited.add(current)) {
                            continue;
                        }
                        CheckerContext.SupertypeStep step;
                        if (checker.isMarkedNullable(current)) {
                            step = CheckerContext.SupertypeStep.Skip.INSTANCE;
                        } else {
                            step = CheckerContext.SupertypeStep.LowerBound.INSTANCE;
                        }
                        if (Objects.equals(step, CheckerContext.SupertypeStep.Skip.INSTANCE)) {
                            step = null;
                        }
                        if (step != null) {
                            for (TypeTag supertype : (Collection<TypeTag>) checker.supertypes(checker.constructorOf(current))) {
                                SimpleTypeTag next = step.transform(checker, supertype);
                                if (MixedOps.hasPathByNotNullNodes(checker, next, end)) {
                                    // clear runs before leaving the walk, so the next search on
                                    // this checker starts from an empty deque and set.
                                    checker.clear();
                                    possible = true;
                                    break search;
                                }
                                deque.add(next);
                            }
                        }
                    }
                    // The walk ended without a path, so the shared structures still have to be
                    // cleared here.
                    if (!possible) {
                        checker.clear();
                    }
                }
            }
        } else {
            possible = true;
        }

        if (possible) {
            SimpleTypeTag lowerSub = context.lowerIfFlexible(sub);
            SimpleTypeTag upperSuper = context.upperIfFlexible(sup);
            Boolean literal;
            // Two integer literals always match. A single literal on either side matches when
            // IntegerLiteralCheck accepts the pair. The literal is always passed first, and the
            // boolean tells whether it came from the supertype side. A failed check leaves literal
            // null, so checking continues rather than returning false.
            if (context.isIntegerLiteral(lowerSub) || context.isIntegerLiteral(upperSuper)) {
                IntegerLiteralCheck literalCheck = new IntegerLiteralCheck(context);
                if (context.isIntegerLiteral(lowerSub) && context.isIntegerLiteral(upperSuper)) {
                    literal = Boolean.TRUE;
                } else if (context.isIntegerLiteral(lowerSub)) {
                    if (literalCheck.check(lowerSub, upperSuper, false)) {
                        literal = Boolean.TRUE;
                    } else {
                        literal = null;
                    }
                } else if (context.isIntegerLiteral(upperSuper) && literalCheck.check(upperSuper, lowerSub, true)) {
                    literal = Boolean.TRUE;
                } else {
                    literal = null;
                }
            } else {
                literal = null;
            }
            if (literal != null) {
                return literal;
            }
            // With equal constructors and no type parameters there are no arguments left to
            // differ, so the answer is true.
            TypeConstructorRef superConstructor = checker.constructorOf(sup);
            if (checker.constructorsEqual(checker.constructorOf(sub), superConstructor)
                    && checker.parametersCount(superConstructor) == 0) {
                return true;
            }
            TypeConstructorRef anyCandidate = checker.constructorOf(sup);
            // A supertype built from the Any constructor accepts every subtype that got through
            // the nullability stage.
            if (BuiltInTypes.isConstructedFrom(anyCandidate, BuiltInTypes.NAMES.any)) {
                return true;
            }

            // A class-type sub uses findCorrespondingSupertypes directly. A target constructor
            // that is neither a class nor an integer literal goes through
            // collectAllSupertypesWithConstructor. Otherwise the class types reachable from sub
            // are gathered first, and each one contributes its own corresponding supertypes.
            List supertypes;
            if (context.isClassType(sub)) {
                supertypes = findCorrespondingSupertypes(context, sub, superConstructor);
            } else if (!checker.isClassConstructor(superConstructor) && !checker.isIntegerLiteralConstructor(superConstructor)) {
                supertypes = collectAllSupertypesWithConstructor(context, sub, superConstructor);
            } else {
                // This walk stops at class types: each is collected without being expanded, while
                // non-class nodes are expanded through their lower bounds.
                CompactList<SimpleTypeTag> classTypes = new CompactList<>();
                context.initialize();
                ArrayDeque<SimpleTypeTag> deque = context.supertypesDeque;
                CompactSet visited = context.supertypesSet;
                deque.push(sub);
                while (!deque.isEmpty()) {
                    if (visited.size > 1000) {
                        throw new IllegalStateException("Too many supertypes for type: " + sub + ". Supertypes = "
                                + ListOps.joinToString(visited, null, null, null, null, 63));
                    }
                    SimpleTypeTag current = deque.pop();
                    if (!visited.add(current)) {
                        continue;
                    }
                    CheckerContext.SupertypeStep step;
                    if (context.isClassType(current)) {
                        classTypes.add(current);
                        step = CheckerContext.SupertypeStep.Skip.INSTANCE;
                    } else {
                        step = CheckerContext.SupertypeStep.LowerBound.INSTANCE;
                    }
                    if (Objects.equals(step, CheckerContext.SupertypeStep.Skip.INSTANCE)) {
                        step = null;
                    }
                    if (step != null) {
                        for (TypeTag supertype : (Collection<TypeTag>) checker.supertypes(checker.constructorOf(current))) {
                            deque.add(step.transform(context, supertype));
                        }
                    }
                }
                context.clear();
                supertypes = new ArrayList<>();
                for (SimpleTypeTag classType : classTypes) {
                    MutableListOps.addAll((Iterable) findCorrespondingSupertypes(context, classType, superConstructor), supertypes);
                }
            }

            // One candidate is compared directly against sup's arguments, and no candidate at all
            // falls through to the Nothing check below.
            int size = supertypes.size();
            if (size != 0) {
                if (size == 1) {
                    return isSubtypeForSameConstructor(context, checker.asArgumentList((SimpleTypeTag) ListOps.first(supertypes)), sup);
                }
                // Several candidates: try the intersection of their arguments while all parameters are covariant
                ArgumentTagList arguments = new ArgumentTagList(checker.parametersCount(superConstructor));
                int parameterCount = checker.parametersCount(superConstructor);
                boolean anyNonOutParameter = false;
                // anyNonOutParameter latches true at the first parameter whose variance code is
                // not 2. From then on no further intersected arguments are built, and the
                // intersected list is never tested.
                for (int index = 0; index < parameterCount; index++) {
                    anyNonOutParameter = anyNonOutParameter
                            || checker.parameterVariance(checker.parameter(superConstructor, index)) != 2;
                    if (!anyNonOutParameter) {
                        ArrayList<ResolvedType> argumentTypes = new ArrayList<>(SizeOps.collectionSizeOrDefault(supertypes, 10));
                        for (SimpleTypeTag candidate : (Iterable<SimpleTypeTag>) supertypes) {
                            ArgumentTag argument = context.argumentOrNull(candidate, index);
                            if (argument != null) {
                                // Each candidate's argument at this position must have variance
                                // code 3 and a non-null type. Any other argument aborts the whole
                                // check with IllegalStateException naming the candidate.
                                if (checker.varianceOf(argument) != 3) {
                                    argument = null;
                                }
                                if (argument != null) {
                                    ResolvedType argumentType = checker.typeOf(argument);
                                    if (argumentType != null) {
                                        argumentTypes.add(argumentType);
                                        continue;
                                    }
                                }
                            }
                            throw new IllegalStateException("Incorrect type: " + candidate + ", subType: " + sub + ", superType: " + sup);
                        }
                        int typeCount = argumentTypes.size();
                        if (typeCount == 0) {
                            throw new IllegalStateException("Expected some types");
                        }
                        // A single type is used as it is, and a dynamic flexible type
                        // short-circuits to itself. Any error type yields an error type. Otherwise
                        // the lower bounds are intersected, and if any type was flexible the
                        // result is a flexible type of the intersected lower and upper bounds.
                        // Example: [A, B] with neither flexible gives intersect([A, B]).
                        ResolvedType intersection;
                        intersect:
                        {
                            if (typeCount != 1) {
                                ArrayList<PlainType> lowerBounds = new ArrayList<>(SizeOps.collectionSizeOrDefault(argumentTypes, 10));
                                boolean hasFlexible = false;
                                boolean hasError = false;
                                for (ResolvedType argumentType : argumentTypes) {
                                    hasError = hasError || Helpers.isError(argumentType);
                                    PlainType lowerBound;
                                    if (argumentType instanceof PlainType) {
                                        lowerBound = (PlainType) argumentType;
                                    } else {
                                        if (!(argumentType instanceof FlexibleTypeRef)) {
                                            throw new NoBranchMatchedException();
                                        }
                                        if (CommonOps.isDynamic(argumentType)) {
                                            intersection = argumentType;
                                            break intersect;
                                        }
                                        lowerBound = ((FlexibleTypeRef) argumentType).lowerBound;
                                        hasFlexible = true;
                                    }
                                    lowerBounds.add(lowerBound);
                                }
                                if (hasError) {
                                    intersection = ErrorTypes.createErrorType("Intersection of error types: " + argumentTypes);
                                } else if (!hasFlexible) {
                                    intersection = Intersector.INSTANCE.intersect(lowerBounds);
                                } else {
                                    ArrayList upperBounds = new ArrayList<>(SizeOps.collectionSizeOrDefault(argumentTypes, 10));
                                    for (ResolvedType argumentType : argumentTypes) {
                                        upperBounds.add(FlexibleOps.upperIfFlexible(argumentType));
                                    }
                                    Intersector intersector = Intersector.INSTANCE;
                                    intersection = TypeFactory.flexibleType(intersector.intersect(lowerBounds), intersector.intersect(upperBounds));
                                }
                            } else {
                                intersection = (ResolvedType) ListOps.single(argumentTypes);
                            }
                        }
                        arguments.add(ListHelpers.typeProjection(intersection));
                    }
                }
                // When the intersected list is skipped or fails, each candidate is tried on its
                // own, and the first match returns true.
                if (!anyNonOutParameter && isSubtypeForSameConstructor(context, arguments, sup)) {
                    return true;
                }
                for (Object candidate : supertypes) {
                    if (isSubtypeForSameConstructor(context, checker.asArgumentList((SimpleTypeTag) candidate), sup)) {
                        return true;
                    }
                }
            } else {
                // No corresponding supertype: only a Nothing-typed subtype can still match
                TypeConstructorRef subConstructor = checker.constructorOf(sub);
                // For a class constructor the answer is just whether that constructor is Nothing,
                // with no search.
                if (checker.isClassConstructor(subConstructor)) {
                    return checker.isNothingConstructor(subConstructor);
                }
                if (checker.isNothingConstructor(checker.constructorOf(sub))) {
                    return true;
                }
                // Other subtypes are searched breadth-first, expanding non-class nodes by lower
                // bound, and succeed at the first successor whose constructor is Nothing.
                checker.initialize();
                ArrayDeque<SimpleTypeTag> deque = checker.supertypesDeque;
                CompactSet visited = checker.supertypesSet;
                deque.push(sub);
                while (!deque.isEmpty()) {
                    if (visited.size > 1000) {
                        throw new IllegalStateException("Too many supertypes for type: " + sub + ". Supertypes = "
                                + ListOps.joinToString(visited, null, null, null, null, 63));
                    }
                    SimpleTypeTag current = deque.pop();
                    if (!visited.add(current)) {
                        continue;
                    }
                    CheckerContext.SupertypeStep step;
                    if (checker.isClassType(current)) {
                        step = CheckerContext.SupertypeStep.Skip.INSTANCE;
                    } else {
                        step = CheckerContext.SupertypeStep.LowerBound.INSTANCE;
                    }
                    if (Objects.equals(step, CheckerContext.SupertypeStep.Skip.INSTANCE)) {
                        step = null;
                    }
                    if (step != null) {
                        for (TypeTag supertype : (Collection<TypeTag>) checker.supertypes(checker.constructorOf(current))) {
                            SimpleTypeTag next = step.transform(checker, supertype);
                            if (checker.isNothingConstructor(checker.constructorOf(next))) {
                                checker.clear();
                                return true;
                            }
                            deque.add(next);
                        }
                    }
                }
                checker.clear();
            }
        }
        return false;
    }

    /**
     * True only when getFunctionalClassKind resolves the declaration to SuspendFunction; a plain
     * Function type gives false here, unlike isBuiltinFunctionalType.
     */
    public static final boolean isSuspendFunctionType(Destination type) {
        Descriptor descriptor = type.getConstructor().getDeclarationDescriptor();
        return (descriptor != null ? getFunctionalClassKind(descriptor) : null) == FunctionClassRef.Kind.SuspendFunction;
    }

    /**
     * Wraps value in a new SnapshotStateImpl with the given policy; every call creates a separate
     * state.
     */
    public static final SnapshotStateImpl createStateWithPolicy(Object value, MutationPolicy policy) {
        int marker = RuntimeFlags.companionMarker;
        return new SnapshotStateImpl<>(value, policy);
    }

    /**
     * Uses StructuralEquality as the policy; rememberValueState creates its state through this
     * method.
     */
    public static SnapshotStateImpl createState(Object value) {
        return createStateWithPolicy(value, StructuralEquality.INSTANCE);
    }

    /**
     * Builds a camera update through the static cameraUpdateFactory. A RemoteException from the
     * delegate is rethrown as RemoteCallException, which must be unchecked because the method
     * declares no throws clause.
     */
    public static CameraUpdateHolder newLatLngZoom(LatLng latLng, float zoom) {
        if (latLng == null) {
            throw new NullPointerException("latLng must not be null");
        }
        try {
            CameraUpdateDelegate delegate = cameraUpdateFactory;
            ActivityEntryPoint.checkNotNull(delegate, "CameraUpdateFactory is not initialized");
            ObjectWrapperRef wrapper = delegate.newLatLngZoom(latLng, zoom);
            return new CameraUpdateHolder(wrapper);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * Pushes the (start, done) pair onto this thread's observer stack while block runs. The stack
     * is created lazily with room for 16 entries and stored in the thread-local for later calls.
     * Removing the last entry in finally keeps nested calls stacked correctly, even when block
     * throws.
     */
    public static final void observeDerivedStateRecalculations(Callback0 block, Callback1 start, Callback1 done) {
        ThreadLocalValue nestingLevel = StateObservers.nestingLevel;
        ThreadLocalValue observersHolder = StateObservers.observers;
        GrowableVector observers = (GrowableVector) observersHolder.get();
        if (observers == null) {
            observers = new GrowableVector<>(new ValuePair[16]);
            observersHolder.set(observers);
        }
        ValuePair observer = new ValuePair<>(start, done);
        try {
            observers.add(observer);
            block.invoke();
        } finally {
            observers.removeAt(observers.size - 1);
        }
    }

    /**
     * Copies the hint from the nearest ancestor implementing WithHint, but only when a connection
     * exists and no hint has been set, so an existing hint is never replaced. The walk ends at the
     * first parent that is not a View, and hintText stays null if no such ancestor is found.
     */
    public static void populateHintText(View view, EditorInfo info, InputConnection connection) {
        if (connection != null && info.hintText == null) {
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof WithHint) {
                    info.hintText = ((WithHint) parent).getHint();
                    return;
                }
            }
        }
    }

    /**
     * The comparison is case-sensitive: "get" or null count as neither GET nor HEAD, so both
     * return true.
     */
    public static final boolean isNotGetOrHead(String str) {
        return !Objects.equals(str, "GET") && !Objects.equals(str, "HEAD");
    }

    /**
     * The null second argument is the cancellation signal, so a query started here cannot be
     * cancelled through one.
     */
    public static final Cursor queryDatabase(RoomDatabase supportDatabase, SupportSQLiteQuery query) {
        return supportDatabase.query(query, null);
    }

    /**
     * Keeps one state per call site across recompositions and writes the newest argument into it
     * on every call. On the first composition the remembered slot is empty, so a state is created
     * with structural equality and stored; later calls reuse it. The two groups are ended in
     * reverse order of starting, as the composer requires.
     */
    public static final DatePickerDialogCompat rememberValueState(Object value, GroupComposer composer) {
        composer.startGroup(-1058319986);
        PreferredModuleDao.Defaults defaults = PreferredModuleDao.defaults;
        composer.startGroup(-492369756);
        Object remembered = composer.rememberedValue();
        if (remembered == GroupComposer.Slots.EMPTY) {
            remembered = createState(value);
            composer.updateRememberedValue(remembered);
        }
        composer.endGroup();
        DatePickerDialogCompat state = (DatePickerDialogCompat) remembered;
        state.setValue(value);
        composer.endGroup();
        return state;
    }

    /**
     * FlowKt.flow builds a cold flow, so block is not run when this returns, only through the
     * SnapshotFlowBlock once the flow is collected.
     */
    public static final Flow toFlow(Callback0 block) {
        SnapshotFlowBlock flowBlock = new SnapshotFlowBlock(block, null);
        return FlowKt.flow(flowBlock);
    }

    /**
     * Reports the whole field as extracted text: startOffset 0 and partialStartOffset -1 mark a
     * full rather than partial update, and partialEndOffset is the text length. Taking min and max
     * of the packed selection puts a reversed selection in order, e.g. a selection from 8 back to
     * 3 becomes 3..8.
     */
    public static final ExtractedText toExtractedText(FieldValue fieldValue) {
        ExtractedText extractedText = new ExtractedText();
        StyledString annotatedString = fieldValue.annotatedString;
        String text = annotatedString.text;
        extractedText.text = text;
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = text.length();
        extractedText.partialStartOffset = -1;
        long selection = fieldValue.selection;
        extractedText.selectionStart = TextRanges.min(selection);
        extractedText.selectionEnd = TextRanges.max(selection);
        // flags becomes 1, the value of ExtractedText.FLAG_SINGLE_LINE, only when the text
        // contains no newline.
        extractedText.flags = !StringsKt.contains(annotatedString.text, '\n', false) ? 1 : 0;
        return extractedText;
    }

    /**
     * Writes a header int, the field id ORed with a fixed constant, followed by the value as 1 or
     * 0 in a full int.
     */
    public static void writeBooleanField(Parcel parcel, int i, boolean z) {
        parcel.writeInt(i | 262144);
        parcel.writeInt(z ? 1 : 0);
    }

    /**
     * The byte is widened to an int with its sign, so a byte of -1 is stored as the int -1.
     */
    public static void writeByteField(Parcel parcel, int i, byte b3) {
        parcel.writeInt(i | 262144);
        parcel.writeInt(b3);
    }

    public static void writeFloatField(Parcel parcel, int i, float f) {
        parcel.writeInt(i | 262144);
        parcel.writeFloat(f);
    }

    /**
     * A null Float writes nothing, so the field is absent from the parcel rather than encoded as a
     * null marker.
     */
    public static void writeFloatObjectField(Parcel parcel, int i, Float f) {
        if (f != null) {
            parcel.writeInt(i | 262144);
            parcel.writeFloat(f.floatValue());
        }
    }

    /**
     * A null binder is skipped. Otherwise the binder goes inside a length-prefixed block that
     * beginObjectHeader opens and finishObjectHeader closes.
     */
    public static void writeBinderField(Parcel parcel, int i, IBinder iBinder) {
        if (iBinder != null) {
            int beginObjectHeader = beginObjectHeader(parcel, i);
            parcel.writeStrongBinder(iBinder);
            finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    public static void writeIntField(Parcel parcel, int i, int i2) {
        parcel.writeInt(i | 262144);
        parcel.writeInt(i2);
    }

    /**
     * The header constant differs from the one used by the four-byte writers, matching the
     * eight-byte writeLong that follows.
     */
    public static void writeLongField(Parcel parcel, int i, long j) {
        parcel.writeInt(i | 524288);
        parcel.writeLong(j);
    }

    /**
     * Null writes nothing. The parcelable's own bytes, written with flags i2, are wrapped in a
     * block whose byte length is filled in afterwards.
     */
    public static void writeParcelableField(Parcel parcel, int i, Parcelable parcelable, int i2) {
        if (parcelable != null) {
            int beginObjectHeader = beginObjectHeader(parcel, i);
            parcelable.writeToParcel(parcel, i2);
            finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * Same block layout as writeParcelableField: a null string writes nothing, and otherwise the
     * string goes inside a length-prefixed block.
     */
    public static void writeStringField(Parcel parcel, int i, String str) {
        if (str != null) {
            int beginObjectHeader = beginObjectHeader(parcel, i);
            parcel.writeString(str);
            finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * Always throws IllegalArgumentException naming the null parameter and its method, both chosen
     * from i by the two switches. Example: i = 5 gives parameter "subtype" of assertSubtype, and i
     * = 0 falls to both defaults, "a" of assertEqualTypes. i = 3 gives "a" of
     * assertEqualTypeConstructors.
     */
    public static void throwNullArgument(int i) {
        String str;
        Object[] objArr = new Object[3];
        switch (i) {
            case 1:
            case 4:
                str = "b";
                break;
            case 2:
            case 7:
                str = "typeCheckingProcedure";
                break;
            case 5:
            case 10:
                str = "subtype";
                break;
            case 6:
            case 11:
                str = "supertype";
                break;
            case 8:
                str = "type";
                break;
            case 9:
                str = "typeProjection";
                break;
            default:
                str = "a";
                break;
        }
        objArr[0] = str;
        objArr[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
        switch (i) {
            case 3:
            case 4:
                objArr[2] = "assertEqualTypeConstructors";
                break;
            case 5:
            case 6:
            case 7:
                objArr[2] = "assertSubtype";
                break;
            case 8:
            case 9:
                objArr[2] = "capture";
                break;
            case 10:
            case 11:
                objArr[2] = "noCorrespondingSupertype";
                break;
            default:
                objArr[2] = "assertEqualTypes";
                break;
        }
        String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr);
        throw new IllegalArgumentException(format);
    }

    /**
     * Writes the element count, then for each element either 0 for null or a size-prefixed record
     * from writeParcelableWithSize, all inside one length-prefixed block. A null array writes
     * nothing, while an empty array writes a block that holds only the count 0.
     */
    public static void writeParcelableArrayField(Parcel parcel, int i, Parcelable[] parcelableArr, int i2) {
        if (parcelableArr != null) {
            int beginObjectHeader = beginObjectHeader(parcel, i);
            int length = parcelableArr.length;
            parcel.writeInt(length);
            for (int i3 = 0; i3 < length; i3++) {
                Parcelable parcelable = parcelableArr[i3];
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    writeParcelableWithSize(parcel, parcelable, i2);
                }
            }
            finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * Packs start into the high 32 bits and end into the low 32 bits. Example: (3, 7) becomes
     * 0x0000000300000007. start is checked first, so (-1, -2) reports the start. Nothing requires
     * end to be at least start.
     */
    public static final long packTextRange(int i, int i2) {
        if (!(i >= 0)) {
            throw new IllegalArgumentException("start cannot be negative. [start: " + i + ", end: " + i2 + "]");
        } else if (!(i2 < 0)) {
            int marker = TextRanges.companionMarker;
            return ((long) i << 32) | (i2 & 4294967295L);
        } else {
            throw new IllegalArgumentException("end cannot be negative. [start: " + i + ", end: " + i2 + "]");
        }
    }

    /**
     * Same layout as writeParcelableArrayField, except that elements are always written with flags
     * 0. Each element is cast to Parcelable, so a non-Parcelable entry raises ClassCastException.
     */
    public static void writeParcelableListField(Parcel parcel, int i, List list) {
        if (list != null) {
            int beginObjectHeader = beginObjectHeader(parcel, i);
            int size = list.size();
            parcel.writeInt(size);
            for (int i2 = 0; i2 < size; i2++) {
                Parcelable parcelable = (Parcelable) list.get(i2);
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    writeParcelableWithSize(parcel, parcelable, 0);
                }
            }
            finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * x's raw IEEE bits go in the high 32 bits and y's in the low 32, masked so a negative y's
     * sign extension cannot spill into x. Example: (1.0f, 0f) packs to 0x3F80000000000000.
     */
    public static final long packFloatPair(float x, float y) {
        long bits = (Float.floatToIntBits(y) & 4294967295L) | ((long) Float.floatToIntBits(x) << 32);
        int marker = OffsetValues.companionMarker;
        return bits;
    }

    // Writes a field header with a placeholder length and returns the position where the payload starts.
    public static int beginObjectHeader(Parcel parcel, int i) {
        // The high half of the header int is all ones and the low bits carry the field id, so any
        // bits of i above the low 16 merge into that high half. The zero written next is the
        // placeholder that finishObjectHeader overwrites.
        parcel.writeInt(i | 0xffff0000);
        parcel.writeInt(0);
        // The returned position lies just after the placeholder, which is the argument
        // finishObjectHeader expects.
        return parcel.dataPosition();
    }

    /**
     * Float bits go in the high 32 bits and the flag in bit 0, leaving bits 1 to 31 zero. Example:
     * (1.0f, true) gives 0x3F80000000000001.
     */
    public static final long packFloatAndBool(float value, boolean flag) {
        return (flag ? 1L : 0L) | ((long) Float.floatToIntBits(value) << 32);
    }

    /**
     * Gives the same result as Objects.equals: identical references, including two nulls, are
     * equal. A null first with a non-null second is not. Otherwise first.equals(second) decides.
     */
    public static boolean objectsEqual(Object first, Object second) {
        boolean equal = true;
        if (first != second) {
            if (first != null) {
                if (!first.equals(second)) {
                    return false;
                }
            } else {
                equal = false;
            }
        }
        return equal;
    }

    /**
     * Returns modifier followed by a new FlagElement built with false, joined through then.
     */
    public static ModifierChain withFlagElement(ModifierChain modifier) {
        Function1 inspectable = InspectableValueKt.getNoInspectorInfo();
        return modifier.then(new FlagElement(false));
    }

    // Goes back to the header placeholder and fills in the payload length.
    public static void finishObjectHeader(Parcel parcel, int i) {
        int dataPosition = parcel.dataPosition();
        // i is the payload start returned by beginObjectHeader, so i - 4 is the placeholder.
        // Example: a payload from 108 to 120 writes 12 at 104, and the position goes back to 120
        // for the next field.
        parcel.setDataPosition(i - 4);
        parcel.writeInt(dataPosition - i);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Writes 1 as a placeholder and the parcelable's bytes after it. It then overwrites the
     * placeholder with the payload byte count and moves back to the end. Example: starting at 40
     * with a payload from 44 to 64 leaves 20 at 40 and the position at 64.
     */
    public static void writeParcelableWithSize(Parcel parcel, Parcelable parcelable, int i) {
        int dataPosition = parcel.dataPosition();
        parcel.writeInt(1);
        int dataPosition2 = parcel.dataPosition();
        parcelable.writeToParcel(parcel, i);
        int dataPosition3 = parcel.dataPosition();
        parcel.setDataPosition(dataPosition);
        parcel.writeInt(dataPosition3 - dataPosition2);
        parcel.setDataPosition(dataPosition3);
    }

    /**
     * Checks subtype, supertype and checker for null in that order, reporting indices 0, 1 and 2,
     * then delegates to checker.isSubtype. throwNullArgument always throws, so the throw null
     * lines after it are never reached; they only end those branches.
     */
    public static boolean isSubtypeOf(Destination subtype, Destination supertype, SubtypeChecker checker) {
        if (subtype == null) {
            throwNullArgument(0);
            throw null;
        } else if (supertype == null) {
            throwNullArgument(1);
            throw null;
        } else if (checker != null) {
            return checker.isSubtype(subtype, supertype);
        } else {
            throwNullArgument(2);
            throw null;
        }
    }

    /**
     * Rounds up before roundToInt, so 2.1f gives 3 and -2.9f gives -2; the value passed on is
     * already whole.
     */
    public static final int ceilToInt(float x) {
        return CommonOps.roundToInt((float) Math.ceil(x));
    }

    /**
     * Returns the supertypes of baseType, baseType included, whose constructor is the same as
     * constructor, each taken in captured form where capture succeeds. Matches are not expanded
     * further, so only the nearest match on each path is returned.
     */
    public static List collectAllSupertypesWithConstructor(CheckerContext context, SimpleTypeTag baseType, TypeConstructorRef constructor) {
        context.fastCorrespondingSupertypes(baseType, constructor);
        ClassicChecker checker = (ClassicChecker) context;
        boolean classConstructor = checker.isClassConstructor(constructor);
        List result = EmptyListValue.INSTANCE;
        // A class-type base with a target constructor that is not a class returns the empty list
        // without any search.
        if (!classConstructor && context.isClassType(baseType)) {
            return result;
        }
        Descriptor descriptor = constructor.getDeclarationDescriptor();
        ClassDescriptorRef classDescriptor = descriptor instanceof ClassDescriptorRef ? (ClassDescriptorRef) descriptor : null;
        // A final class that is not an enum, annotation or object can only match itself
        if (classDescriptor != null && classDescriptor.getModality() == ModalityLevel.FINAL
                && classDescriptor.getKindCode() != 3 && classDescriptor.getKindCode() != 4
                && classDescriptor.getKindCode() != 5) {
            // For that kind of final class only baseType itself is tested. A same-constructor base
            // yields a one-element list of its captured form, or of itself when capture returns
            // null; anything else yields the empty list.
            if (context.sameConstructor(checker.constructorOf(baseType), constructor)) {
                PlainType captured = checker.captureFromArguments(baseType);
                result = ListHelpers.listOfSingle(captured != null ? captured : baseType);
            }
            return result;
        }
        CompactList found = new CompactList<>();
        context.initialize();
        ArrayDeque<SimpleTypeTag> deque = context.supertypesDeque;
        CompactSet visited = context.supertypesSet;
        deque.push(baseType);
        while (!deque.isEmpty()) {
            if (visited.size > 1000) {
                throw new IllegalStateException("Too many supertypes for type: " + baseType + ". Supertypes = "
                        + ListOps.joinToString(visited, null, null, null, null, 63));
            }
            SimpleTypeTag current = deque.pop();
            if (!visited.add(current)) {
                continue;
            }
            // Matching uses the captured form of each node, while expansion still follows the
            // supertypes of the node's own constructor.
            SimpleTypeTag candidate = checker.captureFromArguments(current);
            if (candidate == null) {
                candidate = current;
            }
            CheckerContext.SupertypeStep step;
            // A match is recorded and not expanded. A node without arguments expands by lower
            // bound. For a node with arguments, substitutionPolicy decides how its supertypes are
            // transformed, and a Skip policy stops expansion there.
            if (context.sameConstructor(checker.constructorOf(candidate), constructor)) {
                found.add(candidate);
                step = CheckerContext.SupertypeStep.Skip.INSTANCE;
            } else if (checker.argumentsCount(candidate) == 0) {
                step = CheckerContext.SupertypeStep.LowerBound.INSTANCE;
            } else {
                step = context.substitutionPolicy(candidate);
            }
            if (Objects.equals(step, CheckerContext.SupertypeStep.Skip.INSTANCE)) {
                step = null;
            }
            if (step != null) {
                for (TypeTag supertype : (Collection<TypeTag>) checker.supertypes(checker.constructorOf(current))) {
                    deque.add(step.transform(context, supertype));
                }
            }
        }
        context.clear();
        return found;
    }

    /**
     * With two or more matches, candidates with any flexible argument are dropped, unless that
     * would drop them all, in which case the full list is kept. A single match or an empty list is
     * returned unchanged.
     */
    public static List findCorrespondingSupertypes(CheckerContext context, SimpleTypeTag baseType, TypeConstructorRef constructor) {
        List supertypes = collectAllSupertypesWithConstructor(context, baseType, constructor);
        if (supertypes.size() >= 2) {
            // Prefer the candidates whose arguments are all non-flexible
            ArrayList filtered = new ArrayList<>();
            for (Object candidate : supertypes) {
                SimpleTypeTag type = (SimpleTypeTag) candidate;
                ClassicChecker checker = (ClassicChecker) context;
                ArgumentsTag arguments = checker.asArgumentList(type);
                int count = TypeSystemOps.Defaults.size(checker, arguments);
                boolean allNonFlexible = true;
                for (int index = 0; index < count; index++) {
                    if (checker.asFlexible(checker.typeOf(TypeSystemOps.Defaults.get(checker, arguments, index))) != null) {
                        allNonFlexible = false;
                        break;
                    }
                }
                if (allNonFlexible) {
                    filtered.add(candidate);
                }
            }
            if (!filtered.isEmpty()) {
                supertypes = filtered;
            }
            return supertypes;
        }
        return supertypes;
    }

    /**
     * Principal square root as a complex number: non-negative d gives (sqrt d, 0) and negative d
     * gives (0, sqrt |d|). Example: -4.0 gives (0, 2) and 9.0 gives (3, 0). NaN fails the < 0
     * test, so it yields (NaN, 0).
     */
    public static final ComplexNumber toComplex(double d) {
        return d < 0.0d ? new ComplexNumber(0.0d, Math.sqrt(Math.abs(d))) : new ComplexNumber(Math.sqrt(d), 0.0d);
    }

    /**
     * Clamps both ends of a packed range into [0, length] and returns the same long when nothing
     * changes. Example: (2, 15) with length 10 becomes (2, 10), and (12, 5) becomes (10, 5); ends
     * are not reordered.
     */
    public static final long coerceRange(long range, int length) {
        int marker = TextRanges.companionMarker;
        int start = (int) (range >> 32);
        int coercedStart = MixedOps.coerceIn(start, 0, length);
        int coercedEnd = MixedOps.coerceIn(TextRanges.end(range), 0, length);
        if (coercedStart == start && coercedEnd == TextRanges.end(range)) {
            return range;
        }
        return packTextRange(coercedStart, coercedEnd);
    }

    /**
     * Builds a non-null Function or suspend function type. Type arguments are the optional
     * receiver, each parameter and then the return type, and the arity counts the receiver as a
     * parameter. Example: a receiver, two parameters and a return type give four arguments and
     * arity 3.
     */
    public static final PlainType createFunctionType(BuiltInTypes builtIns, AnnotationSet annotations, Destination receiverType,
            ArrayList parameterTypes, Destination returnType, boolean suspendFunction) {
        int size = parameterTypes.size();
        int index = 0;
        int receiverCount = receiverType != null ? 1 : 0;
        ArrayList arguments = new ArrayList<>(size + receiverCount + 1);
        MixedOps.addIfNotNull(arguments, receiverType != null ? ListHelpers.typeProjection(receiverType) : null);
        AnnotationSet resultAnnotations = AnnotationSet.Defaults.EMPTY;
        for (Object parameterType : parameterTypes) {
            int next = index + 1;
            // index only catches counting past Integer.MAX_VALUE, where it would wrap negative and
            // throwIndexOverflow is called.
            if (index < 0) {
                ListHelpers.throwIndexOverflow();
                throw null;
            }
            arguments.add(ListHelpers.typeProjection((Destination) parameterType));
            index = next;
        }
        arguments.add(ListHelpers.typeProjection(returnType));
        int parameterCount = parameterTypes.size();
        if (receiverType != null) {
            parameterCount++;
        }
        ClassDescriptorRef functionClass;
        // A suspend type takes its class from builtIns.suspendFunction(arity). Otherwise the class
        // is looked up by a name built from "Function" and the arity.
        if (suspendFunction) {
            functionClass = builtIns.suspendFunction(parameterCount);
        } else {
            SimpleName packageName = BuiltInTypes.packageName;
            String name = Concat.withNumber("Function", parameterCount);
            functionClass = builtIns.builtInClass(name);
        }
        // A receiver requires the extensionFunctionType annotation on the result, so it is
        // appended when missing. Without a receiver, the given annotations are used as they are.
        if (receiverType != null) {
            BuiltInTypes.Names names = BuiltInTypes.NAMES;
            QualifiedName extensionFunctionType = names.extensionFunctionType;
            if (annotations.find(extensionFunctionType) == null) {
                QualifiedName extensionName = names.extensionFunctionType;
                EmptyMapValue noArguments = EmptyMapValue.INSTANCE;
                ArrayList withExtension = ListOps.plusElement(annotations, new BuiltinAnnotation(builtIns, extensionName, noArguments));
                if (!withExtension.isEmpty()) {
                    annotations = new AnnotationList(withExtension);
                    resultAnnotations = annotations;
                }
            } else {
                resultAnnotations = annotations;
            }
        } else {
            resultAnnotations = annotations;
        }
        return TypeFactory.simpleNotNullType(resultAnnotations, functionClass, arguments);
    }

    /**
     * Follows the same pattern as newLatLngZoom but uses the static bitmapDescriptorFactory; hue
     * is passed through unchanged.
     */
    public static MarkerBitmap defaultMarker(float hue) {
        try {
            BitmapFactoryDelegate delegate = bitmapDescriptorFactory;
            ActivityEntryPoint.checkNotNull(delegate, "IBitmapDescriptorFactory is not initialized");
            ObjectWrapperRef wrapper = delegate.defaultMarker(hue);
            return new MarkerBitmap(wrapper);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * Wraps calculation in a new DerivedState; each call creates a separate instance.
     */
    public static final DerivedState derivedStateOf(Callback0 calculation) {
        ThreadLocalValue nestingLevel = StateObservers.nestingLevel;
        return new DerivedState<>(calculation);
    }

    /**
     * Identical references are equal. For two denotable types, different constructors give false
     * at once. With the same constructor and no arguments, nullability alone decides: equal if
     * either side has flexible nullability or both have the same marked nullability. All other
     * cases fall back to subtyping in both directions.
     */
    public static boolean equalTypes(CheckerContext context, ResolvedType a, ResolvedType b) {
        if (a == b) {
            return true;
        }
        if (isDenotable(context, a) && isDenotable(context, b)) {
            TypeTag preparedA = context.prepare(a);
            TypeTag preparedB = context.prepare(b);
            SimpleTypeTag simpleA = context.lowerIfFlexible(preparedA);
            if (!context.sameConstructor(context.constructorTagOf(preparedA), context.constructorTagOf(preparedB))) {
                return false;
            }
            ClassicChecker checker = (ClassicChecker) context;
            if (checker.argumentsCount(simpleA) == 0) {
                return context.hasFlexibleNullability(preparedA) || context.hasFlexibleNullability(preparedB)
                        || checker.isMarkedNullable(simpleA) == checker.isMarkedNullable(context.lowerIfFlexible(preparedB));
            }
        }
        return isSubtype(context, a, b) && isSubtype(context, b, a);
    }

    /**
     * The name comes from a parameterName annotation with exactly one value argument, a string
     * constant that is a valid identifier. A missing annotation, zero or several arguments, a
     * non-string constant or an invalid identifier all give null.
     */
    public static final SimpleName extractParameterName(Destination type) {
        AnnotationSet annotations = type.getAnnotations();
        QualifiedName parameterName = BuiltInTypes.NAMES.parameterName;
        AnnotationEntry annotation = annotations.find(parameterName);
        if (annotation != null) {
            Object argument = ListOps.singleOrNull((Iterable) annotation.allValueArguments().values());
            ConstValue constant = argument instanceof StringConstValue ? (StringConstValue) argument : null;
            if (constant != null) {
                String name = (String) constant.value;
                if (name != null) {
                    if (!SimpleName.isValidIdentifier(name)) {
                        name = null;
                    }
                    if (name != null) {
                        return SimpleName.identifier(name);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Joins elements with a comma and no spaces, and null elements reach StringBuilder.append as
     * the text "null". Example: [a, null, 3] gives "a,null,3", and an empty list gives an empty
     * string.
     */
    public static String joinToStringFast(List list) {
        StringBuilder out = new StringBuilder();
        out.append("");

        int len = list.size();
        int index = 0;
        while (index < len) {
            Object item = list.get(index);
            index++;
            // index has already been advanced, so a comma precedes every element but the first.
            if (index > 1) out.append(",");
            if (item == null || item instanceof CharSequence) out.append((CharSequence) item);
            else if (item instanceof Character) out.append((char) ((Character) item));
            else out.append(String.valueOf(item));
        }

        out.append("");
        return out.toString();
    }

    /**
     * Binary search over paragraphs ordered by [startIndex, endIndex). Returns the index whose
     * range holds offset, or -(insertion point + 1) when none does. Example: with ranges [0,5) and
     * [5,12), offset 7 moves right past entry 0, then entry 1 holds it and 1 is returned. Offset
     * 12 ends with lowerLimit 2 and returns -3.
     */
    public static final int findParagraphIndex(int offset, ArrayList paragraphInfoList) {
        int lowerLimit = 0;
        int upperLimit = paragraphInfoList.size() - 1;

        while (lowerLimit <= upperLimit) {
            // The unsigned shift halves the sum as unsigned, so the midpoint stays correct even if
            // the sum overflows int.
            int index = (lowerLimit + upperLimit) >>> 1;
            ParagraphEntry item = (ParagraphEntry) paragraphInfoList.get(index);
            int range = 0;
            if (item.startIndex > offset) range = 1;
            else if (item.endIndex <= offset) range = -1;

            if (range < 0) lowerLimit = index + 1;
            else if (range <= 0) return index;
            else upperLimit = index - 1;
        }

        return -(lowerLimit + 1);
    }

    /**
     * Same search keyed on [startLineIndex, endLineIndex), so a line index past the last paragraph
     * returns -(size + 1).
     */
    public static final int findParagraphIndexByLine(int lineIndex, ArrayList paragraphInfoList) {
        int lowerLimit = 0;
        int upperLimit = paragraphInfoList.size() - 1;

        while (lowerLimit <= upperLimit) {
            int index = (lowerLimit + upperLimit) >>> 1;
            ParagraphEntry item = (ParagraphEntry) paragraphInfoList.get(index);
            int range = 0;
            if (item.startLineIndex > lineIndex) range = 1;
            else if (item.endLineIndex <= lineIndex) range = -1;

            if (range < 0) lowerLimit = index + 1;
            else if (range <= 0) return index;
            else upperLimit = index - 1;
        }

        return -(lowerLimit + 1);
    }

    /**
     * Same search keyed on [top, bottom). A y above the first top returns -1, and a y at or below
     * the last bottom returns -(size + 1).
     */
    public static final int findParagraphIndexByHeight(ArrayList paragraphInfoList, float y) {
        int lowerLimit = 0;
        int upperLimit = paragraphInfoList.size() - 1;

        while (lowerLimit <= upperLimit) {
            int index = (lowerLimit + upperLimit) >>> 1;
            ParagraphEntry item = (ParagraphEntry) paragraphInfoList.get(index);
            int range = 0;
            if (item.top > y) range = 1;
            else if (item.bottom <= y) range = -1;

            if (range < 0) lowerLimit = index + 1;
            else if (range <= 0) return index;
            else upperLimit = index - 1;
        }

        return -(lowerLimit + 1);
    }

    /**
     * A kind is returned only for class descriptors under the kotlin package whose fully qualified
     * name is safe and not the root. The kind comes from FunctionKinds.Resolver by short name and
     * parent package, and any miss returns null.
     */
    public static final FunctionClassRef.Kind getFunctionalClassKind(Descriptor descriptor) {
        boolean isClass = descriptor instanceof ClassDescriptorRef;
        FunctionClassRef.Kind kind = null;
        if (!isClass) {
            return null;
        }
        if (!BuiltInTypes.isUnderKotlinPackage(descriptor)) {
            return null;
        }
        UnsafeQualifiedName fqName = DescriptorNames.fqNameUnsafe(descriptor);
        if (fqName.isSafe() && !fqName.isRoot()) {
            String shortName = fqName.shortName().asString();
            QualifiedName packageName = fqName.toSafe().parent();
            FunctionKinds.Match match = FunctionKinds.Resolver.byName(shortName, packageName);
            if (match != null) {
                kind = match.kind;
            }
        }
        return kind;
    }

    /**
     * Fails at once with IllegalStateException naming the class and the unresolved classes,
     * instead of recording the problem.
     */
    @Override
    public void reportIncompleteHierarchy(ClassSymbol descriptor, ArrayList unresolvedClasses) {
        throw new IllegalStateException("Incomplete hierarchy for class " + descriptor.getName() + ", unresolved classes "
                + unresolvedClasses);
    }

    /**
     * Fails at once with IllegalStateException naming the descriptor.
     */
    @Override
    public void reportCannotInferVisibility(CallableMember descriptor) {
        throw new IllegalStateException("Cannot infer visibility for " + descriptor);
    }

    @Override
    public void onInputEnded() {}

    /**
     * Compares with equals after null checks. A null first reports index 3 and a null second index
     * 4, naming "a" and "b" of assertEqualTypeConstructors.
     */
    public boolean areEqualTypeConstructors(TypeConstructorRef first, TypeConstructorRef second) {
        if (first == null) {
            throwNullArgument(3);
            throw null;
        } else if (second != null) {
            return first.equals(second);
        } else {
            throwNullArgument(4);
            throw null;
        }
    }

    /**
     * Each call returns a new, separate OrderedMap.
     */
    @Override
    public Object create() {
        return new OrderedMap<>();
    }

    public CommonUtils(Context context) {
        context.getApplicationContext();
    }
}
