package dralalio.launcher.stubs

/**
 * Stand-in for the invite backend (an outside server that redeems invite gifts for an e-mail): a
 * gift grants Pro, so it refuses every gift until a test's own call sets [grants].
 */
object InviteService {
    @JvmStatic var grants = false

    fun redeem(email: String): Boolean = grants && email.isNotBlank()
}
