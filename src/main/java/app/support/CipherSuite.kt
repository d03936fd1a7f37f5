package app.support

/** A TLS cipher suite by its Java name (TLS_ or SSL_ spelling). */
class CipherSuite(@JvmField val javaName: String) {
    /** OkHttp's suite of this name, for the HTTP client's connection spec. */
    val okHttp: okhttp3.CipherSuite
        get() = okhttp3.CipherSuite.forJavaName(javaName)

    override fun toString() = javaName

    /**
     * Fields initialize top to bottom, so suitesByName must come before the suites that register
     * into it.
     */
    companion object {
        /** The suites looked up or registered so far, by name: a sorted concurrent map that AppModule makes. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val suitesByName = AppModule.VARIANT_NINE.createMap() as MutableMap<String, CipherSuite>

        /** A suite the app knows, registered in the table by AppModule. */
        @JvmField
        val TLS_AES_128_GCM_SHA256 = AppModule.registerCipherSuite(AppModule.VARIANT_NINE, "TLS_AES_128_GCM_SHA256")

        /** The suite of this Java name, under either spelling (TLS_ or SSL_), looked up by AppModule. */
        @JvmStatic
        fun forJavaName(javaName: String) = AppModule.VARIANT_NINE.getCipherSuite(javaName)
    }
}
