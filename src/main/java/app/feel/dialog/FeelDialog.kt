/*
 * Shows a dialog with a four-column grid of twelve mood icons and their labels, and reports the
 * tapped mood to a listener the caller may register. initViews reuses the weather picker layout,
 * fills the grid from feelList and then calls loadAd for the ad container. A tap looks the item up
 * in feelList by its position, passes it to the listener if one is set, and always closes the
 * dialog.
 */
package app.feel.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrazo.ui.feel.adapter.FeelAdapter
import app.calendar.adapter.FeelItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.dialog.BaseDialog
import app.permission.util.loadAd
import com.lf.wifi.stllzs.R
import app.routes.routes.routes.routes.setData

class FeelDialog(val activity: Activity) : BaseDialog(activity) {
    private var adapter: FeelAdapter? = null
    // mood icons (mipmap resource ids) with their labels
    private val feelList = arrayListOf<FeelItem>(
        FeelItem(R.mipmap.feel_happy, "开心"),
        FeelItem(R.mipmap.feel_naughty, "调皮"),
        FeelItem(R.mipmap.feel_proud, "得意"),
        FeelItem(R.mipmap.face_happy, "幸福"),
        FeelItem(R.mipmap.feel_fear, "恐惧"),
        FeelItem(R.mipmap.feel_sad, "伤心"),
        FeelItem(R.mipmap.feel_anxious, "焦虑"),
        FeelItem(R.mipmap.feel_angry, "生气"),
        FeelItem(R.mipmap.feel_thinking, "思考"),
        FeelItem(R.mipmap.feel_disappointed, "失望"),
        FeelItem(R.mipmap.feel_disgusted, "恶心"),
        FeelItem(R.mipmap.feel_calm, "平静"),
    )
    /**
     * Stays null until setListener is called; with no listener, a tap only closes the dialog.
     */
    private var listener: OnFeelSelectedListener? = null

    fun setListener(lisenter: OnFeelSelectedListener) {
        this.listener = lisenter
    }

    fun getListener(): OnFeelSelectedListener? {
        return listener
    }

    interface OnFeelSelectedListener {
        fun onFeelSelected(feel: FeelItem)
    }

    override fun getWidthRatio(): Float = 0.8f

    override fun getTitleLayout(): Nothing? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_diary_picker
    }

    override fun initViews() {
        // The layout's ids name a weather picker, so only the title text marks this as the mood
        // dialog.
        val tvWeather = findViewById<TextView>(R.id.tv_weather)
        tvWeather.text = "添加心情"
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        val rcvWeather = findViewById<RecyclerView>(R.id.rcv_weather)
        // With 4 spans, the twelve moods fill exactly three rows.
        rcvWeather.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        adapter = FeelAdapter()
        rcvWeather.adapter = adapter
        // The adapter gets feelList in its declared order, which is what lets the click handler
        // index feelList by adapter position.
        adapter?.setData(feelList)
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (getListener() != null) {
                    // Position maps straight into feelList, for example position 4 gives the
                    // feel_fear item.
                    getListener()!!.onFeelSelected(feelList[position])
                }
                // Dismisses whether or not a listener received the selection.
                dismiss()
            }

        })
        loadAd(activity, findViewById(R.id.fl_a_container), from = 1)
    }

    override fun getBottomLayout(): Nothing? = null
}
