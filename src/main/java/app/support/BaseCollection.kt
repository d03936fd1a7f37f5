package app.support

/** A read-only collection of the app's; its text form lists the elements, and names itself where it holds itself. */
open class BaseCollection<E>(private val elements: Collection<E>) : AbstractCollection<E>() {
    override val size: Int get() = elements.size

    override fun iterator(): Iterator<E> = elements.iterator()

    /**
     * The elements are comma-separated in brackets, each as DispatchLambda gives it.
     */
    override fun toString(): String = joinToString(", ", "[", "]") { DispatchLambda(0, this).invoke(it) as CharSequence }
}
