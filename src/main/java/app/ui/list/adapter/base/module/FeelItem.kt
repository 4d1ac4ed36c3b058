/*
 * Open class whose setIndex throws NullPointerException for any index given.
 */
package app.ui.list.adapter.base.module

open class FeelItem {
    fun setIndex(i: Int): Unit {
        throw NullPointerException()
    }
}
