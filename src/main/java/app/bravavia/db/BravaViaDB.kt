package app.bravavia.db

/** The receiver name of the species-list extensions: the reference database. */
typealias BravaViaDB = BravaViaDatabase2
