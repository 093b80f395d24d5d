package nl.bravavia.ui

class PickAnyFile(private val activity: ToolsActivity) : () -> Unit {
    override fun invoke() {
        activity.filePickerLauncher.launch(arrayOf("*/*"))
    }
}
