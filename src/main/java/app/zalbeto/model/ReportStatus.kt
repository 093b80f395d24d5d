package app.zalbeto.model

/** The filter form's name for an observation's upload/report status. */
typealias ReportStatus = UploadStatus
