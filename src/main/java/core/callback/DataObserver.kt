/*
 * Routes Observer.onChanged to onDataChanged, so implementers override only that.
 */
package core.callback

import androidx.lifecycle.Observer

interface DataObserver<T> : Observer<T> {
    fun onDataChanged(data: T?)

    override fun onChanged(value: T) = onDataChanged(value)
}
