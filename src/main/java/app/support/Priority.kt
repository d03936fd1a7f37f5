package app.support

typealias Priority = com.google.android.datatransport.Priority
