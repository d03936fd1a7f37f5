package app.support

import kotlinx.datetime.format.Padding

/** How a field is padded; the default pads with zeros. */
enum class FieldOption(@JvmField val padding: Padding) { DEFAULT(Padding.ZERO) }
