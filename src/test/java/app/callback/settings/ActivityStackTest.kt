/*
 * Checks that BaseActivity puts every created screen on ActivityStack, the newest on top, and that
 * finishAll finishes each one.
 */
package app.callback.settings

import android.os.Bundle
import com.app.activity.BaseActivity
import com.lf.wifi.stllzs.R
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityStackTest {
    /**
     * Minimal BaseActivity with an empty layout, so only the base class's stack handling is
     * exercised.
     */
    class Screen : BaseActivity() {
        override fun getLayoutId() = R.layout.include_empty
        override fun initData() {}
        override fun initViews(savedInstanceState: Bundle?) {}
    }

    @Test
    fun everyScreenIsStackedAndExitFinishesThemAll() {
        val first = Robolectric.buildActivity(Screen::class.java).setup().get()
        val second = Robolectric.buildActivity(Screen::class.java).setup().get()
        // second was set up last, so it must be on top.
        assertSame(second, ActivityStack.getInstance().topActivity)
        ActivityStack.getInstance().finishAll()
        assertTrue(first.isFinishing && second.isFinishing)
    }
}
