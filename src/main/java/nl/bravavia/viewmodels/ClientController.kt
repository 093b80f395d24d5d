package nl.bravavia.viewmodels

/** MainViewModel's name for the listener of the flexible in-app update's install state. */
typealias ClientController = InstallStateListener
