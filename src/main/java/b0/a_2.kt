package b0

/** Synthetic scroll-callback lambda (n) with no host: nothing to act on when a scroll starts. */
class a_2(private val n: Int) : () -> Unit {
    override fun invoke() {}
}
