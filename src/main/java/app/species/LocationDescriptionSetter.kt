/*
 * Pushes a location description into the map fragment's edit field and hides the keyboard.
 */
package app.species

import app.common.AppUtils

class LocationDescriptionSetter(
    private val fragment: MapFragment,
) : (String) -> Unit {
    override fun invoke(locationDescription: String) {
        val editText = fragment.locationDescriptionEdit
        // Skipping equal text avoids firing text watchers and moving the cursor when nothing
        // changed. The tag is set only while setText runs, so watchers called synchronously from
        // it can tell that the edit came from code.
        if (editText.text.toString() != locationDescription) {
            editText.tag = "setProgrammatically"
            editText.setText(locationDescription)
            editText.tag = null
            // Move the cursor to the end of the text
            editText.setSelection(editText.text.length)
        }
        // Runs even when the text was unchanged.
        AppUtils.hideKeyboardFromFocus(fragment.myActivity)
    }
}
