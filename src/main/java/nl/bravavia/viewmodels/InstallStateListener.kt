package nl.bravavia.viewmodels

import com.google.android.play.core.install.InstallState

class InstallStateListener(
    private val viewModel: MainViewModel
) : y6.b_2<InstallState> {

    override fun a(installState: InstallState) {
        // Unregisters itself once the state reports 4, so later updates are ignored.
        if (installState.c() == 4) {
            viewModel.client.a(this)
        }
    }
}
