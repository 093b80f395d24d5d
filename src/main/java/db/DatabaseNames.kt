package db

/** Other names of the reference database [app.bravavia.db.BravaViaDatabase2]. */
typealias BravaViaDB = app.bravavia.db.BravaViaDatabase2
typealias BirdDatabase = app.bravavia.db.BravaViaDatabase2
