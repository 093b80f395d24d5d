/*
 * When the picked date and time change, stores the calendar in the view model, then copies the
 * observation's local calendar into dateTimeLayout and starts GeeseOasLayoutUpdater.
 */
package app.species

import app.common.DateTimeListener
import java.util.GregorianCalendar
import kotlinx.coroutines.launch

class DateTimeChangeListener(private val fragment: SpeciesFragmentGeneral) : DateTimeListener {
    override fun onDateTimeChanged(calendar: GregorianCalendar?) {
        // A null calendar changes nothing.
        calendar?.let {
            fragment.launch {
                fragment.viewModel.setCalendar(calendar)
                fragment.dateTimeLayout.value = fragment.viewModel.repository.observation.localCalendar
                fragment.launch(block = GeeseOasLayoutUpdater(fragment, false))
            }
        }
    }
}
