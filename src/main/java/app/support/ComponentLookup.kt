package app.support

typealias ComponentLookup = com.google.firebase.components.ComponentContainer
