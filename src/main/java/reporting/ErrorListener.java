package reporting;

import classes.ClassSymbol;
import descriptors.CallableMember;
import java.util.ArrayList;

/** Reports errors found while loading classes (kotlin-reflect ErrorReporter). */
public interface ErrorListener {
    void reportIncompleteHierarchy(ClassSymbol descriptor, ArrayList unresolvedClasses);

    void reportCannotInferVisibility(CallableMember descriptor);
}
