package dralalio.launcher.util

/** A value that no branch of a switch expects. */
class SwitchCaseException(value: Any?) : IllegalStateException("Unexpected value: $value")
