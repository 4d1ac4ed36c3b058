/*
 * Lets the user pick one value from a fixed list (5, 10, 20, 30, 40) and returns it to the screen
 * that started this one. The incoming "time" extra preselects the matching row. A tap marks only
 * the tapped row and finishes with result code 102, carrying the value under "selectTime". An ad
 * is also loaded into a container in the layout.
 */
package com.app.call

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.callback.settings.Settings
import app.callback.settings.ThemeManager
import app.permission.util.loadAd
import app.timer.store.InputState
import app.timer.store.TimerAdapter
import com.app.activity.BaseActivity
import com.lf.wifi.stllzs.R
import app.routes.routes.routes.routes.setData

class TimeSelectActivity : BaseActivity(){
     /**
      * Backs the adapter's rows. The click handler changes these same objects, so a new selection
      * shows once the adapter is notified.
      */
     lateinit var timeItems :  ArrayList<InputState>
     var adapter : TimerAdapter?= null
    override fun getLayoutId(): Int {
        return R.layout.activity_setting_time
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Both flags are set to true each time this screen opens, not only the first time.
        Settings.put("isFirst4",true)
        Settings.put("isFirst",true)
        ThemeManager.applyTitleBar(this,findViewById<RelativeLayout>(R.id.rl_time_top))
        ThemeManager.setStatusBar(this, true)
        val iv_back = findViewById<ImageView>(R.id.iv_back)
        iv_back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }

        })
        // Defaults to 0 when the extra is absent, which matches no option, so no row starts
        // selected; for example, time 20 preselects the third row.
        val time = intent.getIntExtra("time",0)
        timeItems = arrayListOf(
            InputState(5, time == 5),
            InputState(10, time == 10),
            InputState(20, time == 20),
            InputState(30, time == 30),
            InputState(40, time == 40),
        )
        // Vertical scrolling is turned off, so the list stays at its laid-out height.
        val layoutManagerW = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findViewById<RecyclerView>(R.id.rcv_time_item).layoutManager = layoutManagerW
        adapter = TimerAdapter()
        findViewById<RecyclerView>(R.id.rcv_time_item).adapter = adapter
        adapter?.setData(timeItems)
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Clearing every row first keeps at most one row selected, so the toggle below
                // always ends as true.
                for (uiState in timeItems) {
                    uiState.selected = false
                }
                timeItems[position].selected = !timeItems[position].selected
                this@TimeSelectActivity.adapter?.notifyDataSetChanged()
                val intent = Intent()
                intent.putExtra("selectTime", timeItems[position].time)

                // hand the chosen minutes back to the caller
                setResult(102, intent)
                finish()
            }
        })

    }

    override fun initData() {
        loadAd(this,findViewById<FrameLayout>(R.id.fl_a_container))

    }
}
