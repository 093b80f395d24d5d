/*
 * Listens for install state changes and unregisters itself from the view model's client once the
 * install status equals 4.
 */
package nl.bravavia.viewmodels

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class InstallStateListener(
    private val viewModel: MainViewModel
) : InstallStateUpdatedListener {

    override fun onStateUpdate(installState: InstallState) {
        if (installState.installStatus() == 4) {
            viewModel.client.unregisterListener(this)
        }
    }
}
