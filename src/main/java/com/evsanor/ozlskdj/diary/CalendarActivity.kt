/*
 * Shows a month calendar with the diary entries stored for the chosen day listed beneath it.
 * initViews wires the back, previous-month, next-month and add buttons and creates the list
 * adapter, and initData fills the month title and calendar from selectedDate and then loads
 * entries. Choosing a day replaces selectedDate and reloads the list, while a diary change reloads
 * the list and also refreshes the calendar. Views are fetched through findCachedView, which keeps
 * each one in viewCache after its first lookup.
 */
package com.evsanor.ozlskdj.diary

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.settings.ClickBinder
import app.callback.settings.Settings
import app.callback.settings.ThemeManager
import app.permission.util.showInterstitialAd
import app.permission.util.loadNative
import com.lf.wifi.stllzs.R
import app.routes.routes.routes.routes.setData
import com.app.activity.BaseActivity
import com.ralrazo.ui.feel.adapter.DiaryAdapter
import com.app.weekview.CalendarView
import app.feature.diary.main.bean.DiaryBean
import app.feature.diary.main.listener.DiaryChangeListener
import com.evsanor.ozlskdj.diary.util.DateUtils
import app.feature.diary.main.db.DiaryDao

class CalendarActivity : BaseActivity(), DiaryChangeListener {

    var viewCache: HashMap<Int, View?>? = null
    internal var entries: List<DiaryBean>? = null
    var adapter: DiaryAdapter? = null
    /**
     * Holds the day as three numbers, read as year, month and day by initData.
     */
    internal var selectedDate: IntArray? = DateUtils.today()

    override fun onResume() {
        super.onResume()
        // initViews sets this flag to true, so the native ad loads on the first resume after the
        // views are set up and not again until initViews runs again.
        if (Settings.getBoolean("isFirst4")) {
            Settings.put("isFirst4", false)
            loadNative(findCachedView<FrameLayout>(R.id.fl_a_container))
        }
    }

    internal fun loadEntries() {
        // contentEquals compares the arrays element by element, since == on arrays would only
        // match the same array instance.
        entries = DiaryDao.getAll().filter { it.date.contentEquals(selectedDate!!) }
        // Both branches hand the list to the adapter; an empty result also sets the empty view
        // first, and the RecyclerView is only made visible when entries exist.
        if (!entries.isNullOrEmpty()) {
            findCachedView<RecyclerView>(R.id.rcv_diary).visibility = View.VISIBLE
            adapter?.setData(entries as MutableList<DiaryBean>)
        } else {
            adapter?.setEmptyView(R.layout.view_diary_empty)
            adapter?.setData(entries as MutableList<DiaryBean>)
        }
    }

    /**
     * Any change reloads the day's entries and redraws the calendar, whatever the status string
     * says.
     */
    override fun onChanged(status: String) {
        loadEntries()
        findCachedView<CalendarView>(R.id.calendarView).refresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_calendar
    }

    override fun initViews(bundle: Bundle?) {
        val calendarTop = findCachedView<RelativeLayout>(R.id.rl_calendar_top)
        ThemeManager.applyTitleBar(this, calendarTop)
        ThemeManager.setStatusBar(this, false)
        Settings.put("isFirst4", true)
        // Back only finishes the activity, with no ad shown.
        this.findCachedView<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        ClickBinder.bind(this.findCachedView<ImageView>(R.id.iv_left), object : ClickBinder.ActionCallback {
            override fun onAction() {
                // Previous and next month each show an interstitial first, with an empty callback,
                // then move the calendar a page.
                showInterstitialAd(this@CalendarActivity) { }
                this@CalendarActivity.findCachedView<CalendarView>(R.id.calendarView).previous()
            }
        })
        ClickBinder.bind(this.findCachedView<ImageView>(R.id.iv_right), object : ClickBinder.ActionCallback {
            override fun onAction() {
                showInterstitialAd(this@CalendarActivity) { }
                this@CalendarActivity.findCachedView<CalendarView>(R.id.calendarView).next()
            }
        })
        ClickBinder.bind(this.findCachedView<ImageView>(R.id.iv_add), AddEntryCallback(this))
        // This layout manager refuses vertical scrolling, so the list never scrolls itself.
        val layoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findCachedView<RecyclerView>(R.id.rcv_diary).layoutManager = layoutManager
        adapter = DiaryAdapter()
        findCachedView<RecyclerView>(R.id.rcv_diary).adapter = adapter
        adapter?.setOnItemClickListener(EntryClickListener(this))
    }

    override fun initData() {
        this.findCachedView<TextView>(R.id.tv_solar).text = "${selectedDate!![0]}年${selectedDate!![1]}月"
        this.findCachedView<CalendarView>(R.id.calendarView).apply {
            setYearMonth("${selectedDate!![0]}.${selectedDate!![1]}")
            setFullDate("${selectedDate!![0]}.${selectedDate!![1]}.${selectedDate!![2]}")
            notifyDataChanged()
        }
        loadEntries()

        this.findCachedView<CalendarView>(R.id.calendarView).apply {
            // Tapping a day makes it the new selectedDate, so the list shows that day's entries.
            setOnSingleChooseListener { _ , dat ->
                selectedDate = dat.getDate()
                loadEntries()
            }
            // A page swipe only updates the month title, and leaves selectedDate and the list as
            // they were.
            setOnPagerChangeListener { position, dat ->
                Log.e("position", position.toString())
                this@CalendarActivity.findCachedView<TextView>(R.id.tv_solar).text = "${dat!![0]}年${dat[1]}月"
            }
        }
    }

    // Looks up a view by id once and keeps it for later calls
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A missing entry, or one stored as null, leads to a fresh findViewById call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view as T
    }

}
