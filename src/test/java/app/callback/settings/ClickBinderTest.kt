/*
 * Binds a counting callback to a plain View; two performClick calls must give exactly two calls,
 * so no click is dropped or doubled.
 */
package app.callback.settings

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClickBinderTest {
    @Test
    fun eachClickRunsTheCallbackOnce() {
        val view = View(RuntimeEnvironment.getApplication())
        var calls = 0
        ClickBinder.bind(view, ClickBinder.ActionCallback { calls++ })
        view.performClick()
        assertEquals(1, calls)
        view.performClick()
        assertEquals(2, calls)
    }
}
