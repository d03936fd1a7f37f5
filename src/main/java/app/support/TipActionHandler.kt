package app.support

/** Handles a tip's button: the access it asks for. */
class TipActionHandler(val accessGate: AccessChecker)
