/*
 * Adapts a holder to a Kotlin Function1: each call casts the argument to TypeChecker, checks the
 * holder's this$0, then returns that object's computed value source.
 */
package app.functions;

import kotlin.jvm.functions.Function1;

import type.checker.TypeChecker;

import app.routing.ComputedValue;

public final class OwnerFunction implements Function1 {
    public final TypeOwner.Provider holder;

    public OwnerFunction(TypeOwner.Provider holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object argument) {
        TypeChecker checker = (TypeChecker) argument;
        checker.check(holder.this$0);
        return (ComputedValue) holder.this$0.valueSource.compute();
    }
}
