/*
 * A Kotlin object whose four static accessors each return the application's default
 * SharedPreferences. get, preferencesFor and getSharedPreferences simply delegate to
 * getPreferences, so Java and Kotlin callers may use any of the four names.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** The app's settings: the default shared preferences of the application. */
object PreferencesProvider {
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    @JvmStatic
    fun get(context: Context): SharedPreferences = getPreferences(context)

    @JvmStatic
    fun preferencesFor(context: Context): SharedPreferences = getPreferences(context)

    @JvmStatic
    fun getSharedPreferences(context: Context): SharedPreferences = getPreferences(context)
}
