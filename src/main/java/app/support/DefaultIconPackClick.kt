package app.support

/** Goes back to the default icons. */
class DefaultIconPackClick(private val presenter: IconPackPresenter, val pack: AppInfo?, val mode: Int) : () -> Unit {
    /**
     * select(null) stands for no icon pack, which means the default icons.
     */
    override fun invoke() = presenter.select(null)
}
