/*
 * Turns a string into its shape pattern, one character at a time.
 */
package app.common

import android.annotation.SuppressLint

object PatternUtils {

    @SuppressLint("DefaultLocale")
    @JvmStatic
    fun toPattern(s: String): String {
        val sb = StringBuilder()
        for (i in s.indices) {
            when {
                s.substring(i, i + 1) in "0123456789" -> {
                    sb.append("9")
                }
                s.substring(i, i + 1).uppercase()
                        in "ABCDEFGHIJKLMNOPQRSTUVWXYZ" -> {
                    sb.append("A")
                }
                else -> {
                    val substring: String = s.substring(i, i + 1)
                    sb.append(substring)
                }
            }
        }
        return sb.toString()
    }
}
