package app.support

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** The serializer of a list field whose items use [element]. */
class ListFieldSerializer<E>(element: KSerializer<E>) : KSerializer<List<E>> by ListSerializer(element)
