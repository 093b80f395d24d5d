package accountui;

import kotlin.jvm.functions.Function1;

import nl.bravavia.ui.SpotFinderActivity;

/**
 * Forwards a callback value to a Kotlin function.
 */
public final class LambdaCallback implements l5.d_2, d7.b_2 {
    public final int id;
    public final Function1 function;

    /**
     * function must not be null; b passes each value straight to it.
     */
    public LambdaCallback(int i, Function1 function1) {
        this.id = i;
        this.function = function1;
    }

    @Override
    public final void b(Object obj) {
        // Both ids invoke the function with the same value; id only selects the branch.
        switch (this.id) {
            case 0:
                Function1 function1 = this.function;
                SpotFinderActivity.SpotFinderCompanion spotFinderCompanion = SpotFinderActivity.Companion;
                s8.j_2.f("$tmp0", function1);
                function1.invoke(obj);
                break;
            default:
                Function1 function12 = this.function;
                s8.j_2.f("$tmp0", function12);
                function12.invoke(obj);
                break;
        }
    }
}
