package dralalio.launcher.backup

/** A backup that could not be written; reason tells why in a few words when there is one. */
class BackupException(message: String? = null, cause: Throwable? = null, val reason: Int = 0) : Exception(message, cause) {
    /** The defaulted-argument form: mask bits mark the arguments left at their defaults. */
    constructor(message: String?, cause: Throwable?, reason: Int, mask: Int) :
        this(if (mask and 1 != 0) null else message, if (mask and 2 != 0) null else cause, if (mask and 4 != 0) 0 else reason)
}
