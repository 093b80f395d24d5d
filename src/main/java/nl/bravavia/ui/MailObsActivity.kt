/*
 * Shows one observation so it can be reported by mail, backed by a view model that holds the
 * observation and the mail intent. onCreate passes the launching intent to InitObservationAction
 * in the view model's scope, or finishes when there is none. It then wires the buttons and the
 * checkbox, and hands the view model's observation and intent updates to a binder and a handler.
 * resultLauncher is a field, so it is registered before the activity starts. It runs
 * PrepareMailAction only after the started screen returns OK with the matching action code.
 */
package nl.bravavia.ui

import accountui.MailIntentHandler
import accountui.ObservationBinder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.bravavia.R
import accountui.MailObsCheckListener
import app.clicks.ViewClickHandler
import nl.bravavia.coroutines.InitObservationAction
import nl.bravavia.coroutines.PrepareMailAction
import nl.bravavia.shared.BaseActivity
import nl.bravavia.viewmodels.MailObsViewModel

class MailObsActivity : BaseActivity() {

    /**
     * Created lazily on first access and kept across configuration changes, so the launched
     * actions and the observers share one instance.
     */
    val viewModel: MailObsViewModel by viewModels()

    // Sends the mail once the launched activity reports back that it should be sent
    @JvmField
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            // Only an OK result (an address is stored) from the settings' e-mail mode sends the
            // mail. Any other result code or missing extras does nothing.
            if (intent?.extras?.getInt("actionCode") == ConfigActivity.REQUEST_EMAIL_OBSERVATIONS) {
                // Launched in the view model's scope rather than the activity's, so mail
                // preparation is not cancelled when the activity is recreated.
                viewModel.viewModelScope.launch {
                    PrepareMailAction(viewModel)()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mail_obs)
        // The toolbar must be set as the action bar before supportActionBar is read below, or that
        // read returns null.
        findViewById<Toolbar>(R.id.mailObsToolbar).also {
            setSupportActionBar(it)
        }
        supportActionBar?.also {
            with(it) {
                title = getString(R.string.report_observation)
                show()
                setDisplayHomeAsUpEnabled(true)
            }
        }
        // launch always returns a Job, so finish() runs only when there is no intent, and the rest
        // of onCreate still runs after it.
        intent?.also {
            viewModel.viewModelScope.launch {
                InitObservationAction(viewModel, it)()
            }
        } ?: finish()
        // Without a stored address the settings screen is opened first; otherwise the mail is
        // prepared.
        findViewById<Button>(R.id.sendMailBtn).setOnClickListener(ViewClickHandler(3, this))
        findViewById<Button>(R.id.iwsgWebsite).setOnClickListener {
            val iwsgWebsite = "https://iwsg.org/nl/"
            val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(iwsgWebsite))
            startActivity(webIntent)
        }
        findViewById<Button>(R.id.crbWebsite).setOnClickListener {
            val crbWebsite = "https://www.vogelbeschermingnederland.nl/crb/"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(crbWebsite)))
        }
        findViewById<CheckBox>(R.id.checkboxReported).setOnCheckedChangeListener(MailObsCheckListener(0, this))
        // Both observers use this activity as lifecycle owner, so they get updates only while it
        // is active.
        viewModel.observation.observe(this, ObservationBinder(this@MailObsActivity))
        viewModel.intent.observe(this, MailIntentHandler(this@MailObsActivity))
    }

    companion object
}
