/*
 * Carries an alert's title and message, defaulting button and type when omitted.
 */
package app.zalbeto.model

import nl.bravavia.R

data class Alert(
    val title: String,
    val message: String,
    val button: Int = R.string.ok,
    val messageType: MessageType = MessageType.values()[0]
)
