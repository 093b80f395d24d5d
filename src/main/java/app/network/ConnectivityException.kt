package app.network

import java.io.IOException

/** Exception thrown when no network is currently available */
class ConnectivityException : IOException()
