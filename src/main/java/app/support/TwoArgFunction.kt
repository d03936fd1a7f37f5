package app.support

typealias TwoArgFunction = Function2<Any?, Any?, Any?>
