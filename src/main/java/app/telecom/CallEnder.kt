package app.telecom

/** Ends the current call; true when it was ended. */
interface CallEnder {
    /**
     * A false result means this request ended no call.
     */
    fun endCall(): Boolean
}
