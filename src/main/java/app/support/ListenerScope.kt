package app.support

/** A producer scope that listens to the window layout (see ListenerRegistry). */
typealias ListenerScope = ProducerChannel
