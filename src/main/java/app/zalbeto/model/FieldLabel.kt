/*
 * Names the labelled fields as enum constants and turns each into display text from string
 * resources. localize reads the resource through the Activity passed in, so the text follows that
 * activity's current configuration. The result comes from nothing but the constant and the
 * activity.
 */
package app.zalbeto.model

import android.app.Activity
import nl.bravavia.R

/**
 * The declaration order sets each constant's ordinal and the order of values().
 */
enum class FieldLabel {
    GROUP_SIZE,
    CHECKED_CR,
    JUV_CHECKED,
    CERTAINTY_SAMPLE_SIZE_CR,
    CR_RUG_ADULT_NOT_LF,
    CR_RUG_ADULT_LF,
    CR_RUG_JUV,
    CODE_FLAG_ADULT,
    CODE_FLAG_JUV,
    YEAR_CLASS_METAL,
    ICELANDIC,
    WUR,
    ICELANDIC_WUR,
    BADAJOZ,
    FRENCH,
    GERMAN,
    PORTUGUESE,
    ENGLISH,
    OTHER,
    UNKNOWN,
    REMARKS,
    CHECKED_FOR_AGE,
    CERTAINTY_SAMPLE_SIZE_AGE,
    ADULTS,
    JUVENILES
    ;

    /**
     * Because this when is an expression over the enum, it must cover every constant, so adding a
     * constant without a matching branch fails to compile. Each branch returns a freshly resolved
     * string and caches nothing.
     */
    fun localize(activity: Activity): String = when(this) {
        GROUP_SIZE -> activity.getString(R.string.group_size)
        CHECKED_CR -> activity.getString(R.string.checked_cr)
        JUV_CHECKED -> activity.getString(R.string.juv_checked)
        CERTAINTY_SAMPLE_SIZE_CR -> activity.getString(R.string.certainty_sample_size_cr)
        CR_RUG_ADULT_NOT_LF -> activity.getString(R.string.cr_rug_adult_not_lf)
        CR_RUG_ADULT_LF -> activity.getString(R.string.cr_rug_adult_lf)
        CR_RUG_JUV -> activity.getString(R.string.cr_rug_juv)
        CODE_FLAG_ADULT -> activity.getString(R.string.code_flag_adult)
        CODE_FLAG_JUV -> activity.getString(R.string.code_flag_juv)
        YEAR_CLASS_METAL -> activity.getString(R.string.year_class_metal)
        ICELANDIC -> activity.getString(R.string.icelandic)
        WUR -> activity.getString(R.string.wur)
        ICELANDIC_WUR -> activity.getString(R.string.icelandic_wur)
        BADAJOZ -> activity.getString(R.string.badajoz)
        FRENCH -> activity.getString(R.string.french)
        GERMAN -> activity.getString(R.string.german)
        PORTUGUESE -> activity.getString(R.string.portuguese)
        ENGLISH -> activity.getString(R.string.english)
        OTHER -> activity.getString(R.string.other)
        UNKNOWN -> activity.getString(R.string.unknown)
        REMARKS -> activity.getString(R.string.remarks)
        CHECKED_FOR_AGE -> activity.getString(R.string.checked_for_age)
        CERTAINTY_SAMPLE_SIZE_AGE -> activity.getString(R.string.certainty_sample_size_age)
        ADULTS -> activity.getString(R.string.adults)
        JUVENILES -> activity.getString(R.string.juveniles)
    }

    /**
     * Has no members; its only effect is that a FieldLabel.Companion object exists.
     */
    companion object
}
