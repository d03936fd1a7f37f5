package app.support

typealias Background = com.google.firebase.annotations.concurrent.Background
