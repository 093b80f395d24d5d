package accountui

/** The SpotFinder buttons' click listener (ids 0-3) under the name the activity uses. */
typealias ButtonClickListener = SpotFinderClickListener

/** The species spinner's listener under its other name. */
typealias SpeciesSpinnerHandler = SpotFinderSpeciesListener

/** The month spinner's listener under its other name. */
typealias MonthSelectedListener = MonthSpinnerListener
