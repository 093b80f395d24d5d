/*
 * Derives the current observation's short ring code, long per-leg description and ring type from
 * two ring descriptions, and publishes them to observers. The rings come from the observation's
 * parsed ring code in assignRings or from direct edits to rings. buildLabels writes the results
 * back onto the observation, so it must run before publishRings for the summary to show the new
 * code.
 */
package nl.bravavia.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.repository.Repository
import app.zalbeto.model.RingColour
import app.zalbeto.model.RingDescription
import nl.bravavia.coroutines.BaseRingViewModel

class Leg2ViewModel(application: Application, repository: Repository) : 
	BaseRingViewModel(application, repository) {
	
	/**
	 * Index 0 is the left leg and index 1 is the right leg, matching how assignRings sorts parts
	 * by prefix.
	 */
	@JvmField
	var rings = Array(2) { RingDescription() }
	val ringsLiveData = MutableLiveData<Array<RingDescription>>()
	val summaryLiveData = MutableLiveData<String>()
	
	fun buildLabels() {
		val leftColour = if (rings[0].colour.code.isNotEmpty()) rings[0].colour.code else "?"
		// Only a one-character number counts; an empty or longer number shows as "?", so a left
		// ring W with number 5 and an empty right ring give "W5??".
		var leftNumber = if (rings[0].number.length == 1) rings[0].number else "?"
		val rightColour = if (rings[1].colour.code.isNotEmpty()) rings[1].colour.code else "?"
		var rightNumber = if (rings[1].number.length == 1) rings[1].number else "?"
		val observation = repository.currentObservation
		
		when (observation.speciesCode) {
			// Number zero is written as letter O.
			1680 -> {
				if (rings[0].number == "0") leftNumber = "O"
				if (rings[1].number == "0") rightNumber = "O"
			}
			// Letter O is written as number zero.
			1670, 1700, 4560, 4930, 5410 -> {
				if (rings[0].number == "O") leftNumber = "0"
				if (rings[1].number == "O") rightNumber = "0"
			}
		}
		// Combined code; species 1600 and 1682 use their own layout.
		val code = when (observation.speciesCode) {
			// A right colour without a right number gets a blank between the legs instead of "?"
			// placeholders.
			1600 -> if (rightColour != "?" && rightNumber == "?") {
				leftColour + leftNumber + " " + rightColour
			} else {
				leftColour + leftNumber + rightColour + rightNumber
			}
			1682 -> rightNumber + leftNumber + rightColour + leftColour
			else -> leftColour + leftNumber + rightColour + rightNumber
		}
		
		observation.ringCode = code
		
		// The letter goes after each leg letter, so species 1500 with a left colour W, contrast N
		// and number 5 gives "LBWN(5)".
		val lr = when {
			observation.speciesCode >= 1490 && observation.speciesCode < 2291 ||
			observation.speciesCode >= 6340 -> "B"
			intArrayOf(4560, 4930, 5410).contains(observation.speciesCode) -> "A"
			// Default for all other species.
			else -> "?"
		}
		// Long description per leg.
		var longString = ""
		// A leg appears only if it has a known colour or a number; legs are joined by ";".
		if (rings[0].colour != RingColour.UNKNOWN || rings[0].number.isNotEmpty()) {
			longString = "L$lr${rings[0].colour.code}"
			if (rings[0].number.isNotEmpty()) {
				longString += "${rings[0].contrastColour.code}(${rings[0].number})"
			}
		}
		if (rings[1].colour != RingColour.UNKNOWN || rings[1].number.isNotEmpty()) {
			if (longString.isNotEmpty()) {
				longString += ";"
			}
			longString += "R$lr${rings[1].colour.code}"
			if (rings[1].number.isNotEmpty()) {
				longString += "${rings[1].contrastColour.code}(${rings[1].number})"
			}
		}
		observation.ringCodeLong = longString
		
		// Species 1600 with a blank at position 3 gets a separate ring type.
		val ringType = when {
			observation.speciesCode == 1600 &&
					observation.ringCode.substring(3, 4)==" " -> "L1CU"
			else -> "LC"
		}
		observation.ringType = ringType
		
		showNotice()
	}
	
	fun assignRings() {
		val parts = repository.currentObservation.getRingCodeParts().rings
		parts.forEach {
			// Assign ring parts to rings variable.
			if (it.prefix.substring(0, 1) == "L") {
				rings[0] = it
			} else {
				rings[1] = it
			}
		}
	}
	
	fun publishRings() {
		// The same array instance is published, so later changes to rings are visible without a
		// new emission.
		ringsLiveData.setValue(rings)
		summaryLiveData.setValue(repository.currentObservation.ringCode)
	}
	
	companion object
}
