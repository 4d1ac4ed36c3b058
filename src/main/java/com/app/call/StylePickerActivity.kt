/*
 * Shows four style choices in a two-column grid that does not scroll, marks the one passed in
 * through the "style" extra, and lets the user pick another. A click stores the tapped position in
 * selectedPosition and moves the isSelected flag in styleItems before redrawing the list. Save
 * reads styleItems[selectedPosition] and returns its styleValue with result code 103, while back
 * closes without setting a result.
 */
package com.app.call

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.settings.ThemeManager
import app.callback.settings.Settings
import app.permission.util.loadNative
import app.timer.store.InputConfig
import app.timer.store.TimerItemAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.app.activity.BaseActivity
import com.lf.wifi.stllzs.R
import app.routes.routes.routes.routes.setData

class StylePickerActivity : BaseActivity() {
    private var selectedPosition: Int = 0
    private var adapter: TimerItemAdapter? = null
    /**
     * Filled in initViews, so the click and save handlers read it only after that setup has run.
     */
    private lateinit var styleItems: ArrayList<InputConfig>
    override fun getLayoutId(): Int {
        return 2131427365
    }

    private var viewCache: HashMap<Int, View?>? = null

    // Looks up a view by id once and keeps it for later calls
    fun findCachedView(viewId: Int): View? {
        // The map is created on first use; an id that finds no view stores null and is looked up
        // again next time.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cacheView = viewCache!![viewId]
        if (cacheView == null) {
            cacheView = findViewById(viewId)
            viewCache!![viewId] = cacheView
        }
        return cacheView
    }

    override fun initViews(bundle: Bundle?) {
        Settings.put("isFirst4", true)
        Settings.put("isFirst", true)
        ThemeManager.applyTitleBar(this, findCachedView(R.id.rl_style_top) as RelativeLayout)
        ThemeManager.setStatusBar(this, true)
        val style = intent.getIntExtra("style", 0)
        styleItems = arrayListOf(
            InputConfig(1, 2131492959, style == 1),
            InputConfig(2, 2131492960, style == 2),
            InputConfig(3, 2131492961, style == 3),
            InputConfig(4, 2131492962, style == 4)
        )
        // Converts the 1-based style to a list index, so style 3 gives position 2, and a missing
        // extra (0) gives position 0 even though no item is flagged selected.
        selectedPosition = maxOf(style - 1, 0)
        // Scrolling is turned off, so the four items sit as two rows of two.
        val layoutManager = object : GridLayoutManager(this, 2, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        (findCachedView(R.id.rcv_style) as RecyclerView).layoutManager = layoutManager
        adapter = TimerItemAdapter()
        (findCachedView(R.id.rcv_style) as RecyclerView).adapter = adapter
        adapter?.setData(styleItems)
        adapter?.setOnItemClickListener(object : OnItemClickListener {

            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                selectedPosition = position
                // Clearing every flag first means the toggle below always sets the tapped item to
                // true, leaving exactly one item selected.
                for (styleItem in styleItems) {
                    styleItem.isSelected = false
                }
                styleItems[position].isSelected = !styleItems[position].isSelected
                this@StylePickerActivity.adapter?.notifyDataSetChanged()
            }
        })
        (findCachedView(R.id.iv_back) as ImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        (findCachedView(R.id.tv_save) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent()
                // If the user never clicks, this returns the style at the starting position from
                // the intent.
                intent.putExtra("selectStyle", styleItems[selectedPosition].styleValue)
                setResult(103, intent)
                finish()
            }
        })
    }


    override fun initData() {
        loadNative(findCachedView(R.id.fl_acc) as FrameLayout)

    }




}
