/*
 * Runs a call-timer settings screen in which the user picks a delay from a fixed grid, a style
 * returned by another screen, and ring and shock options. initViews registers with EventBus,
 * resets TimerSettings, binds click handlers and fills the grid, and onDestroyView unregisters.
 * User choices are kept in selectedNumber and selectedStyle, while the people and number texts and
 * the two checkboxes are read from the view whenever an event or save is built. postSettings turns
 * the current TimerSettings.state into an EventBus event, and beginSave then endSave store a
 * countdown in TimerPrefs and start it.
 */
package com.app.call

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.settings.ClickBinder
import app.callback.settings.Settings
import app.callback.settings.ThemeManager
import app.permission.util.loadNative
import app.permission.util.showInterstitialAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.timer.store.InputState
import app.timer.store.TimerPrefs
import app.timer.store.start
import app.timer.countdown.store.TimerState
import app.timer.store.TimerAdapter
import app.timer.core.store.TimerEvent
import app.timer.core.store.TimerSettings
import app.speedtest.ui.base.BaseFragment
import com.lf.wifi.stllzs.R
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class TimeSelectFragment : BaseFragment() {

    /**
     * The five delay options shown in the grid; onItemClick edits these objects in place and then
     * refreshes the adapter.
     */
    internal var items : ArrayList<InputState>? = null
    internal var adapter: TimerAdapter? = null
    /**
     * postSettings and beginSave read this with !!, so both throw if it is null.
     */
    private var selectedStyle: Int? = 1
    /**
     * Starts at 5 to match the one option created already selected.
     */
    internal var selectedNumber: Int? = 5

    override fun initViews() {
        // Pairs with onResume: the next resume that finds this flag true loads the native view
        // once and clears the flag.
        Settings.put("isFirst4", true)
        ThemeManager.applyTitleBar(requireActivity(), view!!.findViewById<RelativeLayout>(R.id.rl_mulcall_top))
        EventBus.getDefault().register(this)
        // Puts the shared state back to Refresh, so postSettings takes its Refresh branch until
        // something else changes the state.
        if (TimerSettings.hasSettings) {
            TimerSettings.state = TimerEvent.Refresh
            TimerSettings.savedNumber = 0
            TimerSettings.isSaved = false
        }
        // Tapping the time row only shows an interstitial; the delay itself is chosen through the
        // grid below.
        ClickBinder.bind(view!!.findViewById<LinearLayout>(R.id.rl_select_time), object : ClickBinder.ActionCallback {
            override fun onAction() {
                showInterstitialAd(requireActivity()) {

                }
            }
        })
        // Each bound action gets this fragment, and the internal members here are reachable from
        // them.
        ClickBinder.bind(view!!.findViewById<RelativeLayout>(R.id.rl_select_style), StyleLaunchTask(this))
        ClickBinder.bind(view!!.findViewById<TextView>(R.id.rl_select_people), ShowPeopleDialogAction(this))
        ClickBinder.bind(view!!.findViewById<TextView>(R.id.rl_select_number), ShowNumberDialogAction(this))
        ClickBinder.bind(view!!.findViewById<TextView>(R.id.tv_ml_click), ShowSaveDialogAction(this))
        // Both checkbox handlers only show an interstitial; the checked states are read later by
        // postSettings and beginSave.
        view!!.findViewById<CheckBox>(R.id.cb_shock).onCheckedChange { _, _ ->
            showInterstitialAd(requireActivity()) {

            }
        }
        view!!.findViewById<CheckBox>(R.id.cb_ring).onCheckedChange { _, _ ->
            showInterstitialAd(requireActivity()) {

            }
        }

        items = arrayListOf(
            InputState(5, true),
            InputState(10, false),
            InputState(20, false),
            InputState(30, false),
            InputState(40, false))
        // Two columns with vertical scrolling disabled, so the five options lie in three fixed
        // rows of 2, 2 and 1.
        val layoutManager = object : GridLayoutManager(requireActivity(), 2, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        view!!.findViewById<RecyclerView>(R.id.rcv_time_item).layoutManager = layoutManager
        adapter = TimerAdapter()
        view!!.findViewById<RecyclerView>(R.id.rcv_time_item).adapter = adapter
        adapter?.setNewData(items)
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Clearing every item first means the toggle below always ends true. Example:
                // tapping index 2 leaves only the 20 option selected and sets selectedNumber to
                // 20, and tapping the selected item again keeps it selected.
                for (item in items!!) {
                    item.selected = false
                }
                items!![i].selected = !items!![i].selected
                this@TimeSelectFragment.adapter?.notifyDataSetChanged()
                selectedNumber = items!![i].time
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 101 with result 103 means a style came back; result 102 leaves everything
        // unchanged.
        if (requestCode == 101) {
            if (resultCode == 102) {
            } else if (resultCode == 103) {
                showInterstitialAd(
                    requireActivity()
                ){

                }
                // Null data gives a null style and an empty label, and a missing extra gives 0,
                // which getStyleName shows as its fallback label.
                selectedStyle = data?.getIntExtra("selectStyle", 0)
                view!!.findViewById<TextView>(R.id.tv_style)
                    .setText(selectedStyle?.let { getStyleName(it) } ?: "")
            }
        }

    }

    /**
     * The inverse of getStyleName for its four names; any other text gives 0, so the round trip
     * holds only for 1 to 4.
     */
    fun getStyleIndex(id: String): Int {
        return when (id) {
            "极光之旅" -> 1
            "纵享丝滑" -> 2
            "翩翩起舞" -> 3
            "清澈明亮" -> 4
            else -> 0
        }
    }

    // Posts the current call settings, choosing the event and id from the stored state.
    internal fun postSettings() {
        // Every branch sends the people text, the number text, the ring and shock states and
        // selectedStyle. They differ only in the id and the event type.
        val state = TimerSettings.state
        when (state) {
            is TimerEvent.Refresh -> {
                // Refresh and ShowSettings send TimerSettings.selectedStyle as the id.
                EventBus.getDefault().post(
                    TimerEvent.Settings(TimerSettings.selectedStyle, view!!.findViewById<TextView>(R.id.rl_select_people).text.toString(),
                        view!!.findViewById<TextView>(R.id.rl_select_number).text.toString(),
                        view!!.findViewById<CheckBox>(R.id.cb_ring).isChecked,
                        view!!.findViewById<CheckBox>(R.id.cb_shock).isChecked,
                        selectedStyle!!
                    )
                )
            }
            is TimerEvent.Started -> {
                // Started sends the id carried by the state itself.
                EventBus.getDefault().post(
                    TimerEvent.Settings(state.id, view!!.findViewById<TextView>(R.id.rl_select_people).text.toString(),
                        view!!.findViewById<TextView>(R.id.rl_select_number).text.toString(),
                        view!!.findViewById<CheckBox>(R.id.cb_ring).isChecked,
                        view!!.findViewById<CheckBox>(R.id.cb_shock).isChecked,
                        selectedStyle!!
                    )
                )
            }
            is TimerEvent.Save -> {
                // Save is the only branch that posts SaveSettings instead of Settings.
                EventBus.getDefault().post(
                    TimerEvent.SaveSettings(state.id, view!!.findViewById<TextView>(R.id.rl_select_people).text.toString(),
                        view!!.findViewById<TextView>(R.id.rl_select_number).text.toString(),
                        view!!.findViewById<CheckBox>(R.id.cb_ring).isChecked,
                        view!!.findViewById<CheckBox>(R.id.cb_shock).isChecked,
                        selectedStyle!!
                    )
                )
            }
            is TimerEvent.ShowSettings -> {
                EventBus.getDefault().post(
                    TimerEvent.Settings(TimerSettings.selectedStyle, view!!.findViewById<TextView>(R.id.rl_select_people).text.toString(),
                        view!!.findViewById<TextView>(R.id.rl_select_number).text.toString(),
                        view!!.findViewById<CheckBox>(R.id.cb_ring).isChecked,
                        view!!.findViewById<CheckBox>(R.id.cb_shock).isChecked,
                        selectedStyle!!
                    )
                )
            }
        }
    }


    fun getSelectedNumber(): Int? = selectedNumber

    // Save, first step: keeps the delay and the caller for the countdown
    internal fun beginSave() {
        // The countdown length comes from the grid choice, and the caller fields come from the
        // current view and selectedStyle.
        TimerPrefs.setSeconds(selectedNumber!!)
        TimerPrefs.setState(TimerState.Countdown(view!!.findViewById<TextView>(R.id.rl_select_people).text.toString(),
            view!!.findViewById<TextView>(R.id.rl_select_number).text.toString(),
            view!!.findViewById<CheckBox>(R.id.cb_ring).isChecked,
            view!!.findViewById<CheckBox>(R.id.cb_shock).isChecked,
            selectedStyle!!))
        // Cleared here so the stored countdown counts as not yet finished before endSave starts
        // it.
        TimerPrefs.setEnded(false)
    }

    // Save, last step: starts the countdown service
    internal fun endSave() {
        start(requireContext())
    }

    /**
     * Posts Refresh to every subscriber, including this fragment's own Refresh handler, then
     * overwrites TimerSettings.selectedStyle, which the Refresh and ShowSettings branches of
     * postSettings send as the id.
     */
    internal fun postTestEvent() {
        EventBus.getDefault().post(TimerEvent.Refresh)
        TimerSettings.selectedStyle = 9999
    }

    /**
     * Answers an ActionSheet event by posting ShowSettings, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: TimerEvent.ActionSheet) {
        EventBus.getDefault().post(TimerEvent.ShowSettings)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: TimerEvent.Save) {
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: TimerEvent.Refresh) {
    }

    override fun onResume() {
        super.onResume()
        // Runs the native load on the first resume after initViews and skips it on later resumes.
        if (Settings.getBoolean("isFirst4")) {
            Settings.put("isFirst4", false)
            requireActivity().loadNative(view!!.findViewById<FrameLayout>(R.id.fl_a_container))
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register call in initViews; without it EventBus would keep delivering events
        // to this fragment after its view is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun loadData() {
    }


    /**
     * Values 1 to 4 map to the four style names, and any other value, including 0 and null-derived
     * cases handled by the caller, gives the generic label.
     */
    fun getStyleName(i: Int): String {
        return when (i) {
            1 -> "极光之旅"
            2 -> "纵享丝滑"
            3 -> "翩翩起舞"
            4 -> "清澈明亮"
            else -> "来电样式"
        }
    }

    override fun getLayoutId(): Int {
        return 2131427403
    }
}
