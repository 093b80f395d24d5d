package screens

/** The main screen's name for the row actions. */
typealias ScreenState = app.search.ObservationAction
