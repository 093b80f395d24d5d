package prefs

/** Another name of [preferences.PreferencesProvider]. */
typealias PreferencesProvider = preferences.PreferencesProvider
