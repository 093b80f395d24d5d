package nl.bravavia.repository

/** The name the singleton component uses for the one Repository. */
typealias BravaViaRepository = app.repository.Repository
