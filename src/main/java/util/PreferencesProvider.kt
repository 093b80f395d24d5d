package util

/** Another name of [preferences.PreferencesProvider]. */
typealias PreferencesProvider = preferences.PreferencesProvider
