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
import nl.bravavia.coroutines.initObservationAction
import nl.bravavia.coroutines.prepareMailAction
import nl.bravavia.shared.BaseActivity
import nl.bravavia.viewmodels.MailObsViewModel

class MailObsActivity : BaseActivity() {

    private val viewModel: MailObsViewModel by viewModels()

    // Sends the mail once the launched activity reports back that it should be sent
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            // Only an OK result whose extras hold "sendEmail" set to true sends the mail. Any
            // other result code, missing extras or a false flag does nothing.
            if (intent?.extras?.getBoolean("sendEmail") == true) {
                // viewModelScope keeps the mail preparation running across configuration changes,
                // unlike a lifecycleScope of this activity.
                viewModel.viewModelScope.launch {
                    prepareMailAction(viewModel)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mail_obs)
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
        // With no launch intent there is nothing to initialise, so the screen closes.
        intent?.also {
            viewModel.viewModelScope.launch {
                initObservationAction(viewModel, it)
            }
        } ?: finish()
        findViewById<Button>(R.id.sendMailBtn).setOnClickListener {
            lifecycleScope.launch {
                // A positive account id takes the automatic mail path. Zero or a negative id falls
                // back to prepareAction.
                if (accountId.wrapped > 0) {
                    prepareAutomaticMail(viewModel)
                } else {
                    prepareAction(viewModel)
                }
            }
        }
        findViewById<Button>(R.id.iwsgWebsite).setOnClickListener {
            val iwsgWebsite = "https://iwsg.org/nl/"
            val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(iwsgWebsite))
            startActivity(webIntent)
        }
        findViewById<Button>(R.id.crbWebsite).setOnClickListener {
            val crbWebsite = "https://www.vogelbeschermingnederland.nl/crb/"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(crbWebsite)))
        }
        // The report flag follows every toggle. Nothing is written until the box is first changed.
        findViewById<CheckBox>(R.id.checkboxReported).setOnCheckedChangeListener { _, isChecked ->
            viewModel.report = isChecked
        }
        // Both observers are bound to this activity's lifecycle and stop receiving updates once it
        // is destroyed.
        viewModel.observation.observe(this, ObservationBinder(this@MailObsActivity))
        viewModel.intent.observe(this, MailIntentHandler(this@MailObsActivity))
    }

    companion object
}
