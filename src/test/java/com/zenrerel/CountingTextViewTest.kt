/*
 * Drives CountingTextView under Robolectric: an animated count from "1.00" to "20.00" must end as
 * "20.00MB/s", keeping two decimals and the postfix, and the end listener must fire exactly once.
 */
package com.zenrerel

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CountingTextViewTest {
    @Test
    fun countsToTargetKeepingDecimalsAndPostfixThenTellsListenerOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = CountingTextView(activity)
        activity.setContentView(view)
        var ends = 0
        // set before duration/postfix, as CoolingActivity does: the count starts on the next frame
        view.animateRange("1.00", "20.00")
        view.duration = 1000L
        view.postfixString = "MB/s"
        view.setOnEndListener(object : CountingTextView.OnEndListener {
            override fun onEnd() { ends++ }
        })
        // Two seconds of main-looper time outlast the 1000 ms duration, so the count has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("20.00MB/s", view.text.toString())
        // Further idling shows the listener is not called a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, ends)
    }
}
