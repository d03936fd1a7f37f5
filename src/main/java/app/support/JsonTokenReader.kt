package app.support

typealias JsonTokenReader = android.util.JsonReader
