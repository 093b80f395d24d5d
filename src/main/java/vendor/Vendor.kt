package vendor

/**
 * The three websites observations are uploaded to. The order is fixed: callers use the ordinal
 * (0 = CRB, 1 = GEESE, 2 = GRIEL). [website] is the host name shown to the user, opened in the
 * browser and passed between the upload and account screens; it is the same text the app stores
 * in an observation's uploadedToSite. It is not the base URL of the website's API.
 */
enum class Vendor(val website: String) {
    CRB("submit.cr-zalbeto.org"),
    GEESE("www.geese.org"),
    GRIEL("www.griel.nl");

    /** The host name under its other name. */
    val url: String
        get() = website

    companion object {
        /** The vendor whose host name is [url]; CRB when no vendor has it. */
        @JvmStatic
        fun fromUrl(url: String): Vendor = entries.firstOrNull { it.website == url } ?: CRB

        /** The vendor whose host name is [website]; CRB when no vendor has it. */
        @JvmStatic
        fun fromWebsite(website: String): Vendor = fromUrl(website)
    }
}
