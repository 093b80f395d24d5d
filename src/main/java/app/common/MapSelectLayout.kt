package app.common

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import nl.bravavia.R

/**
 * A labelled selector over a map of code to name. The button shows the name of the chosen code;
 * a tap opens the list of names, and the code of the chosen name goes to the listener.
 */
@SuppressLint("ViewConstructor")
class MapSelectLayout(activity: Activity, label: String, changeable: Boolean) : LinearLayout(activity) {

    val button: Button
    private var map: Map<String, String> = LinkedHashMap()
    private var currentKey = ""

    var listener: NoteSink? = null
        @JvmName("assignListener") set

    /** The chosen code; setting it shows its name and does not call the listener. */
    var key: String
        get() = currentKey
        @JvmName("assignKey") set(value) = setKey(value)

    init {
        val view = View.inflate(activity, R.layout.my_map_select_layout, this)
        view.findViewById<TextView>(R.id.nameView).text = label
        button = view.findViewById(R.id.selectButton)
        if (changeable) {
            button.setOnClickListener { showChoices() }
        } else {
            button.isEnabled = false
            button.setBackgroundColor(ContextCompat.getColor(activity, R.color.can_not_edit))
        }
    }

    /** Keys and names are shown as text; a null name shows as empty. */
    fun setMap(newMap: Map<*, *>) {
        map = newMap.entries.associateTo(LinkedHashMap()) { "${it.key}" to (it.value?.toString() ?: "") }
        button.text = map[currentKey] ?: ""
    }

    fun setKey(newKey: String) {
        currentKey = newKey
        button.text = map[newKey] ?: ""
    }

    fun setListener(noteSink: NoteSink?) {
        listener = noteSink
    }

    private fun showChoices() {
        val keys = map.keys.toList()
        val names = map.values.toTypedArray()
        AlertDialog.Builder(context)
            .setSingleChoiceItems(names, keys.indexOf(currentKey)) { dialog, which ->
                setKey(keys[which])
                listener?.onKeyChanged(keys[which])
                dialog.dismiss()
            }
            .show()
    }
}
