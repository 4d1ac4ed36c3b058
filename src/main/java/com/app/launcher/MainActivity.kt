/*
 * Runs the main screen: a bottom bar of four tabs that swap fragments inside the content_view
 * container, plus a charger-connection counter and a once-per-date prompt dialog. initViews sets
 * things up in a fixed order: a recreated instance first relaunches the splash screen, then the
 * dialog check runs, firstFragment is created, initStatusBar adds it and marks tab one selected,
 * and initViewModel starts observing charge state. Each tab's click handler builds one transaction
 * that hides every created fragment and resets all four tabs. It then adds its own fragment on the
 * first visit or shows the kept instance, highlights itself and commits. The isSelected flag on
 * each tab's LinearLayout is the shared record of which tab is active.
 */
package com.app.launcher

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.callback.settings.DateUtils
import app.callback.settings.Settings
import app.calendar.CalendarFragment
import app.pet.list.PetListFragment
import app.timer.ui.settings.WifiHomeFragment
import app.dialog.SpeedupPromptDialog
import app.permission.util.showInterstitialAd
import com.gyf.immersionbar.ImmersionBar
import com.lf.wifi.stllzs.R
import com.dramenia.ChargeViewModel
import com.pet.result.ChargeState
import com.umeng.analytics.MobclickAgent
import com.evsanor.ozlskdj.splash.SplashActivity
import com.evsanor.ozlskdj.speedup.SplashActivity as SpeedupSplashActivity
import core.ktx.activity.launch.launchActivity
import com.app.activity.BaseActivity
import com.app.call.TimeSelectFragment

class MainActivity : BaseActivity() {
    /**
     * Last charger state seen by the observer; because it starts at false, a first emission that
     * is already connected counts as a new connection.
     */
    var connected: Boolean = false
    /**
     * Time of the previous back press in milliseconds; the starting value 0 makes the first press
     * always land in the toast branch.
     */
    var lastBackPressTime: Long = 0

    override fun initData() {
    }


    // Exits only when back is pressed a second time within two seconds
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Example: a press at 10000 shows the toast and stores 10000. A press at 11500 differs by
        // 1500, not over 2000, so finish runs; a press at 12500 would differ by 2500 and show the
        // toast again. A gap of exactly 2000 exits.
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }

    /**
     * Tab fragments stay null until their tab is first chosen. After that they are kept and
     * toggled with hide and show rather than replaced, so each keeps its view across tab switches.
     */
    var secondFragment: PetListFragment? = null
    var firstFragment: WifiHomeFragment? = null
    var handler = Handler()
    var thirdFragment: CalendarFragment? = null
    var fourthFragment: TimeSelectFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {

        return super.onKeyUp(keyCode, event)
    }

    /**
     * Besides applying light status-bar text, this adds firstFragment and marks tab one selected.
     * firstFragment must already be set or the !! throws, which is why initViews assigns it just
     * before calling this.
     */
    fun initStatusBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()

        val transaction = this@MainActivity.supportFragmentManager.beginTransaction()
        transaction.add(R.id.content_view, firstFragment!!)
        transaction.commit()

        this@MainActivity.findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.color_eed000))
        this@MainActivity.findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.tab_one_select)
        // Marking ll_one selected here makes its click handler return early, so the fragment added
        // above is never added a second time.
        this@MainActivity.findViewById<LinearLayout>(R.id.ll_one).isSelected = true


    }

    fun initViewModel() {
        val chargeViewModel = ViewModelProviders.of(this).get(ChargeViewModel::class.java)

        // Counts how often a charger gets connected
        chargeViewModel.chargeState.observe(this, Observer<ChargeState> { state ->
            val connect = state.isConnected
            if (connected != connect) {
                connected = connect
                if (state.isConnected) {
                    Settings.put("open_power_charging_count",
                        Settings.getInt("open_power_charging_count") + 1)
                }
            }
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // A non-null bundle means the system recreated this activity. NEW_TASK with CLEAR_TASK
        // clears the existing task and starts it afresh from SplashActivity. The rest of initViews
        // still runs on this instance afterwards.
        if (savedInstanceState != null) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this.startActivity(intent)
        }

        // Called on every initViews; the date check inside decides whether the dialog actually
        // appears.
        showWarnDialog()

        if (firstFragment == null) {
            firstFragment = WifiHomeFragment()
        }
        initStatusBar()
        initViewModel()


        this@MainActivity.findViewById<LinearLayout>(R.id.ll_one).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                // isSelected marks the active tab. Tapping the active tab again skips the
                // transaction, the analytics event and the status-bar call.
                if (this@MainActivity.findViewById<LinearLayout>(R.id.ll_one).isSelected) {
                    return
                }
                val transaction = this@MainActivity.supportFragmentManager.beginTransaction()

                // The hides and the add or show of the chosen fragment go into one transaction.
                // They take effect together at commit.
                removeAllFragments(transaction)
                // All four tabs return to their unselected look before this handler highlights its
                // own.
                resetTabs()

                // The status bar is reapplied with light text on every switch; each tab handler
                // repeats the same call.
                var immersionBar = ImmersionBar.with(this@MainActivity)
                immersionBar.statusBarDarkFont(false)
                immersionBar.init()
                MobclickAgent.onEvent(this@MainActivity, "qlzq")

                // Because initViews already assigns firstFragment, this handler takes the show
                // branch in practice. Showing it after removeAllFragments hid it still works,
                // because the transaction runs its operations in queued order: hide first, show
                // last.
                if (firstFragment == null) {
                    firstFragment = WifiHomeFragment()
                    firstFragment?.let {
                        transaction.add(R.id.content_view, it)
                    }
                } else {
                    firstFragment?.let {
                        transaction.show(it)
                    }
                }

                this@MainActivity.findViewById<TextView>(R.id.tv_one)
                    .setTextColor(resources.getColor(R.color.color_eed000))
                this@MainActivity.findViewById<ImageView>(R.id.iv_one)
                    .setImageResource(R.mipmap.tab_one_select)
                this@MainActivity.findViewById<LinearLayout>(R.id.ll_one).isSelected = true
                // commit schedules the queued operations to run on the main thread afterwards
                // rather than at once.
                transaction.commit()
            }
        })

        // Same flow as tab one for PetListFragment: on the first click the field is null, so the
        // fragment is created and added; later clicks show the kept instance.
        this@MainActivity.findViewById<LinearLayout>(R.id.ll_two).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                if (this@MainActivity.findViewById<LinearLayout>(R.id.ll_two).isSelected) {
                    return
                }
                val transaction = this@MainActivity.supportFragmentManager.beginTransaction()

                removeAllFragments(transaction)
                resetTabs()
                var immersionBar = ImmersionBar.with(this@MainActivity)
                immersionBar.statusBarDarkFont(false)
                immersionBar.init()
                MobclickAgent.onEvent(this@MainActivity, "qlzq")
                if (secondFragment == null) {
                    secondFragment = PetListFragment()
                    secondFragment?.let {
                        transaction.add(R.id.content_view, it)
                    }
                } else {
                    secondFragment?.let {
                        transaction.show(it)
                    }
                }
                this@MainActivity.findViewById<TextView>(R.id.tv_two)
                    .setTextColor(resources.getColor(R.color.color_eed000))
                this@MainActivity.findViewById<ImageView>(R.id.iv_two)
                    .setImageResource(R.mipmap.tab_two_select)
                this@MainActivity.findViewById<LinearLayout>(R.id.ll_two).isSelected = true
                transaction.commit()
            }
        })

        // Same flow for CalendarFragment, which is created on its first selection.
        this@MainActivity.findViewById<LinearLayout>(R.id.ll_three).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                if (this@MainActivity.findViewById<LinearLayout>(R.id.ll_three).isSelected) {
                    return
                }
                val transaction = this@MainActivity.supportFragmentManager.beginTransaction()

                removeAllFragments(transaction)
                resetTabs()

                var immersionBar = ImmersionBar.with(this@MainActivity)
                immersionBar.statusBarDarkFont(false)
                immersionBar.init()
                MobclickAgent.onEvent(this@MainActivity, "qlzq")
                if (thirdFragment == null) {
                    thirdFragment = CalendarFragment()
                    thirdFragment?.let {
                        transaction.add(R.id.content_view, it)
                    }
                } else {
                    thirdFragment?.let {
                        transaction.show(it)
                    }
                }
                this@MainActivity.findViewById<TextView>(R.id.tv_three)
                    .setTextColor(resources.getColor(R.color.color_eed000))
                this@MainActivity.findViewById<ImageView>(R.id.iv_three)
                    .setImageResource(R.mipmap.tab_three_select)
                this@MainActivity.findViewById<LinearLayout>(R.id.ll_three).isSelected = true
                transaction.commit()
            }
        })

        // Same flow for TimeSelectFragment, which is created on its first selection.
        this@MainActivity.findViewById<LinearLayout>(R.id.ll_four).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                if (this@MainActivity.findViewById<LinearLayout>(R.id.ll_four).isSelected) {
                    return
                }
                val transaction = this@MainActivity.supportFragmentManager.beginTransaction()

                removeAllFragments(transaction)
                resetTabs()
                var immersionBar = ImmersionBar.with(this@MainActivity)
                immersionBar.statusBarDarkFont(false)
                immersionBar.init()
                MobclickAgent.onEvent(this@MainActivity, "qlzq")
                if (fourthFragment == null) {
                    fourthFragment = TimeSelectFragment()
                    fourthFragment?.let {
                        transaction.add(R.id.content_view, it)
                    }
                } else {
                    fourthFragment?.let {
                        transaction.show(it)
                    }
                }
                this@MainActivity.findViewById<TextView>(R.id.tv_four)
                    .setTextColor(resources.getColor(R.color.color_eed000))
                this@MainActivity.findViewById<ImageView>(R.id.iv_four)
                    .setImageResource(R.mipmap.tab_four_select)
                this@MainActivity.findViewById<LinearLayout>(R.id.ll_four).isSelected = true
                transaction.commit()
            }
        })

    }

    /**
     * Clears the selected flag, text colour and icon of all four tabs, and each caller then
     * restyles one tab. Every tab must be listed here, or a stale highlight would remain on a tab
     * that is not cleared.
     */
    fun resetTabs() {
        this@MainActivity.findViewById<LinearLayout>(R.id.ll_one).isSelected = false
        this@MainActivity.findViewById<LinearLayout>(R.id.ll_two).isSelected = false
        this@MainActivity.findViewById<LinearLayout>(R.id.ll_four).isSelected = false
        this@MainActivity.findViewById<LinearLayout>(R.id.ll_three).isSelected = false

        this@MainActivity.findViewById<TextView>(R.id.tv_one)
            .setTextColor(resources.getColor(R.color.color_d8d8d8))
        this@MainActivity.findViewById<TextView>(R.id.tv_two)
            .setTextColor(resources.getColor(R.color.color_d8d8d8))
        this@MainActivity.findViewById<TextView>(R.id.tv_four)
            .setTextColor(resources.getColor(R.color.color_d8d8d8))
        this@MainActivity.findViewById<TextView>(R.id.tv_three)
            .setTextColor(resources.getColor(R.color.color_d8d8d8))


        this@MainActivity.findViewById<ImageView>(R.id.iv_one)
            .setImageResource(R.mipmap.tab_one_unselect)
        this@MainActivity.findViewById<ImageView>(R.id.iv_two)
            .setImageResource(R.mipmap.tab_two_unselect)
        this@MainActivity.findViewById<ImageView>(R.id.iv_three)
            .setImageResource(R.mipmap.tab_three_unselect)
        this@MainActivity.findViewById<ImageView>(R.id.iv_four)
            .setImageResource(R.mipmap.tab_four_unselect)


    }

    /**
     * Fields that are still null are skipped. This only queues hides on the given transaction;
     * the caller commits it.
     */
    fun removeAllFragments(transaction: FragmentTransaction) {
        // The fragment about to be shown is hidden here too; the show queued later in the same
        // transaction leaves it visible.
        firstFragment?.let {
            transaction.hide(it)
        }
        secondFragment?.let {
            transaction.hide(it)
        }
        thirdFragment?.let {
            transaction.hide(it)
        }
        fourthFragment?.let {
            transaction.hide(it)
        }
    }


    // Shows the warning dialog at most once per date
    fun showWarnDialog() {
        // The dialog appears whenever the stored string differs from today's date string.
        val dateString = DateUtils.getChineseDate()
        if (Settings.getString("showWarnDialog") != dateString) {
            // The date is stored before the dialog is shown, so even a dismissed dialog stays away
            // until getChineseDate yields a different string.
            Settings.put("showWarnDialog", dateString)
            val dialog = SpeedupPromptDialog(this)
            // The callback is set before show, so a speed-up tap reaches LaunchAction.
            dialog.callback = LaunchAction()
            dialog.show()
        }
    }

    /**
     * Declared inner so its callback can reach this@MainActivity to show the ad and start the
     * speed-up splash screen.
     */
    inner class LaunchAction : SpeedupPromptDialog.SpeedupCallback {
        override fun onSpeedup() {
            // The splash screen opens only if showInterstitialAd runs this block.
            showInterstitialAd(this@MainActivity) {
                launchActivity(this@MainActivity, SpeedupSplashActivity::class.java)
            }
        }
    }
}
