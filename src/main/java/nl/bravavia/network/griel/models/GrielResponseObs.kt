/*
 * Gson binds each entry from PascalCase JSON keys; id and warningMessage may be null, while
 * succeeded and message are declared non-null.
 */
package nl.bravavia.network.griel.models

import com.google.gson.annotations.SerializedName as b_2

data class GrielResponseObs(
        @b_2("Id")
        val id: Int?,
        @b_2("Succeeded")
        val succeeded: Boolean,
        @b_2("Message")
        val message: String,
        @b_2("WarningMessage")
        val warningMessage: String?
)
