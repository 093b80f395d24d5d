/*
 * A Function1 bound to one descriptor. Each call casts its argument to CallableMemberDescriptor,
 * passes the bound descriptor and that argument to the stored reporter's report method, and
 * returns Unit.
 */
package overriding;

import descriptors.CallableMemberDescriptor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import settings.JsonSettings;

public final class ConflictReporter implements Function1 {
    public final CallableMemberDescriptor descriptor;
    public final JsonSettings reporter;

    public ConflictReporter(ConflictCollector conflictCollector, CallableMemberDescriptor descriptor) {
        this.reporter = conflictCollector;
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke(Object f) {
        CallableMemberDescriptor other = (CallableMemberDescriptor) f;
        this.reporter.report(this.descriptor, other);
        return Unit.INSTANCE;
    }
}
