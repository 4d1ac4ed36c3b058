/*
 * Tests adding a Wi-Fi password entry. AddPasswordActivity is opened with password_id -1, its
 * fields are filled and tv_add_password is pressed. The latest toast and the JSON list that
 * Settings holds under "password_list" are then checked.
 */
package com.evsanor.ozlskdj.speedup

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.callback.settings.Settings
import com.google.gson.Gson
import com.lf.wifi.stllzs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddPasswordActivityTest {

    private fun open(): AddPasswordActivity = Robolectric.buildActivity(AddPasswordActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AddPasswordActivity::class.java).putExtra("password_id", -1)).setup().get()

    private fun AddPasswordActivity.save(): String {
        findViewById<View>(R.id.tv_add_password).performClick()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun refusesEachEmptyFieldAndAMissingPlace() {
        val add = open()
        // Each press with one more field filled shows the next message, in the order remarks,
        // name, password and then place, and nothing is written to Settings.
        assertEquals("请输入备注", add.save())
        add.findViewById<EditText>(R.id.et_remarks).setText("r")
        assertEquals("请输入wifi名称", add.save())
        add.findViewById<EditText>(R.id.et_name).setText("n")
        assertEquals("请输入wifi密码", add.save())
        add.findViewById<EditText>(R.id.et_password).setText("p")
        assertEquals("请选择wifi地点", add.save())
        assertNull(Settings.getString("password_list"))
    }

    private fun stored(vararg ids: Int) =
        Settings.put("password_list", Gson().toJson(ids.map { mapOf("id" to it, "name" to "w$it", "type" to 0) }))

    private fun fillAndSave(): String = open().run {
        findViewById<EditText>(R.id.et_remarks).setText("r")
        findViewById<EditText>(R.id.et_name).setText("n")
        findViewById<EditText>(R.id.et_password).setText("p")
        // iv_type_sc chooses a place, the only field that is not typed.
        findViewById<View>(R.id.iv_type_sc).performClick()
        save()
    }

    @Test
    fun newEntryTakesTheNextIdAndTheThirtyFirstIsRefused() {
        stored(3, 7)
        // With ids 3 and 7 stored, the new entry takes 8, one more than the largest id and not the
        // count plus one. Gson parses the numbers as Double because no type is given, hence 8.0.
        assertEquals("保存成功", fillAndSave())
        assertEquals(listOf(3.0, 7.0, 8.0), (Gson().fromJson(Settings.getString("password_list"), List::class.java)
            as List<Map<String, Any>>).map { it["id"] })
        // Thirty stored entries reach the limit, so a further save is refused and the list stays
        // at 30.
        stored(*(1..30).toList().toIntArray())
        assertEquals("最多添加30个", fillAndSave())
        assertEquals(30, Gson().fromJson(Settings.getString("password_list"), List::class.java).size)
    }
}
