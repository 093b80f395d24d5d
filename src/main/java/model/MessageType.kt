package model

/**
 * How an Alert is shown. BaseFragment shows SNACKBAR as a snackbar and every other type as a
 * dialog; DIALOG is the default of Alert.
 */
enum class MessageType {
    DIALOG,
    SNACKBAR,
    TOAST,
    INFO
}
