package app.support

/** Thrown where a call typed Nothing returned after all (the library's constructor is internal). */
class KotlinNothingValueException : RuntimeException()
