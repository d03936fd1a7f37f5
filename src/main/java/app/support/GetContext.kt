package app.support

/** The item a supplier is asked about; params is the item itself. */
class GetContext(@JvmField var params: Any)
