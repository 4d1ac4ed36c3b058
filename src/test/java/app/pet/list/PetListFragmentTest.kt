/*
 * Opens MainActivity, switches to the PetListFragment tab, and checks first pages per kind, the
 * appkey lookup, paging through SmartRefreshLayout, and opening PetDetailActivity. Loading
 * finishes outside the test's control, so waitFor alternates idling the main looper with short
 * real sleeps until a condition holds. Every list check reads the adapter's data, mapped to names.
 */
package app.pet.list

import android.os.Looper
import android.widget.RatingBar
import android.widget.TextView
import app.callback.settings.Settings
import app.config.dsl.routes.AppRequestManager
import com.bumptech.glide.Glide
import com.app.launcher.MainActivity
import com.app.ui.PetDetailActivity
import com.lf.wifi.stllzs.R
import com.lf.wifi.stllzs.stubs.PetApi
import com.lf.wifi.stllzs.stubs.StandIns
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PetListFragmentTest {
    private lateinit var fragment: PetListFragment

    @Before
    fun setUp() = StandIns.startAll()

    private fun open() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // ll_two is the tab that brings up PetListFragment; idling lets that transaction finish
        // before the lookup.
        home.findViewById<android.view.View>(R.id.ll_two).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the tab produced no PetListFragment or more than one.
        fragment = home.supportFragmentManager.fragments.filterIsInstance<PetListFragment>().single()
    }

    private fun waitFor(what: () -> Boolean) {
        // At most 200 rounds of 50 ms of looper time plus 20 ms of real sleep, at least 4 seconds
        // of wall time, before giving up.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (what()) return
            Thread.sleep(20)
        }
        // A final idle gives pending work one more chance; the assert then fails with the
        // condition still false.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(what())
    }

    private fun loadMoreOn(layout: SmartRefreshLayout) =
        SmartRefreshLayout::class.java.getDeclaredField("mEnableLoadMore").apply { isAccessible = true }.getBoolean(layout)

    private fun names() = fragment.adapter!!.data.map { it.name }

    @Test
    fun eachKindListsItsFirstPages() {
        // Stores the key up front, so this test starts from a screen that already has one.
        Settings.put("appkey", PetApi.KEY)
        open()
        waitFor { names().size == 20 }
        assertEquals("英国短毛猫", names()[0])
        // ll_gg switches kind; the first page must again hold 20 names and start with a different
        // one.
        fragment.requireView().findViewById<android.view.View>(R.id.ll_gg).performClick()
        waitFor { names().size == 20 && names()[0] == "金毛寻回犬" }
    }

    @Test
    fun withoutKeyAsksKeyServiceFirst() {
        open()
        waitFor { names().size == 20 }
        // Without a stored key, the first load must have saved PetApi.KEY under appkey.
        assertEquals(PetApi.KEY, Settings.getString("appkey"))
    }

    @Test
    fun loadMoreAndRefreshThroughTheLayoutWorkAgainAndAgain() {
        open()
        val layout = fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        waitFor { names().size == 20 }
        // Load-more must be on once the first page of 20 is in.
        assertTrue(loadMoreOn(layout))
        assertTrue(layout.autoLoadMore())
        // The second page adds only 4, for 24 in all, and load-more turns off; the layout must
        // also return to idle.
        waitFor { names().size == 24 && !loadMoreOn(layout) && layout.state == RefreshState.None }
        // 24 distinct names show the second page repeats nothing from the first.
        assertEquals(24, names().toSet().size)
        assertTrue(layout.autoRefresh())
        // Refresh goes back to one page of 20 and turns load-more back on, so the next load-more
        // must reach 24 again.
        waitFor { names().size == 20 && loadMoreOn(layout) && layout.state == RefreshState.None }
        assertTrue(layout.autoLoadMore())
        waitFor { names().size == 24 && layout.state == RefreshState.None }
    }

    @Test
    fun tapOpensDetailOfThatPet() {
        open()
        waitFor { names().size == 20 }
        val rv = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_pet_list)
        // Measure and layout give the RecyclerView bound rows, so getViewByPosition can find one.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        // Taps the name in the row at position 1; the intent must carry that pet's name as
        // petName.
        fragment.adapter!!.getViewByPosition(1, R.id.tvPetName)!!.performClick()
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(PetDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("美国短毛猫", intent.getStringExtra("petName"))

        // Builds the detail screen from the captured intent, so it shows the tapped pet.
        val detail = Robolectric.buildActivity(PetDetailActivity::class.java, intent).setup().get()
        // The detail loads asynchronously; a non-empty price marks the load as done.
        waitFor { detail.findViewById<TextView>(R.id.tv_price).text.isNotEmpty() }
        assertEquals("原产地：美国    寿命：12-15年", detail.findViewById<TextView>(R.id.tv_nation_life).text.toString())
        assertEquals(3f, detail.findViewById<RatingBar>(R.id.rating_sticky).rating)
        assertEquals("英国短毛猫", detail.findViewById<TextView>(R.id.tv_relative).text.toString())
        // pictures go through the app's Glide module and its typed request manager
        assertTrue(Glide.with(detail) is AppRequestManager)
    }
}
