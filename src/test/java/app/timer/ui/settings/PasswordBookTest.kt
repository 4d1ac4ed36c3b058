/*
 * Drives the password book through the home screen under Robolectric by adding an entry, editing
 * it, copying it to the clipboard and deleting it, and checks the first row of the home list after
 * each step. Adding and editing both go through save. save takes the intent the home started for a
 * result, runs the add screen with that intent, and then delivers a result back to the home. idle
 * then runs the posted work, so the row checks see the refreshed list. The delete step also reads
 * the stored list back from Settings under password_list.
 */
package app.timer.ui.settings

import android.app.Activity
import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.settings.Settings
import app.ui.adapter.list.AccountAdapter
import com.app.launcher.MainActivity
import com.evsanor.ozlskdj.speedup.AddPasswordActivity
import com.lf.wifi.stllzs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PasswordBookTest {

    /**
     * Advances the main looper clock by 100 ms, so work posted or delayed within that window runs
     * before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Fills the add screen the home started, saves it, and hands the result back to the home. */
    private fun save(home: MainActivity, name: String, password: String, type: Int) {
        // Precondition: the home must already have started the add screen for a result, through
        // the add button or a row's edit button. Otherwise nextStartedActivityForResult is null
        // and this line throws.
        val request = shadowOf(home).nextStartedActivityForResult.intent
        val add = Robolectric.buildActivity(AddPasswordActivity::class.java, request).setup().get()
        add.findViewById<EditText>(R.id.et_remarks).setText("note")
        add.findViewById<EditText>(R.id.et_name).setText(name)
        add.findViewById<EditText>(R.id.et_password).setText(password)
        // type is the view id of a type icon, clicked before saving; the add and the edit pass
        // different icons.
        add.findViewById<View>(type).performClick()
        add.findViewById<View>(R.id.tv_add_password).performClick()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertTrue(add.isFinishing)
        // The result is RESULT_CANCELED with no data, yet the later assertions expect the new
        // values in the row. The list therefore has to refresh from stored data, not from a
        // returned intent.
        shadowOf(home).receiveResult(request, Activity.RESULT_CANCELED, null)
        idle()
    }

    /**
     * Only adapter position 0 is read; if no holder is bound there,
     * findViewHolderForAdapterPosition returns null and !! fails the test.
     */
    private fun row(home: MainActivity): View =
        home.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun addEditCopyAndDeleteShowInTheHomeList() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        home.findViewById<View>(R.id.iv_password_add).performClick()
        save(home, "Home-5G", "secret1", R.id.iv_type_jt)
        assertEquals("Home-5G", text(row(home), R.id.tv_task_name))
        assertEquals("secret1", text(row(home), R.id.tv_task_pass))

        row(home).findViewById<View>(R.id.iv_edit).performClick()
        save(home, "Home-2G", "secret2", R.id.iv_type_qt)
        assertEquals("Home-2G", text(row(home), R.id.tv_task_name))
        assertEquals("secret2", text(row(home), R.id.tv_task_pass))
        // After the edit the count is still 1, so editing replaces the entry instead of adding a
        // second one.
        assertEquals(1, home.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        // iv_mmfz puts the password on the clipboard and iv_ckfz puts the name, as the two
        // clipboard checks show.
        row(home).findViewById<View>(R.id.iv_mmfz).performClick()
        val clipboard = home.getSystemService(ClipboardManager::class.java)
        assertEquals("secret2", clipboard.primaryClip!!.getItemAt(0).text)
        row(home).findViewById<View>(R.id.iv_ckfz).performClick()
        assertEquals("Home-2G", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())

        row(home).findViewById<View>(R.id.iv_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_delete_close).performClick()
        idle()
        // After deletion the stored list is the text "[]" rather than a missing key.
        assertEquals("[]", Settings.getString("password_list"))
        assertEquals(0, (home.findViewById<RecyclerView>(R.id.recycler_view).adapter as AccountAdapter).data.size)
        // With no entries, position 0 still holds a row: a ViewGroup whose first child is a
        // TextView with the empty-list message.
        assertEquals("还没有保存的WiFi密码", ((row(home) as ViewGroup).getChildAt(0) as TextView).text)
    }
}
