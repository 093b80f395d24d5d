package accountui;

import android.widget.CompoundButton;

import async.CoroutineLauncher;
import nl.bravavia.ui.MailObsActivity;
import nl.bravavia.viewmodels.MailObsViewModel;
import app.species.GeeseOasUpdateJob;
import app.species.SpeciesFragmentGeneral;
import nl.bravavia.coroutines.SetObsReported;
import viewmodelscope.ViewModelScopes;

/**
 * target must be a MailObsActivity for caseIndex 0 and a SpeciesFragmentGeneral otherwise, or the
 * cast fails.
 */
public final class MailObsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int caseIndex;
    public final Object target;

    public MailObsCheckListener(int i, Object obj) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.caseIndex) {
            case 0:
                MailObsViewModel viewModel = ((MailObsActivity) this.target).getViewModel();
                // The model flag is set synchronously, before the job is launched.
                viewModel.data.observation.reported = z;
                // Default context and start mode
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, 0, new SetObsReported(viewModel, null), 3);
                return;
            default:
                SpeciesFragmentGeneral fragment = (SpeciesFragmentGeneral) this.target;
                // Same launch arguments as above, scoped to the fragment instead.
                CoroutineLauncher.launch(fragment, null, 0, new GeeseOasUpdateJob(null, fragment, z), 3);
                return;
        }
    }
}
