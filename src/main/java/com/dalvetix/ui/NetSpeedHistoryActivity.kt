/*
 * Lists saved speed-test results and lets the user open one or clear them all. initViews styles
 * the bars, wires the back and delete icons, attaches a vertical SpeedHistoryAdapter to the
 * RecyclerView and fills it through updateList, while initData loads an ad into fl_container.
 * updateList is the single refresh path: it rereads SpeedHistoryStore, shows the delete icon only
 * when records exist and replaces the adapter's list. Clearing runs ad, then confirmation dialog,
 * then store clear, then updateList, so the icon disappears once the list is empty.
 */
package com.dalvetix.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.settings.ClickBinder
import app.callback.settings.ThemeManager
import app.dialog.ScanResultDialog
import app.permission.util.loadNative
import app.permission.util.showInterstitialAd
import app.speedtest.ui.SpeedHistoryAdapter
import app.speedtest.ui.SpeedHistoryStore
import app.speedtest.ui.SpeedRecord
import com.gyf.immersionbar.ImmersionBar
import com.lf.wifi.stllzs.R
import com.app.activity.BaseActivity

class NetSpeedHistoryActivity : BaseActivity() {
    /**
     * Nullable because it is only created in initViews; updateList uses ?. so a refresh before
     * that point updates the icon but skips the list.
     */
    var adapter: SpeedHistoryAdapter? = null

    override fun getLayoutId(): Int {
        return com.lf.wifi.stllzs.R.layout.activity_netspeed_history
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val rlTop: LinearLayout = findViewCached(R.id.rl_main_top) as LinearLayout
        ThemeManager.applyTitleBar(this, rlTop);
        val immersionBar: ImmersionBar = ImmersionBar.with(this)!!
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()

        val ivBack: ImageView = findViewCached(R.id.iv_back) as ImageView
        ivBack.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View) {
                finish()
            }
        })

        // Deleting asks for confirmation before all stored records are cleared.
        val ivDelete: ImageView = findViewCached(R.id.iv_delete) as ImageView
        ClickBinder.bind(ivDelete, object : ClickBinder.ActionCallback {
            override fun onAction() {
                // The confirmation dialog is built only inside the ad callback, so nothing appears
                // until showInterstitialAd invokes it.
                showInterstitialAd(this@NetSpeedHistoryActivity) {
                    val dialog = ScanResultDialog(this@NetSpeedHistoryActivity)
                    dialog.callback = (object : ScanResultDialog.DismissCallback {
                        override fun onConfirm() {
                            SpeedHistoryStore.clearHistory()
                            updateList()
                        }
                    })
                    dialog.show()
                }
            }
        })

        adapter = SpeedHistoryAdapter(this)
        (findViewCached(R.id.recycler_view) as RecyclerView).setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        (findViewCached(R.id.recycler_view) as RecyclerView).setAdapter(adapter)
        // Each tapped record is sent under the key "netspeetbean", which NetSpeedDetailActivity
        // reads back with getSerializableExtra; position indexes the adapter's current data, so it
        // matches whatever the last updateList supplied.
        adapter!!.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, NetSpeedDetailActivity::class.java).putExtra("netspeetbean", adapter!!.data[position]))
        }
        updateList()
    }

    override fun initData() {
        val flContainer: FrameLayout = findViewCached(R.id.fl_container) as FrameLayout
        loadNative(flContainer)
    }




    fun updateList() {
        val wifiResultBeanFromSharedPreferences: List<SpeedRecord>? = SpeedHistoryStore.loadHistory()

        // Null and empty are handled alike: zero stored records hides the delete icon with GONE,
        // so it takes no space, while one or more records shows it.
        if (wifiResultBeanFromSharedPreferences == null || wifiResultBeanFromSharedPreferences.isEmpty()) {
            (findViewCached(R.id.iv_delete) as ImageView).setVisibility(View.GONE)
        } else {
            (findViewCached(R.id.iv_delete) as ImageView).setVisibility(View.VISIBLE)
        }

        adapter?.setList(wifiResultBeanFromSharedPreferences)
    }

    // Views looked up by id are kept here so each id is resolved only once.
    var viewCache: HashMap<Int, View?>? = null
    /**
     * Same caching as the detail screen: a null lookup is not remembered, so an id that is absent
     * from the layout is searched again on every call.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view: View? = viewCache!!.get(id)
        if (view == null) {
            view = findViewById<android.view.View>(id);
            viewCache!!.put(id, view);
        }
        return view
    }
}
