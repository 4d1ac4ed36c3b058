/*
 * Builds the result screen shown after one of several tool flows, picking the title, picture,
 * background, tip text and bottom tiles from the integer intent extra "from_statu". initViews
 * reads that code once into an AtomicReference and sets up the views for it in a single when. It
 * then binds click callbacks to the two bottom tiles and the two action images, and every callback
 * receives this activity and that same reference. Some codes also write to Settings: code 5 sets
 * two flags and code 3 stores the "number" extra under "netSpeed".
 */
package com.evsanor.ozlskdj.finish

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.callback.settings.ClickBinder
import app.callback.settings.ThemeManager
import app.callback.settings.Settings
import app.permission.util.loadNative
import app.permission.util.randomInt
import com.lf.wifi.stllzs.R
import com.app.activity.BaseActivity
import java.util.concurrent.atomic.AtomicReference

class FinishActivity : BaseActivity() {
    /**
     * Left empty; all reading of intent extras and view setup happens in initViews.
     */
    override fun initData() {

    }

    /**
     * Every findViewById in initViews looks up ids from this layout, so each id used there must
     * exist in it.
     */
    override fun getLayoutId(): Int = R.layout.activity_finish

    /**
     * Runs the title bar and status bar theming first, then the per-code view setup, then the
     * click wiring, and finally loads the native view into fl_g_a.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        val rlTitle = findViewById<RelativeLayout>(R.id.rl_com_title)
        ThemeManager.applyTitleBar(this, rlTitle)
        ThemeManager.setStatusBar(this, false)
        // One reference object is handed to all four click callbacks below, so they all see the
        // code read here. A missing extra defaults to 1, so that case shows the traffic-monitor
        // screen.
        val fromStatus = AtomicReference<Int?>()
        fromStatus.set(intent.getIntExtra("from_statu", 1))
        // Only code 5 sets these two flags, and it does so before the when runs; no other code
        // path here touches them.
        if (fromStatus.get() == 5) {//专清
            Settings.put("isFirst", true)
            Settings.put("isFirst1", true)
        }
        // May be null. Only code 3 uses it, for the displayed speed text and the "netSpeed"
        // setting.
        val data = intent.getStringExtra("number")
        // Each branch changes only the views it names, and every other view keeps its layout
        // default. Codes other than 1 to 9 fall through to else, which sets only the title.
        when (fromStatus.get()) {
            //流量监控
            1 -> {
                val title = findViewById<TextView>(R.id.tv_common_title)
                title.setText("流量监控")
                val pic = findViewById<ImageView>(R.id.iv_finish_pic)
                pic.setImageResource(R.mipmap.finish_sllc)
                val ll_finish_all = findViewById<LinearLayout>(R.id.ll_finish_all)
                ll_finish_all.setBackgroundResource(R.drawable.gradient_bg7)
                val tv_finish_content = findViewById<TextView>(R.id.tv_finish_content)
                tv_finish_content.setText("优化完成")
                val tvFinishTip = findViewById<TextView>(R.id.tv_finish_tip)
                // The percentage comes from randomInt(11, 39), not from any intent extra. If it
                // returns 25, the tip reads 成功降低流量消耗 followed by a large coloured "25%".
                tvFinishTip.setText(Html.fromHtml("成功降低流量消耗<font color='#FFF385'><big>"+randomInt(11,39)+"%</big></font>"))
            }
            //清理垃圾
            2 -> {
                val title = findViewById<TextView>(R.id.tv_common_title)
                title.setText("清理垃圾")
                val pic = findViewById<ImageView>(R.id.iv_finish_pic)
                pic.setImageResource(R.mipmap.finish_clear_rubbish)
                val tv_finish_content = findViewById<TextView>(R.id.tv_finish_content)
                tv_finish_content.setText("清理完成")
                val tvFinishTip = findViewById<TextView>(R.id.tv_finish_tip)
                // Hides the one-line tip and shows the size row in its place.
                tvFinishTip.setVisibility(View.GONE)
                val llFinishClearSize = findViewById<LinearLayout>(R.id.ll_finish_clear_size)
                llFinishClearSize.setVisibility(View.VISIBLE)
                // The extra is multiplied by 10 before display: 12 gives "120MB", and a missing
                // extra gives "0MB".
                val clearRubbishSize = intent.getIntExtra("rubbishSize", 0)
                val tvFinishClearSize = findViewById<TextView>(R.id.tv_finish_clear_size)
                tvFinishClearSize.setText((clearRubbishSize * 10).toString() +"MB")
                // Code 2 is the only branch that calls this hook.
                onClearResultShown()
            }
            //网络测速
            3 -> {
                val title = findViewById<TextView>(R.id.tv_common_title)
                title.setText("网络测速")
                val tv_finish_content = findViewById<TextView>(R.id.tv_finish_content)
                // The extra is concatenated as it is, so "42.5" shows as a coloured "42.5Mdps". A
                // null extra is rendered as the text "null".
                tv_finish_content.setText(Html.fromHtml("当前网速<font color='#FCFF4A'>"+data+"Mdps</font>"))
                val tvFinishTip = findViewById<TextView>(R.id.tv_finish_tip)
                tvFinishTip.setText("测速完成，加速保护中")
                val pic = findViewById<ImageView>(R.id.iv_finish_pic)
                pic.setImageResource(R.mipmap.finish_netspeed)
                val ll_finish_all = findViewById<LinearLayout>(R.id.ll_finish_all)
                ll_finish_all.setBackgroundResource(R.drawable.gradient_bg1)
                val rl_function = findViewById<RelativeLayout>(R.id.rl_function)
                // Code 3 hides the tile row, while codes 4, 7 and 8 make it visible and codes 1,
                // 2, 5, 6 and 9 leave it at the layout's default.
                rl_function.visibility = View.GONE
                // Stores the same string that was just displayed.
                Settings.put("netSpeed", data)
            }
            //电池修复
            4 -> {
                val title = findViewById<TextView>(R.id.tv_common_title)
                title.setText("电池修复")
                val tv_finish_content = findViewById<TextView>(R.id.tv_finish_content)
                tv_finish_content.setText("修复已完成")
                val tvFinishTip = findViewById<TextView>(R.id.tv_finish_tip)
                tvFinishTip.setText("定期修复可延长电池寿命")
                //底部功能
                val rl_function = findViewById<RelativeLayout>(R.id.rl_function)
                rl_function.setVisibility(View.VISIBLE)
                val iv_one = findViewById<RelativeLayout>(R.id.iv_one)
                iv_one.setBackgroundResource(R.mipmap.smart_wifi)
                val tv_one = findViewById<TextView>(R.id.tv_one)
                tv_one.setText("WiFi保镖")
                val iv_two = findViewById<RelativeLayout>(R.id.iv_two)
                iv_two.setBackgroundResource(R.mipmap.anti_theft)
                val tv_two = findViewById<TextView>(R.id.tv_two)
                tv_two.setText("防蹭网保护")
            }
            //防蹭网检测
            7 -> {
                val title = findViewById<TextView>(R.id.tv_common_title)
                title.setText("防蹭网检测")
                val tv_finish_content = findViewById<TextView>(R.id.tv_finish_content)
                tv_finish_content.setText("处理成功")
                // Defaults to 0, which gives 已成功清理0台蹭网设备.
                val deviceNum =  intent.getIntExtra("deviceNum", 0)
                val tvFinishTip = findViewById<TextView>(R.id.tv_finish_tip)
                tvFinishTip.setText(Html.fromHtml("已成功清理<font color='#ffffff'>"+deviceNum+"台</font>蹭网设备"))
                //底部功能
                val rl_function = findViewById<RelativeLayout>(R.id.rl_function)
                rl_function.setVisibility(View.VISIBLE)
                val iv_one = findViewById<RelativeLayout>(R.id.iv_one)
                iv_one.setBackgroundResource(R.mipmap.regular_repair)
                val tv_one = findViewById<TextView>(R.id.tv_one)
                tv_one.setText("电池修复")
                val iv_two = findViewById<RelativeLayout>(R.id.iv_two)
                iv_two.setBackgroundResource(R.mipmap.network_speed)
                val tv_two = findViewById<TextView>(R.id.tv_two)
                tv_two.setText("网络测速")
            }
            //wifi保镖
            8 -> {
                val title = findViewById<TextView>(R.id.tv_common_title)
                title.setText("WiFi保镖")
                val tv_finish_content = findViewById<TextView>(R.id.tv_finish_content)
                tv_finish_content.setText("优化成功")
                val tvFinishTip = findViewById<TextView>(R.id.tv_finish_tip)
                tvFinishTip.setText("已开启WiFi保镖模式")
                //底部功能
                val rl_function = findViewById<RelativeLayout>(R.id.rl_function)
                rl_function.setVisibility(View.VISIBLE)
                val iv_one = findViewById<RelativeLayout>(R.id.iv_one)
                iv_one.setBackgroundResource(R.mipmap.anti_theft)
                val tv_one = findViewById<TextView>(R.id.tv_one)
                tv_one.setText("防蹭网保护")
                val iv_two = findViewById<RelativeLayout>(R.id.iv_two)
                iv_two.setBackgroundResource(R.mipmap.regular_repair)
                val tv_two = findViewById<TextView>(R.id.tv_two)
                tv_two.setText("电池修复")
            }
            //专清
            5 -> {
                // Changes only the title, so the picture, texts and tiles stay as the layout
                // defines them.
                val title = findViewById<TextView>(R.id.tv_common_title)
                title.setText("微信专清完成")
            }
            //信号增强
            6 -> {
                val title = findViewById<TextView>(R.id.tv_common_title)
                title.setText("信号增强")
                val pic = findViewById<ImageView>(R.id.iv_finish_pic)
                pic.setImageResource(R.mipmap.finish_xhzq)
                val tv_finish_content = findViewById<TextView>(R.id.tv_finish_content)
                tv_finish_content.setText("信号增强成功")
                val tvFinishTip = findViewById<TextView>(R.id.tv_finish_tip)
                tvFinishTip.setText("刷视频、打游戏更流畅")
                val ll_finish_all = findViewById<LinearLayout>(R.id.ll_finish_all)
                ll_finish_all.setBackgroundResource(R.drawable.gradient_bg2)
            }
            //手机降温
            9 -> {
                val title = findViewById<TextView>(R.id.tv_common_title)
                title.setText("手机降温")
                val pic = findViewById<ImageView>(R.id.iv_finish_pic)
                pic.setImageResource(R.mipmap.finish_jiangwen)
                val tv_finish_content = findViewById<TextView>(R.id.tv_finish_content)
                tv_finish_content.setText("降温完成")
                val tvFinishTip = findViewById<TextView>(R.id.tv_finish_tip)
                tvFinishTip.setText("CPU已冷却至正常状态")
                val ll_finish_all = findViewById<LinearLayout>(R.id.ll_finish_all)
                ll_finish_all.setBackgroundResource(R.drawable.gradient_bg2)
            }
            else -> {
                // Any code not listed above gets only this title.
                val title = findViewById<TextView>(R.id.tv_common_title)
                title.setText("电池修复完成")
            }

        }
        // Tile clicks are bound for every code, even when rl_function has been hidden or left at
        // its default.
        val iv_one = findViewById<RelativeLayout>(R.id.iv_one)
        // The callback gets fromStatus rather than a copied Int, so it reads whatever the
        // reference holds when the tile is clicked.
        ClickBinder.bind(iv_one, FirstTileClickCallback(this, fromStatus))
        val iv_two = findViewById<RelativeLayout>(R.id.iv_two)
        ClickBinder.bind(iv_two, SecondTileClickCallback(this, fromStatus))

        val iv_com_back = findViewById<ImageView>(R.id.iv_com_back)
        // The back arrow only finishes this screen and does not use fromStatus.
        iv_com_back.setOnClickListener { finish() }
        val flG = findViewById<FrameLayout>(R.id.fl_g_a)
        // Runs after all branch setup, whatever the code was.
        loadNative(flG)
        val imFnunOne = findViewById<AppCompatImageView>(R.id.im_fnun_one)
        // Both action images get callbacks that, like the tiles, share the same activity and code
        // reference.
        ClickBinder.bind(imFnunOne, DoneClickCallback(this, fromStatus))
        val imFunTwo = findViewById<AppCompatImageView>(R.id.im_fun_two)
        ClickBinder.bind(imFunTwo, BackHomeClickCallback(this, fromStatus))
    }

    /**
     * The body is empty, so calling it from the clear-rubbish branch has no effect.
     */
    fun onClearResultShown() {

    }

}
