package app.support

/**
 * Resolves one of the app's components when first asked ({ get<X>() }), so that two components can
 * hold each other: 8 the launcher host, 9 the screen coordinator, 10 the item filter, any other
 * the item repository.
 */
class LazyResolver(private val locator: ServiceLocator, private val id: Int) : () -> Any? {
    /**
     * Each call asks the locator again and keeps nothing; any id besides 8, 9 and 10 gets the item
     * repository.
     */
    override fun invoke(): Any =
        locator.resolve(
            when (id) {
                8 -> LauncherHost::class
                9 -> ScreenCoordinator::class
                10 -> ItemFilter::class
                else -> ItemRepositoryImpl::class
            },
            null,
            null,
        )
}
