package app.search

import android.content.DialogInterface
import android.widget.EditText
import app.common.ColorCodeLookup

/** Cancel of an input dialog: hides the keyboard of its field and closes the dialog. */
class DialogCloseListener(private val kind: Int, private val editText: EditText) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        ColorCodeLookup.hideKeyboard(editText)
        dialog.dismiss()
    }
}
