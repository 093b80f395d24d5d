package accountui

/** The settings screen's scroll-down step under the name the screen uses. */
typealias ScrollViewPostAction = ScrollToBottomRunnable
