/*
 * Keeps the account screen's editable fields as plain mutable properties and publishes them to
 * observers as one immutable UiState snapshot through LiveData. Field changes reach observers only
 * when pushUiState is called, and website must be assigned before the first push.
 */
package nl.bravavia.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.BaseViewModel
import app.repository.Repository
import vendor.Vendor

class AccountViewModel(application: Application, repository: Repository) :
    BaseViewModel(application, repository) {
    lateinit var website: Vendor
    val uiState = MutableLiveData<UiState>()
    val publicUiState: LiveData<UiState> = uiState
    var websiteIntroText: String = ""
    var accountStatus = AccountStatus.WAIT
    var errorText: String = ""
    var username: String = ""
    var password: String = ""
    var coObservers: String = ""
    var version: Int = 0

    /**
     * Bumps version so each snapshot is unequal to the previous one under data-class equality,
     * even when no field changed; throws if website is still uninitialized.
     */
    fun pushUiState() {
        version++
        uiState.value = UiState(
            version = version,
            website = website,
            websiteIntroText = websiteIntroText,
            username = username,
            password = password,
            accountStatus = accountStatus,
            errorText = errorText,
            coObservers = coObservers
        )
    }

    enum class AccountStatus {
        WAIT, CHECKING, CONFIRMED, UNAUTHORIZED, ERROR
    }

    data class UiState(
        val version: Int,
        val website: Vendor,
        val websiteIntroText: String,
        val username: String,
        val password: String,
        val accountStatus: AccountStatus,
        val errorText: String,
        val coObservers: String
    )

    companion object
}
