/*
 * Names five states for uploading and reporting, plus an incomplete state.
 */
package app.zalbeto.model

enum class UploadStatus {
    MUST_UPLOAD,
    UPLOADED,
    MUST_REPORT,
    REPORTED,
    INCOMPLETE
}
