package dralalio.launcher.backup

import kotlinx.serialization.Serializable

/** The info file of a backup: when it was made. */
@Serializable
class BackupFileInfo(val timestamp: Long)
