/*
 * Gives each sample-binder tag name a FieldLabel value, so code that looks up fields by tag
 * reaches the same labels. @JvmField makes each one a plain static field for Java callers.
 */
package app.zalbeto.model

/** The BTG sample fields ([FieldLabel]) under the tag names of the sample binder. */
object VarName {
    /**
     * The plain sample size maps to GROUP_SIZE, while the CR and age sample sizes map to the two
     * certainty labels.
     */
    @JvmField val TAG_SAMPLE_SIZE = FieldLabel.GROUP_SIZE
    @JvmField val TAG_NUM_SACS_CHECKED_CR = FieldLabel.CHECKED_CR
    @JvmField val TAG_NUM_JUVS_CHECKED_CR = FieldLabel.JUV_CHECKED
    @JvmField val TAG_SAMPLE_SIZE_CR = FieldLabel.CERTAINTY_SAMPLE_SIZE_CR
    @JvmField val TAG_NUM_ADULTS_WITH_RUG_PRESENT_NOT_LAST_FEATHER = FieldLabel.CR_RUG_ADULT_NOT_LF
    @JvmField val TAG_NUM_ADULTS_WITH_RUG_PRESENT_ON_LAST_FEATHER = FieldLabel.CR_RUG_ADULT_LF
    @JvmField val TAG_NUM_JUVS_WITH_RUG_ON_DISTAL_PART_OF_SAC = FieldLabel.CR_RUG_JUV
    @JvmField val TAG_NUM_SACS_ADULT_WITH_CODE_FLAG = FieldLabel.CODE_FLAG_ADULT
    @JvmField val TAG_NUM_SACS_JUVS_WITH_CODE_FLAG = FieldLabel.CODE_FLAG_JUV
    @JvmField val TAG_YEAR_METAL_RING_CR = FieldLabel.YEAR_CLASS_METAL
    /**
     * The ICE, WEN and ICE_2 tags map to three differently named labels, so ICE_2 is not a repeat
     * of ICE.
     */
    @JvmField val TAG_NUM_SHOT_BTGS_CR_ICE = FieldLabel.ICELANDIC
    @JvmField val TAG_NUM_SHOT_BTGS_CR_WEN = FieldLabel.WUR
    @JvmField val TAG_NUM_SHOT_BTGS_CR_ICE_2 = FieldLabel.ICELANDIC_WUR
    @JvmField val TAG_NUM_SHOT_BTGS_RUG_BAD = FieldLabel.BADAJOZ
    @JvmField val TAG_NUM_SHOT_BTGS_RUG_FR = FieldLabel.FRENCH
    @JvmField val TAG_NUM_SHOT_BTGS_RUG_GER = FieldLabel.GERMAN
    @JvmField val TAG_NUM_SHOT_BTGS_RUG_POR = FieldLabel.PORTUGUESE
    /**
     * The _1 and _2 endings here belong only to the tag names; each such tag maps to a single
     * label.
     */
    @JvmField val TAG_NUM_SHOT_BTGS_RUG_ENG_1 = FieldLabel.ENGLISH
    @JvmField val TAG_NUM_SHOT_BTGS_RUG_OTHER_1 = FieldLabel.OTHER
    @JvmField val TAG_NUM_SHOT_BTGS_RUG_UNK = FieldLabel.UNKNOWN
    @JvmField val TAG_REMARKS = FieldLabel.REMARKS
    /**
     * The table holds 25 tags, each pointing at a differently named FieldLabel member.
     */
    @JvmField val TAG_AGE_CHECKED_GROUPS = FieldLabel.CHECKED_FOR_AGE
    @JvmField val TAG_SAMPLE_SIZE_AGE = FieldLabel.CERTAINTY_SAMPLE_SIZE_AGE
    @JvmField val TAG_NUM_SHOT_BTGS_CR_ADULT_1 = FieldLabel.ADULTS
    @JvmField val TAG_NUM_SHOT_BTGS_CR_JUV_2 = FieldLabel.JUVENILES
}
