package nl.bravavia

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.io.File

/**
 * The semantics nodes of a Compose view. Compose asks for a remeasure through a draw, which
 * Robolectric doesn't run; like Compose's test rule, pending nodes (the rows of a list that grew)
 * are laid out first.
 */
fun RootForTest.laidOutNodes(merged: Boolean = false): List<SemanticsNode> {
    measureAndLayoutForTest()
    return semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged)
}

/** The texts a person sees on the activity's screen: shown TextViews and Compose texts. */
fun screenTexts(activity: Activity): List<String> {
    val texts = mutableListOf<String>()
    fun walk(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) texts += view.text.toString()
        if (view is RootForTest) {
            view.laidOutNodes().forEach { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
                node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(activity.window.decorView)
    return texts.filter { it.isNotBlank() }
}

/** Draws the activity's window into target/screenshots/NAME.png and returns the file. */
fun screenshot(activity: Activity, name: String): File {
    val root = activity.window.decorView
    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    val file = File("target/screenshots/$name.png")
    file.parentFile.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}
