/*
 * Repaints ten ring slots on a Leg8Fragment from an array of ring descriptions. Slots change only
 * while viewModel5.selectedIndex is non-negative. In that case each slot becomes hidden,
 * temporary, flagged (female) or an ordinary coloured ring button. updateButtonState then runs in
 * every case.
 */
package app.species

import android.graphics.Color
import android.view.View
import app.zalbeto.model.RingColour
import app.zalbeto.model.RingDescription

class RingButtonsUpdater2(
  val screen: Leg8Fragment
) : (Array<RingDescription>) -> Unit {
  override fun invoke(arrRing: Array<RingDescription>) {
    if (screen.viewModel5.selectedIndex >= 0) {
      screen.colorBlock.visibility = View.VISIBLE
    }

    // Reads indices 0 through 9, so arrRing must have at least ten entries or an
    // ArrayIndexOutOfBoundsException is thrown.
    for (i in 0..9) {
      val keyboard_item = arrRing[i]
      if (screen.viewModel5.selectedIndex >= 0) {
        // The order of the checks matters. An inactive ring is hidden even if it is temporary or
        // female.
        if (!keyboard_item.active) {
          screen.clearFlag(i)
          screen.ringButtonFrames[i].visibility = View.INVISIBLE
          screen.ringButtons[i].isClickable = false
        } else if (keyboard_item.isTemporary) {
          screen.setKneeVisible(i, true)
        } else if (keyboard_item.female) {
          screen.setFlagged(i)
          val colour =
            keyboard_item.colour
          // An UNKNOWN colour gives the button the screen background and a white frame. A known
          // colour fills the button and blends the frame into the background.
          if (colour === RingColour.UNKNOWN) {
            screen.arrFlagBtn[i].setBackgroundColor(screen.backgroundColor)
            screen.arrFlagBtnFrame[i].setBackgroundColor(Color.WHITE)
          } else {
            screen.arrFlagBtn[i].setBackgroundColor(colour.argb)
            screen.arrFlagBtnFrame[i].setBackgroundColor(screen.backgroundColor)
          }
          val str = keyboard_item.number
          val contrast =
            keyboard_item.contrastColour
          screen.arrFlagBtn[i].text = str
          // An UNKNOWN contrast colour falls back to black text.
          if (contrast === RingColour.UNKNOWN) {
            screen.arrFlagBtn[i].setTextColor(RingColour.BLACK.argb)
          } else {
            screen.arrFlagBtn[i].setTextColor(contrast.argb)
          }
        } else {
          screen.setKneeVisible(i, false)
          screen.clearFlag(i)
          screen.ringButtonFrames[i].visibility = View.VISIBLE
          screen.ringButtonFrames[i].setBackgroundColor(Color.WHITE)
          val colour =
            keyboard_item.colour
          if (colour === RingColour.UNKNOWN) {
            screen.ringButtonFrames[i].setBackgroundColor(Color.WHITE)
            screen.ringButtons[i].setBackgroundColor(screen.backgroundColor)
          } else {
            screen.ringButtonFrames[i].setBackgroundColor(screen.backgroundColor)
            screen.ringButtons[i].setBackgroundColor(colour.argb)
          }
          // Buttons made unclickable by an earlier inactive pass are not re-enabled here. Their
          // frame gets the background colour, which overrides the frame colours set above.
          if (!screen.ringButtons[i].isClickable) {
            screen.ringButtonFrames[i].setBackgroundColor(screen.backgroundColor)
          }
          val str = keyboard_item.number
          val contrast =
            keyboard_item.contrastColour
          screen.ringButtons[i].text = str
          if (contrast === RingColour.UNKNOWN) {
            screen.ringButtons[i].setTextColor(RingColour.BLACK.argb)
          } else {
            screen.ringButtons[i].setTextColor(contrast.argb)
          }
        }
      }
    }
    screen.updateButtonState(screen.selectedIndex)
  }
}
