package data

/** The main screen's name for an observation's upload/report status. */
typealias ObservationStatus = app.zalbeto.model.UploadStatus
