package annotations;

import java.util.Map;

/** One annotation (kotlin-reflect AnnotationDescriptor). */
public interface AnnotationEntry {
    Map<?, ?> allValueArguments();
}
