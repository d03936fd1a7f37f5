package app.support

/** Process-wide state that AppModule's companion can hold (nothing reads it yet). */
class SharedState
