package com.evsanor.ozlskdj.diary

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.feature.diary.main.bean.DiaryBean
import app.feature.diary.main.db.DiaryDao
import com.evsanor.ozlskdj.diary.util.DateUtils
import com.lf.wifi.stllzs.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Shared steps of the diary tests. */
object DiaryTestKit {
    fun today() = DateUtils.today()

    fun store(vararg dates: IntArray) = dates.forEachIndexed { i, d ->
        DiaryDao.save(DiaryBean(id = i + 1, date = d, title = "t$i", content = "c$i"))
    }

    /** Lays a list out so its rows exist, then returns row [pos]. */
    fun row(rv: RecyclerView, pos: Int): View {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** Picks item [pos] in the grid [listId] of the dialog shown last. */
    fun pick(listId: Int, pos: Int) {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        row(dialog.findViewById(listId), pos).performClick()
    }

    /** Starts the writer the [from] screen asked for. */
    fun writer(from: Activity): DiaryWriteActivity =
        Robolectric.buildActivity(DiaryWriteActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

    fun type(w: Activity, title: String, content: String) {
        w.findViewById<EditText>(R.id.et_title).setText(title)
        w.findViewById<EditText>(R.id.et_content).setText(content)
    }

    fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()
}
