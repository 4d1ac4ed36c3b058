/*
 * Runs the speed-test screen. One start button, guarded by a network check and the isTestStarted
 * flag, starts count-up animations on the three result counters. It also gets a SpeedTestViewModel
 * scoped to this activity, starts it and observes its results with a SpeedListener built from this
 * activity. SaveResultTask later reads the same counter views through that listener's activity, so
 * the view ids and the unit suffixes set here must stay in step with what it strips. onDestroy
 * drops all pending uiHandler work.
 */
package com.dalvetix.ui

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.permission.util.loadAd
import app.callback.settings.ClickBinder
import app.callback.settings.ThemeManager
import app.callback.settings.Settings
import app.callback.settings.ToastUtils
import app.callback.settings.DeviceUtils.getDeviceModel
import app.callback.settings.DeviceUtils.getManufacturer
import app.callback.settings.DeviceUtils.isNetworkConnected
import app.net.speed.model.SpeedModel
import app.net.speed.test.SpeedTestViewModel
import com.zenrerel.CountingTextView
import com.lf.wifi.stllzs.R
import com.app.activity.BaseActivity

/**
 * 类描述: 测速界面
 */
class SpeedTestActivity : BaseActivity() {
    /**
     * Assigned in startSpeedTest just before the non-null assertions there use it.
     */
    private var speedTask: SpeedTestViewModel? = null
    internal var speedMonitor: SpeedModel? = null
    internal val uiHandler = Handler()
    /**
     * Set on first start and never reset here, so each activity instance runs at most one test
     * from the button.
     */
    internal var isTestStarted = false
    override fun getLayoutId(): Int {
        return R.layout.activity_speed_test
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every callback and message posted to this handler, so delayed work
        // cannot touch a destroyed activity.
        uiHandler.removeCallbacksAndMessages(null) // 清理所有回调
    }

    private fun initTexts() {
        val tv_jx = findViewById<CountingTextView>(R.id.tv_jx)
        tv_jx.setText(getManufacturer() + "-" + getDeviceModel())
        val tv_speed = findViewById<TextView>(R.id.tv_speed)
        tv_speed.text = "0"
        val tv_down_speed = findViewById<CountingTextView>(R.id.tv_down_speed)
        tv_down_speed.text = "未测"
        val tv_up_speed = findViewById<CountingTextView>(R.id.tv_up_speed)
        tv_up_speed.text = "未测"
        val tv_nds = findViewById<CountingTextView>(R.id.tv_nds)
        tv_nds.text = "未测"
        val tv_start = findViewById<TextView>(R.id.tv_start)
        tv_start.text = "开始测速"
    }

    internal fun animatePointer(speed: Float) {
        val iv_pointer = findViewById<ImageView>(R.id.iv_net_speed_zhizhen)
        // Posting waits until the view is laid out, so the width and height used for the pivot are
        // real sizes.
        iv_pointer.post {
            // Linear mapping of 2.5 degrees per unit: a speed of 40 turns the needle 100 degrees,
            // and 100 turns it 250 degrees.
            val rotation = speed * 2.5f

            // With a single value the animator starts from the current rotation, so each call
            // moves the needle on from where it last stopped.
            val animator = ObjectAnimator.ofFloat(
                iv_pointer,
                View.ROTATION,
                rotation
            )
            // 围绕指针底部中心旋转
            iv_pointer.setPivotX((iv_pointer.width / 2).toFloat())
            iv_pointer.setPivotY(iv_pointer.height - 19f)
            animator.duration = 500L
            animator.start()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        Settings.put("isFirst", true)
        Settings.put("isFirst1", true)
        ThemeManager.applyTitleBar(this, findViewById<RelativeLayout>(R.id.rl_main_top))
        ThemeManager.setStatusBar(this, false)
        ClickBinder.bind(findViewById<ImageView>(R.id.iv_back), object : ClickBinder.ActionCallback {
            override fun onAction() {
                finish()
            }
        })
        ClickBinder.bind(findViewById<TextView>(R.id.tv_start), object : ClickBinder.ActionCallback {
            override fun onAction() {
                if (!isNetworkConnected()) {
                    ToastUtils.showShort("当前无网络，请连接网络")
                    return
                }
                // Later taps are ignored once a test has begun, even if the button is still
                // reachable.
                if (!isTestStarted) {
                    startSpeedTest()
                    findViewById<TextView>(R.id.tv_start).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_start).text = "测速中..."
                }
            }
        })
        initTexts()
    }

    override fun initData() {
        loadAd(this, findViewById<FrameLayout>(R.id.fl_container), 2)
    }


    internal fun startSpeedTest() {
        isTestStarted = true
        val tv_nds = findViewById<CountingTextView>(R.id.tv_nds)
        tv_nds.animateRange("10", "20")
        tv_nds.setDuration(2000)
        // These suffixes are what SaveResultTask removes with replace before storing the numbers.
        tv_nds.setPostfixString("ms")
        val tv_up_speed = findViewById<CountingTextView>(R.id.tv_up_speed)
        tv_up_speed.animateRange("1.00", "20.00")
        tv_up_speed.setDuration(2000)
        tv_up_speed.setPostfixString("MB/s")
        val tv_down_speed = findViewById<CountingTextView>(R.id.tv_down_speed)
        tv_down_speed.animateRange("1", "20")
        tv_down_speed.setDuration(2000)
        tv_down_speed.setPostfixString("MB/s")
        // ViewModelProviders returns the same instance for this activity on repeat calls instead
        // of building a new one.
        speedTask = ViewModelProviders.of(this).get(SpeedTestViewModel::class.java)

        // 启动测速任务
        speedTask!!.start()

        // 初始化性能监控
        speedMonitor = SpeedModel()
        // With this activity as lifecycle owner, results are delivered only while it is active and
        // stop once it is destroyed.
        speedTask!!.observeResults().observe(this, SpeedListener(this))
    }


}
