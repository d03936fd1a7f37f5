package app.support

class StatusHolderImpl : StatusHolder {
    override var shown = false
        private set

    fun show() {
        shown = true
    }
}
