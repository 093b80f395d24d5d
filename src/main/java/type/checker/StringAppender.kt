package type.checker

import eb.v_2
import kotlin.jvm.internal.Lambda

/**
 * Appends the string followed by v_2.a and returns the same builder for chaining.
 */
class StringAppender(
    private val builder: StringBuilder
) : Lambda<StringBuilder>(1), (String) -> StringBuilder {
    override operator fun invoke(str: String): StringBuilder =
        builder.append(str).append(v_2.a)
}
