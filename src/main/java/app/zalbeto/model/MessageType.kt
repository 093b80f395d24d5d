package app.zalbeto.model

/** Alert names MessageType from its own package. */
typealias MessageType = model.MessageType
