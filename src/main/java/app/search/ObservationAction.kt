package app.search

/**
 * What a tap on a row of the observation list asks for: select it, edit it, report it by mail,
 * upload it, or show the life history of its ring. The main screen also knows it as
 * screens.ScreenState.
 */
enum class ObservationAction {
    SELECT,
    EDIT,
    REPORT,
    UPLOAD,
    LIFE_HISTORY
}
