package app.support

/** A TLS cipher suite by its Java name (TLS_ or SSL_ spelling). */
class CipherSuite(@JvmField val javaName: String) {
    /** OkHttp's suite of this name, for the HTTP client's connection spec. */
    val okHttp: okhttp3.CipherSuite
        get() = okhttp3.CipherSuite.forJavaName(javaName)

    override fun toString() = javaName

    companion object {
        /** The suites looked up or registered so far, by name: a sorted concurrent map that AppModule makes. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val suitesByName = AppModule.VARIANT_NINE.createMap() as MutableMap<String, CipherSuite>
    }
}
