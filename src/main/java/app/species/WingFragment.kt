/*
 * Adapts the leg-ring screen to wing rings, with the type tag "WT" and one visible code input. The
 * base view ringCodeInput2 maps to ring 0, and ringCodeInput maps to ring 1. Colour buttons set
 * the focused ring's material colour, or its contrast colour while a contrast pick is pending.
 * Typed text goes through InscriptionTextWatcher to the view model. Observed ring descriptions
 * come back through RingColorUpdater, which repaints ringCodeInput and rewrites its text under a
 * tag so the watcher ignores that change.
 */
package app.species

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.zalbeto.model.RingColour
import app.zalbeto.model.RingDescription
import java.util.Locale

class WingFragment : LegFragment() {

    private val wingTag = "WT"
    /**
     * A getter, so each read returns the current ringCodeInput2 rather than a value captured at
     * construction.
     */
    private val baseRingView get() = ringCodeInput2

    override fun observeViewModel() {
        // The base observers are registered first; this adds the repaint of ringCodeInput, tied to
        // the view lifecycle.
        super.observeViewModel()
        viewModel.otherObservers.observe(
            viewLifecycleOwner,
            RingColorUpdater(this)
        )
    }

    override fun setupListeners() {
        super.setupListeners()
        // inscriptionWatcher is created with the fragment, so it exists by the time listeners are
        // attached.
        ringCodeInput.addTextChangedListener(inscriptionWatcher)
    }
    /**
     * Overridden to do nothing for wing rings.
     */
    override fun showRingingCentre(toLeft: Boolean) {
    }

    /**
     * Despite the name, this shows the left/right layout and ringCodeInput. The second input, ring
     * position, flag, colour button 14 and the inscription colour button become INVISIBLE, so they
     * keep their layout space.
     */
    override fun hideLeftRightLayout() {
        leftRightLayout.visibility = View.VISIBLE
        ringCodeInput.visibility = View.VISIBLE
        ringCodeInput2.visibility = View.INVISIBLE
        ringPositionLayout.visibility = View.INVISIBLE
        flagLayout.visibility = View.INVISIBLE
        arrColBtn[14].visibility = View.INVISIBLE
        inscriptionColorBtn.visibility = View.INVISIBLE
    }

    override fun onRingColorSelected(v: View) {
        if (colorSelectionPending) {       // contrast colour of the focused ring
            if (requireActivity().currentFocus === baseRingView) {
                val code = v.tag.toString()
                // The tag "M" is ignored as a contrast colour for ring 0 only; ring 1 accepts any
                // tag.
                if (code != "M") {
                    viewModel.rings[0].contrastColour = RingColour.fromCode(code)
                    viewModel.updateRingCode()
                    viewModel.updateLiveData()
                }
            } else if (requireActivity().currentFocus === ringCodeInput) {
                viewModel.rings[1].contrastColour = RingColour.fromCode(v.tag.toString())
                viewModel.updateRingCode()
                viewModel.updateLiveData()
            }
            // The pending flag is cleared even when neither input has focus, so the next tap sets
            // a material colour again.
            colorSelectionPending = false
        } else {
            // With no contrast pick pending, the tag becomes the material colour of ring 0 or ring
            // 1, matching the focused input; any other focus does nothing.
            if (requireActivity().currentFocus === baseRingView) {
                viewModel.setRingMaterialRingState(v.tag.toString(), 0)
            } else if (requireActivity().currentFocus === ringCodeInput) {
                viewModel.setRingMaterialRingState(v.tag.toString(), 1)
            }  // ring color
        }
    }

    override val fragmentRingType: String
        get() = wingTag


    private val inscriptionWatcher: InscriptionTextWatcher = InscriptionTextWatcher(this)
// Ignores changes made while the text is set programmatically (tagged "setProgrammatically").
    class InscriptionTextWatcher(private val fragment: WingFragment) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        // setText runs TextWatcher callbacks synchronously, so the tag test filters out
        // RingColorUpdater's own writes.
        override fun afterTextChanged(s: Editable) {
            if (fragment.ringCodeInput.tag != "setProgrammatically") {
                // Locale.ROOT keeps upper-casing independent of device locale, for example "ab"
                // becomes "AB", before the text is stored as ring 1's material.
                fragment.viewModel.setRingMaterial(
                    fragment.ringCodeInput.text.toString().uppercase(Locale.ROOT), 1
                )
            }
        }
    }

    companion object {
        class RingColorUpdater(private val fragment: WingFragment) : (RingDescription) -> Unit {
            override fun invoke(ring: RingDescription) {
                // The ring colour's ARGB int becomes the input's background.
                val text = ring.colour.argb
                fragment.ringCodeInput.setBackgroundColor(text)

                val indicia = ring.prefix
                // The text is rewritten only when it differs, so an unchanged prefix leaves the
                // cursor where the user left it.
                if (fragment.ringCodeInput.text.toString() != indicia) {
                    // The tag is set before setText and cleared after it, so afterTextChanged
                    // skips this write.
                    fragment.ringCodeInput.tag = "setProgrammatically"
                    fragment.ringCodeInput.setText(indicia)
                    fragment.ringCodeInput.tag = null
                    // Puts the cursor after the new text.
                    fragment.ringCodeInput.setSelection(fragment.ringCodeInput.text.length)
                }
                // Contrast colour is used for the text so it stands out from the ring-colour
                // background.
                fragment.ringCodeInput.setTextColor(ring.contrastColour.argb)
            }
        }
    }
}
