/*
 * Lets scheme-fragment code written against other names compile against the current types. Type
 * aliases map fragment names onto concrete fragment classes. Extension functions and properties
 * forward getter-, setter- and query-style calls to the models' Kotlin properties. Nothing here
 * keeps state: each call reads or writes the receiver's property at that moment, so a setter here
 * has the same effect as assigning the property directly.
 */
package app.species

import app.common.BooleanInputView
import app.common.IntInputView
import app.common.BaseViewModel
import app.repository.Repository
import app.zalbeto.model.BtoRing
import app.zalbeto.model.RingCode
import app.zalbeto.model.RingColour
import app.zalbeto.model.RingDescription
import nl.bravavia.models.Observation
import nl.bravavia.viewmodels.Rug8ViewModel

// The names ModuleCodeSelector gives the scheme fragments.
typealias ObservationFragment = BaseObservationFragment
/**
 * Each alias is only a second name for the same class, so a BtgCodeFragment is a
 * BtgRugCodeFragment in every respect.
 */
typealias BtgCodeFragment = BtgRugCodeFragment
typealias Oyc1TibFragment = RingCodeFragment
typealias Oyc5Fragment = OyRingsFragment
typealias StexFragment = InscriptionPanelFragment
typealias NasalFragment = NotSexedFragment
typealias Neck3Fragment = NeckRingFragment

// The scheme fragments call the models' properties through accessor names; each of these stands
// for the property of the same meaning.
fun RingColour.getArgb(): Int = argb
/**
 * getArgb, argb and getColorInt are three names that return the same packed colour int.
 */
fun RingColour.argb(): Int = argb
fun RingColour.getColorInt(): Int = argb
fun RingColour.getContrastColour(): RingColour = contrastColour

fun RingDescription.getColour(): RingColour = colour
fun RingDescription.getContrastColour(): RingColour = contrastColour
fun RingDescription.getSuffix(): String = suffix
fun RingDescription.getPrefix(): String = prefix
fun RingDescription.getNote(): String = note
fun RingDescription.isValid(): Boolean = isValid
fun RingDescription.setNumber(value: String) { number = value }
fun RingDescription.setSuffix(value: String) { suffix = value }

/**
 * getRings and allRings return the same rings property, while getBtoRings returns the separate
 * btoRings property.
 */
fun RingCode.getBtoRings() = btoRings
fun RingCode.getRings() = rings
fun RingCode.allRings() = rings
/**
 * code is read from bodypartCode on each access.
 */
val BtoRing.code: String get() = bodypartCode

fun BooleanInputView.setValue(v: Boolean) { value = v }
fun IntInputView.setValue(v: Int?) { value = v }

fun Observation.isUploaded(): Boolean = isUploaded
fun Observation.isUnsaved(): Boolean = isUnsaved
/**
 * getRingParts and ringCombination both return whatever getRingCodeParts returns.
 */
fun Observation.getRingParts(): RingCode = getRingCodeParts()
fun Observation.ringCombination(): RingCode = getRingCodeParts()
val Observation.ringsCode: String get() = ringCodeLong
/**
 * observationType, codeType and getModuleCode all read moduleCode.
 */
val Observation.observationType: String get() = moduleCode
fun Observation.getModuleCode(): String = moduleCode
fun Observation.getRingType(): String = ringType
fun Observation.setRingType(value: String) { ringType = value }
fun Observation.getRingCode(): String = ringCode
fun Observation.getSpeciesCode(): Int = speciesCode
fun Observation.getRingColor(): String = ringColor
fun Observation.setRingColor(value: String) { ringColor = value }
fun Observation.setRingingCentreCode(value: String) { ringingCentreCode = value }
fun Observation.setRingPositionCode(value: String) { ringPositionCode = value }
fun Observation.setDirectionCode(value: String) { directionCode = value }
fun Observation.setRingCodeLong(value: String) { ringCodeLong = value }
/**
 * setInscription writes the inscription property, but applyInscription writes ringCode, so the two
 * cannot be swapped for each other.
 */
fun Observation.setInscription(value: String) { inscription = value }
fun Observation.applyInscription(value: String) { ringCode = value }
/**
 * mrRingcode and getRingCode both read ringCode, and speciesId matches getSpeciesCode.
 */
val Observation.mrRingcode: String get() = ringCode
val Observation.codeType: String get() = moduleCode
val Observation.speciesId: Int get() = speciesCode

/**
 * Works on any BaseViewModel subclass and returns its repository property.
 */
fun BaseViewModel.getRepository(): Repository = repository
fun Rug8ViewModel.getCode(): String = code
fun Rug8ViewModel.setCode(value: String) { code = value }
