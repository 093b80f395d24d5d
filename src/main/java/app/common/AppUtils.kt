/*
 * Stateless helpers used across screens: building SQLite select queries on the observation table,
 * making form views read-only, hiding the soft keyboard, reading the network transport, formatting
 * dates, opening links and email, tinting buttons and showing Alert dialogs. Each helper works
 * only on its arguments and on system services fetched from the Context it is given, so the order
 * of calls does not matter. Several functions are aliases that forward to another helper, so
 * changing the target also changes every alias.
 */
package app.common

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.sqlite.db.SimpleSQLiteQuery
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.zalbeto.model.Alert
import nl.bravavia.BravaVia

object AppUtils {
    /**
     * Builds a SELECT on the observation table from three parallel arrays, joining one condition
     * per usable value with AND and binding the values as arguments. Example: columns ["a", "b"],
     * values [5, null] and order "id" keep only a, giving "... WHERE a<sql of its operator> ORDER
     * BY id" with args [5].
     */
    fun buildSelectQuery(
        whereColumns: Array<String>,
        operators: Array<SqlOperator>,
        whereValues: Array<Any?>,
        order: String?
    ): SimpleSQLiteQuery {

        // Arrays of unequal length skip both filtering and ordering and return the whole table.
        if (whereColumns.size != whereValues.size || whereColumns.size != operators.size) {
            return SimpleSQLiteQuery("SELECT * FROM `observation`")
        }


        val sqlArgs = ArrayList<Any>()

        val whereClause = StringBuilder()

        for (i in whereColumns.indices) {
            val columnName = whereColumns[i]
            val operator = operators[i]
            val value = whereValues[i]
            // Only Number and String values are kept, and null or any other type silently drops
            // that column's condition. One argument is added per kept condition, so each
            // operator's sql text has to carry exactly one placeholder for the arguments to line
            // up.
            if (value is Number || value is String) {
                if (whereClause.isNotEmpty()) {
                    whereClause.append(" AND ")
                }
                whereClause.append(columnName).append(operator.sql)
                sqlArgs.add(value)
            }
        }

        // The order text is pasted into the SQL as given rather than bound, and a null or empty
        // order means no ORDER BY.
        return when {
            whereClause.isNotEmpty() && order?.isNotEmpty() == true -> {
                val ORDER_BY = " ORDER BY "
                SimpleSQLiteQuery(
                    "SELECT * FROM `observation` WHERE $whereClause$ORDER_BY$order",
                    sqlArgs.toArray()
                )
            }
            whereClause.isNotEmpty() -> {
                val query =
                    SimpleSQLiteQuery("SELECT * FROM `observation` WHERE $whereClause", sqlArgs.toArray())
                query
            }
            whereClause.isEmpty() && order?.isNotEmpty() == true -> {
                val ORDER_BY = " ORDER BY "
                SimpleSQLiteQuery("SELECT * FROM `observation`$ORDER_BY$order")
            }
            else -> {
                SimpleSQLiteQuery("SELECT * FROM `observation`")
            }
        }
    }

    /**
     * Walks the group's descendants recursively to make a form read-only. Spinner is tested before
     * ViewGroup because a Spinner is itself a ViewGroup and would otherwise be recursed into
     * instead of disabled.
     */
    fun disableViews(viewGroup: ViewGroup) {
        val cnt = viewGroup.childCount
        for (i in 0 until cnt) {
            val v = viewGroup.getChildAt(i)
            when {
                v is Spinner -> {
                    v.isEnabled = false
                    when {
                        // A spinner whose selection is not position 0 keeps showing it in black,
                        // while one left at position 0 hides its parent view entirely.
                        v.selectedItemPosition != 0 -> {
                            (v.selectedView as TextView?)?.setTextColor(Color.BLACK)
                        }
                        else -> {
                            (v.parent as View).visibility = View.GONE
                        }
                    }

                }
                v is ViewGroup -> {
                    disableViews(v)
                }
                v is CheckBox -> {
                    v.isEnabled = false
                }
                else -> {
                    v.setOnTouchListener(null)
                    v.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Cuts at the first space only when that space is past index 0: "ab cd" gives "ab", while "
     * ab" and "abc" come back unchanged.
     */
    fun substringBeforeSpace(str: String): String {
        return if (str.indexOf(' ') > 0) {
            str.substring(0, str.indexOf(' '))
        } else {
            str
        }
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val context = view.context
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)

    }

    /**
     * Does nothing unless the focused view is an EditText, so focus on any other view leaves the
     * keyboard as it is.
     */
    fun hideKeyboardFromFocus(activity: Activity) {
        val view: View? = activity.currentFocus
        if (view is EditText) {
            val context = view.context
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun isNetworkConnected(context: Context): Boolean {
        // True for any recognised transport, so an active network with none of wifi, cellular or
        // VPN counts as offline.
        return getConnection(context) > 0
    }

    /**
     * On API 23 and later the active network's capabilities are checked in the order wifi,
     * cellular, VPN, so a VPN running over wifi reports 2. Older versions read the NetworkInfo
     * type instead. A missing ConnectivityManager or no active network leaves the result at 0.
     */
    private fun getConnection(context: Context): Int {
        var result = 0 // Returns connection type. 0: none; 1: mobile data; 2: wifi; 3: vpn
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cm?.run {
                cm.getNetworkCapabilities(cm.activeNetwork)?.run {
                    result = when {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 2
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 1
                        hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> 3
                        else -> 0
                    }
                }
            }
        } else {
            cm?.run {
                cm.activeNetworkInfo?.run {
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        result = 2
                    } else if (type == ConnectivityManager.TYPE_MOBILE) {
                        result = 1
                    } else if (type == ConnectivityManager.TYPE_VPN) {
                        result = 3
                    }
                }
            }
        }
        return result
    }

    fun currentTimestamp(): String {
        val dt = Date()
        // Uses the device's default locale and time zone, unlike convertToUtcDate.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(dt)
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        // Only an Activity context opens the link, and any other context returns silently.
        if (context !is Activity) return
        val webpage = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
        }
    }

    fun setButtonTint(button: Button, color: Int) = setButtonTint(button, ColorStateList.valueOf(color))

    /**
     * A null tint list leaves the button untouched; otherwise the background is tinted and the
     * text is set to white.
     */
    fun setButtonTint(button: Button, tintList: ColorStateList?) {
        if (tintList != null) {
            ViewCompat.setBackgroundTintList(button, tintList)
            button.setTextColor(Color.WHITE)
        }
    }

    fun sendEmail(
        application: BravaVia,
        recipients: Array<String?>, subject: String,
        message: String, fileUri: Uri?
    ) {
        /*ACTION_SEND action to launch an email client installed on your Android device. */
        val mIntent = Intent(Intent.ACTION_SEND)
        // NEW_TASK is required because the activity is started from the Application context rather
        // than from an Activity.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mIntent.type = "*/*"
        mIntent.putExtra(Intent.EXTRA_EMAIL, recipients)
        mIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        mIntent.putExtra(Intent.EXTRA_TEXT, message)
        mIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
        // If no app can take the intent, nothing happens and the caller is not told.
        if (mIntent.resolveActivity(application.packageManager) != null) {
            application.startActivity(mIntent)
        }
    }

    /** The name Repository uses for buildSelectQuery. */
    fun buildQuery(
        whereColumns: Array<String>,
        operators: Array<SqlOperator>,
        whereValues: Array<Any?>,
        order: String?
    ): SimpleSQLiteQuery = buildSelectQuery(whereColumns, operators, whereValues, order)

    /** The names callers use for isNetworkConnected. */
    fun getNetworkType(context: Context): Boolean = isNetworkConnected(context)

    fun hasNetwork(context: Context): Boolean = isNetworkConnected(context)

    /** The age label without its explanation: "1cy (first calendar year)" gives "1cy". */
    fun formatLabel(label: String): String = substringBeforeSpace(label)

    fun getCurrentDate(): Date = Date()

    /** The date as UTC text, for example 2024-05-01T12:30:00Z. */
    fun convertToUtcDate(date: Date): String {
        // Locale.ROOT keeps the digits ASCII whatever the device locale is. The Z is a literal,
        // and it is correct only because the next line sets the zone to UTC.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(date)
    }

    /** Shows the alert as a dialog; a null alert shows nothing. */
    fun showAlert(alert: Alert?, activity: Activity) {
        if (alert == null) return
        // The positive button has no listener, so tapping it just dismisses the dialog.
        AlertDialog.Builder(activity)
            .setTitle(alert.title)
            .setMessage(alert.message)
            .setPositiveButton(alert.button, null)
            .show()
    }

    /**
     * Shows the alert as a dialog; its button reports success to onResult, and success is true
     * only when the caller asks for it.
     */
    fun showAlert(success: Boolean, alert: Alert, activity: Activity, onResult: (Boolean) -> Unit) {
        // The dialog is not cancellable, so neither back nor an outside tap can close it, and its
        // button is the way the result reaches onResult.
        AlertDialog.Builder(activity)
            .setTitle(alert.title)
            .setMessage(alert.message)
            .setPositiveButton(alert.button) { _, _ -> onResult(success) }
            .setCancelable(false)
            .show()
    }
}

/** Top-level form of AppUtils.getNetworkType. */
fun getNetworkType(context: Context): Boolean = AppUtils.isNetworkConnected(context)
