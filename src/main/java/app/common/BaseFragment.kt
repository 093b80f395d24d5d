/*
 * Base fragment that inflates the layout given by layoutId, keeps its host activity for dialogs
 * and snackbars, and serves as a main-thread coroutine scope. The scope's Job is created in
 * onAttach and cancelled in onDetach. Coroutines launched from a subclass therefore live only
 * while the fragment is attached, and are cancelled when it detaches.
 */
package app.common

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.zalbeto.model.Alert
import model.MessageType
import nl.bravavia.R

abstract class BaseFragment : BaseHiltFragment(), CoroutineScope {
    /**
     * Set only when the attaching context is an Activity; showAlert reads it, so alerts need that
     * case.
     */
    lateinit var myActivity: Activity

    private lateinit var job: Job

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            myActivity = context
        } else {
            Log.d(
                "BaseFragment",
                "Context is NOT an Activity"
            )
        }
        // A new Job is made on each attach, since the one from a previous attachment was cancelled
        // in onDetach.
        job = Job()
    }

    override fun onDetach() {
        job.cancel()
        super.onDetach()
    }

    abstract val layoutId: Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (this@BaseFragment.view != null) {
            AppUtils.hideKeyboard(this.requireView())
        }
    }

    fun showAlert(alert: Alert) {
        when (alert.messageType) {
            // With no view this branch shows nothing; every message type other than SNACKBAR falls
            // through to a dialog.
            MessageType.SNACKBAR -> if (this@BaseFragment.view != null) {
                val snackbar =
                    Snackbar.make(myActivity.window.decorView, alert.message, Snackbar.LENGTH_LONG)
                val sbc = ColorStateList.valueOf(
                    androidx.core.content.ContextCompat.getColor(
                        myActivity,
                        R.color.colorAccent
                    )
                )
                val sbv = snackbar.view
                sbv.backgroundTintList = sbc
                snackbar.setAction("Action", null)
                snackbar.show()
            }
            else -> {
                val myBuilder: AlertDialog.Builder = AlertDialog.Builder(myActivity)
                myBuilder.setTitle(alert.title)
                myBuilder.setMessage(alert.message)
                // A null listener means the button only dismisses the dialog.
                myBuilder.setPositiveButton(alert.button, null)
                myBuilder.show()
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    companion object
}
