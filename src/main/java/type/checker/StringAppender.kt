package type.checker

import kotlin.jvm.internal.Lambda

/**
 * Appends the string followed by the line separator and returns the same builder for chaining.
 */
class StringAppender(
    private val builder: StringBuilder
) : Lambda<StringBuilder>(1), (String) -> StringBuilder {
    override operator fun invoke(str: String): StringBuilder =
        builder.append(str).append(System.lineSeparator())
}
