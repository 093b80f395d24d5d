/*
 * Draws an OYCBAR scheme on an OycBarFragment. It sets the ring code text, resets the ring buttons
 * and then shows or hides ring slots by the bar side. When a side and species code are both set,
 * it colours the matching bar and the bar code buttons, and for any side it writes the ring code
 * to them. The steps run in that order, and selectSlot comes last so the current slot is selected
 * again after the buttons change.
 */
package app.species

import nl.bravavia.coroutines.SightingLabel

/** The OYCBAR scheme model as this handler names it. */
typealias OycBarScheme = SightingLabel

/** The leg of the bar ring (SightingLabel.category). */
object BarSide {
    const val LeftCode = SightingLabel.Side.LEFT
    const val RightCode = SightingLabel.Side.RIGHT
}

class BarSchemeHandler : Function1<OycBarScheme, Unit?> {

constructor(oycBarScheme: OycBarFragment) {
owner = oycBarScheme
}
public override fun invoke(p1: OycBarScheme) {
        // Shows the scheme's description; when the observation's readabilityCode is "3", each "?"
        // in it becomes "@" (for example "AB?" shows as "AB@").
        owner.ringCodeText.text =
                if (owner.getObservation().readabilityCode == "3") p1.describe().replace(
                    "?",
                    "@"
                )
                else p1.describe()
        // The show and hide calls below run after this reset, so only slots named again by this
        // scheme end up shown.
        owner.resetRingButtons()

        // No bar side but a colour ring set: show slots 6 and 7
        if ((p1.kind == 0)
            && ((p1.stage != 0) || (p1.variant != 0))
        ) {
            owner.showRingSlot(6)
            owner.showRingSlot(7)
        }
        // The stage colour goes with place and the variant colour with region.
        owner.setRingColor(p1.stage, p1.place)
        owner.setRingColor(p1.variant, p1.region)
        val kind = p1.kind
        val speciesCode = p1.speciesCode
        // With a side set but speciesCode 0, this block is skipped and only the bar code text
        // below is written. The !! makes a speciesCode that BarColour.of cannot map throw
        // NullPointerException.
        if ((kind != 0) && (speciesCode != 0)) {
            when (kind) {
                // On the right side slots 4 and 6 are hidden and 1 and 7 shown; the left branch
                // mirrors this.
                BarSide.RightCode -> {
                    owner.rBar.setColor(
                        SightingLabel.BarColour.of(speciesCode)!!.color
                    )
                    owner.hideRingSlot(4)
                    owner.hideRingSlot(6)
                    owner.showRingSlot(1)
                    owner.showRingSlot(7)
                }

                BarSide.LeftCode -> {
                    owner.lBar.setColor(
                        SightingLabel.BarColour.of(speciesCode)!!.color
                    )
                    owner.hideRingSlot(1)
                    owner.hideRingSlot(7)
                    owner.showRingSlot(4)
                    owner.showRingSlot(6)
                }

                else -> {}
            }
            // The block is shown and every bar code button tinted for any nonzero kind, even one
            // that matches neither side.
            owner.showBarCodeBlock()
            for (btn in owner.barCodeButtons) {
                btn.setColor(SightingLabel.BarColour.of(speciesCode)!!.color)
            }
        }
        if (kind != 0) {
            // The ring code text goes to the bar on the matching side and to every barColorButton.
            val colorText = p1.ringCode
            when (kind) {
                BarSide.RightCode -> owner.rBar.setBarCode(colorText)
                BarSide.LeftCode -> owner.lBar.setBarCode(colorText)
                else -> {}
            }
            owner.barColorButtons.forEach({ it.setBarCode(colorText) })
        }
        // Selects the fragment's current slot again after the buttons above changed.
        owner.selectSlot(owner.selectedSlot)

    }
private val owner: OycBarFragment
}
