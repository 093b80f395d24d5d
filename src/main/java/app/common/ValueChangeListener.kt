package app.common

/** Text value of a field (StringInputView); the same callback as [MyStringListener]. */
typealias ValueChangeListener = MyStringListener
