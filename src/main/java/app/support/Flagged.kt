package app.support

/** Something that can be marked. */
class Flagged {
    @JvmField var flagged = false
}
