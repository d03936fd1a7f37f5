package dralalio.launcher.util.exception

/** An error the account service answered with: its code and the details it gave. */
class PvException(val code: Int, val details: String?) : Exception("Account error $code: $details")
