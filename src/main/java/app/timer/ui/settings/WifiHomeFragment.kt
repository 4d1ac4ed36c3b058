/*
 * A home tab showing a WiFi connection header, a list of saved WiFi passwords and shortcut
 * buttons. initViews registers on EventBus, starts WifiScanHelper with callback, builds
 * AccountAdapter and fills it from the Settings key password_list, then binds each button to an
 * action class. wifiState holds the header step: callback, showWifiOff and updateWifiInfo set it
 * and redraw the header, and WifiButtonAction reads it through currentStep. Returning from WiFi
 * settings (1001) restarts the scan, and returning from the edit screen (999) reloads the list.
 */
package app.timer.ui.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.list.AccountAdapter
import app.callback.settings.ClickBinder
import app.callback.settings.ThemeManager
import app.callback.settings.Settings
import app.dialog.TimerDeleteDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.permission.util.loadNative
import app.permission.util.randomInt
import app.agreement.store.PushSettings
import app.speedtest.ui.base.BaseFragment
import app.ui.dialog.ConfirmCallback
import app.net.wifi.LocationDialog
import app.ui.dialog.ResultCallback
import app.ui.dialog.WifiScanHelper
import app.net.wifi.WifiStatus
import app.net.wifi.WifiStatusProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.lf.wifi.stllzs.R
import com.pet.result.MessageWrap
import com.pet.result.WifiPassword
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.jalverex.oooosidjx.WifiNetwork
import com.jalverex.oooosidjx.WifiTipDialog
import com.evsanor.ozlskdj.speedup.AddPasswordActivity
import org.jetbrains.anko.internals.AnkoInternals
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WifiHomeFragment : BaseFragment() {
    /**
     * The header step. 0 comes from onEmpty, onError or an unpinned refresh and shows the location
     * prompt. 1 comes from showWifiOff and shows the WiFi switch prompt. 2 comes from a
     * disconnected refresh, and 3 from a non-empty scan or a connected refresh.
     */
    var wifiState = 0
    val sceneType = 2
    /**
     * Set by callback.onStatusChanged; while it is false, updateWifiInfo ignores refresh results.
     */
    var isPageVisible = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_settings
    }

    /**
     * Delivered on the main thread; only the update_net_speed message is acted on, and any other
     * message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageWrap: MessageWrap) {
        when (messageWrap.message) {
            "update_net_speed" -> updateNetSpeed()
        }
    }

    /**
     * The result code is not checked, so the scan restarts or the list reloads even when the other
     * screen was backed out of.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            startWifiScan()
        } else if (requestCode == 999) {
            loadPasswordList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Unregistering pairs with the register call in initViews. The handler is cleared because a
     * runnable posted by scheduleRefresh calls requireView, which throws once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()

        // Shows the stored netSpeed string, or 0.00 when it is missing or empty.
        if (Settings.getString("netSpeed").isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_number).text = "0.00"
        } else {
            requireView().findViewById<TextView>(R.id.tv_number).text =
                Settings.getString("netSpeed").toString()
        }

        // initViews sets isFirst1 to true, so the native ad loads on the first resume after each
        // view creation; later resumes find it false and skip the load.
        if(Settings.getBoolean("isFirst1")){
            Settings.put("isFirst1",false);
            requireActivity().loadNative(requireView().findViewById<FrameLayout>(R.id.fl_container))
        }
    }


    override fun initViews() {
        Settings.put("isFirst1",true);

        EventBus.getDefault().register(this)
        ThemeManager.applyTitleBar(
            requireActivity(),
            requireView().findViewById<RelativeLayout>(R.id.rl_main_top)
        )


        PushSettings.getInstance().pushCount = randomInt(
            2,
            10
        )
        // callback is a property initializer that runs at construction, so it is already set here
        // even though it is declared below. context!! throws if the fragment is detached.
        WifiScanHelper.start(context!!, callback)


        val layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recycler_view)
        recyclerView.layoutManager = layoutManager

        val mContext = requireActivity()
        // The adapter must be assigned before setEmptyView and loadPasswordList, because both
        // dereference it with !!.
        accountAdapter = AccountAdapter(mContext)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = accountAdapter

        // 设置空页面，若为空的时候允许显示空页面
        accountAdapter!!.setEmptyView(R.layout.include_empty)

        accountAdapter!!.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // position indexes the adapter's current data, which loadPasswordList filled with
                // WifiPassword entries.
                val item = adapter.data.get(position) as WifiPassword
                when (view.id) {
                    R.id.iv_delete -> {
                        // name!! throws if the entry has no name. The entry is removed only when
                        // the dialog's onConfirm fires.
                        TimerDeleteDialog(requireActivity(), item.name!!).apply {

                            listener = (object : TimerDeleteDialog.DeleteListener {
                                override fun onConfirm() {
                                    confirmDelete(item)
                                }
                            })
                            show()
                        }
                    }

                    R.id.iv_edit -> {
                        // Opens the editor with the entry's id under password_id; request 999
                        // makes onActivityResult reload the list on return.
                        startActivityForResult(
                            AnkoInternals.createIntent(
                                requireActivity(),
                                AddPasswordActivity::class.java,
                                arrayOf("password_id" to item.id)
                            ),
                            999
                        )
                    }

                    // iv_ckfz copies the network name and iv_mmfz copies the password, both as
                    // plain text labelled Label, replacing the clipboard's primary clip.
                    R.id.iv_ckfz -> {
                        val clipboard =
                            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip: ClipData = ClipData.newPlainText("Label", item.name)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(requireActivity(), "复制成功", Toast.LENGTH_SHORT).show()
                    }

                    R.id.iv_mmfz -> {
                        val clipboard =
                            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip: ClipData = ClipData.newPlainText("Label", item.password)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(requireActivity(), "复制成功", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })

        // 加载密码列表
        loadPasswordList()
        requireView().findViewById<AppCompatTextView>(R.id.tv_ba).paint.flags =
            Paint.UNDERLINE_TEXT_FLAG
        ClickBinder.bind(
            requireView().findViewById<AppCompatTextView>(R.id.tv_ba),
            IcpRecordAction(this)
        )

        ClickBinder.bind(
            requireView().findViewById<ImageView>(R.id.iv_setting),
            SecureLaunchListener(this)
        )

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshLoadMoreListener(RefreshListener(this))

        // What this button does depends on wifiState at the moment of the click.
        ClickBinder.bind(
            requireView().findViewById<ImageView>(R.id.tv_wifi_commit),
            WifiButtonAction(this)
        )

        ClickBinder.bind(
            requireView().findViewById<ImageView>(R.id.iv_speed),
            OpenSpeedTestAction(this)
        )

        ClickBinder.bind(
            requireView().findViewById<ImageView>(R.id.iv_dcxf),
            OpenBatteryCleanAction(this)
        )

        ClickBinder.bind(
            requireView().findViewById<ImageView>(R.id.iv_wfbb),
            OpenSplashAction(this)
        )

        ClickBinder.bind(
            requireView().findViewById<ImageView>(R.id.iv_fcw),
            OpenSpeedupAction(this)
        )

        ClickBinder.bind(
            requireView().findViewById<ImageView>(R.id.iv_password_add),
            PasswordPickListener(this)
        )
    }

    /**
     * 注册WiFi信息回调
     */
    internal fun startWifiScan() {
        // Registers callback with WifiScanHelper again; it runs after returning from WiFi settings
        // and when WifiTipDialog is confirmed.
        WifiScanHelper.start(context!!, callback)
    }

    /**
     * Passed to WifiScanHelper.start; each handler sets wifiState, redraws the header and shows or
     * closes the location dialog.
     */
    val callback: ResultCallback = object : ResultCallback() {
        /** 加载数据*/
        override fun onLoaded(list: List<WifiNetwork>?) {
            // Any load, even an empty one, pins the status and closes the location dialog. Only a
            // non-empty list moves to step 3; a null or empty list leaves the header as it was.
            isStatusPinned = true
            locationDialog?.dismiss()
            if (null != list && list.size != 0) {
                wifiState = 3
                showWifiState(wifiState, list)
            }
        }

        /** 加载中*/

        override fun onEmpty() {
            // Step 0 also shows the location dialog.
            wifiState = 0
            showWifiState(wifiState)
            showLocationDialog()
        }

        /** 加载失败*/

        override fun onError() {
            locationDialog?.dismiss()
            // Unpinning makes later updateWifiInfo calls fall back to step 0 until onLoaded pins
            // again.
            isStatusPinned = false
            wifiState = 0
            showWifiState(wifiState)
        }

        /** 页面状态*/

        override fun onStatusChanged(visible: Boolean) {
            isPageVisible = visible
            // When visible, a delayed refresh reads the live network state; when not visible, step
            // 1 shows the WiFi switch prompt.
            if (visible) {
                scheduleRefresh()
            } else {
                showWifiOff()
            }
        }
    }


    /**
     * Created in initViews; loadPasswordList and the item listener use it with !!, so they must
     * not run before initViews.
     */
    var accountAdapter: AccountAdapter? = null

    /**
     * 加载密码列表
     */
    fun loadPasswordList() {
        val passwordListJson = Settings.getString("password_list")
        // A missing or empty password_list clears the list, and setList(null) leaves the adapter
        // empty so the empty view set in initViews shows. A stored JSON array is parsed with Gson.
        // A non-empty result goes to both the adapter's own setItems and setList, and an empty
        // result clears the list as above.
        if (passwordListJson.isNullOrEmpty()) {
            // 设置空数据源
            accountAdapter!!.setItems(ArrayList<WifiPassword>())
            accountAdapter!!.setList(null)
        } else {
            val gson = Gson()
            val type = ItemListTypeBackup().type
            // The later cast to MutableList relies on Gson building lists as ArrayList.
            val passwordList: List<WifiPassword> = gson.fromJson(passwordListJson, type)
            if (passwordList.isNotEmpty()) {
                accountAdapter!!.setItems(passwordList as MutableList<WifiPassword>)
                accountAdapter!!.setList(passwordList)
            } else {
                // 设置空数据源
                accountAdapter!!.setItems(ArrayList<WifiPassword>())
                accountAdapter!!.setList(null)
            }
        }
    }

    /**
     * 从已保存的密码列表中删除同id的一项，然后重新加载列表
     */
    internal fun confirmDelete(info: WifiPassword) {
        val passwordListJson = Settings.getString("password_list")
        val passwordList =
            Gson().fromJson<Any>(passwordListJson, ItemListType().type) as MutableList<WifiPassword>
        // Removes only the first entry whose id equals info.id. Example: stored ids 1, 2, 2 with
        // info.id 2 leave 1, 2. If no entry matches, remove(null) leaves the list unchanged, but
        // it is still written back. The reload then shows what was saved.
        val target = passwordList.firstOrNull { it.id == info.id }
        passwordList.remove(target)
        Settings.put("password_list", Gson().toJson(passwordList))
        loadPasswordList()
    }

    /**
     * True by default; onLoaded sets it, onError clears it, and updateWifiInfo checks it last to
     * decide whether to replace its header with step 0.
     */
    var isStatusPinned = true
    var isRefreshing = false
    /**
     * Set by markUserJumped before WifiButtonAction opens system WiFi settings; nothing in this
     * class reads or clears it.
     */
    var isUserJumped = false

    /**
     * Lets WifiButtonAction branch on the header step without writing it.
     */
    fun currentStep(): Int = wifiState

    fun markUserJumped() {
        isUserJumped = true
    }

    /**
     * 显示WiFi开关未开启状态
     */
    fun showWifiOff() {
        wifiState = 1
        showWifiState(wifiState)
    }

    /**
     * 显示Wifi状态
     */
    fun showWifiState(state: Int, list: List<WifiNetwork>? = null) {
        // Steps 0 and 1 show a prompt with the openloc_button action. Steps 2 and 3 look for the
        // first entry marked connected in list. If there is none, or its ssid is null or empty,
        // the header shows not connected, hides the speed icon and shows the speed_btn action.
        // Otherwise the ssid is shown and the header button is hidden. Any other step value
        // changes nothing.
        var currentRouter: WifiNetwork? = null
        when (state) {
            0 -> {
                requireView().findViewById<TextView>(R.id.tv_state).text = "定位未开启"
                requireView().findViewById<AppCompatTextView>(R.id.tv_tip_1).text = "温馨提示"
                requireView().findViewById<TextView>(R.id.tv_tip).text = "测网速需获取定位权限"

                requireView().findViewById<AppCompatImageView>(R.id.iv_wifi_state).setImageResource(
                    R.drawable.wifi_dw
                )


                requireView().findViewById<ImageView>(R.id.iv_speed).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.tv_wifi_commit).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.tv_wifi_commit).setImageResource(R.drawable.openloc_button)
            }

            1 -> {
                requireView().findViewById<TextView>(R.id.tv_state).text = "WiFi开关未开启"
                requireView().findViewById<AppCompatTextView>(R.id.tv_tip_1).text = "温馨提示"
                requireView().findViewById<TextView>(R.id.tv_tip).text = "请打开WiFi开关"

                requireView().findViewById<AppCompatImageView>(R.id.iv_wifi_state).setImageResource(
                    R.drawable.wifi_no
                )


                requireView().findViewById<ImageView>(R.id.iv_speed).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.tv_wifi_commit).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.tv_wifi_commit).setImageResource(R.drawable.openloc_button)
            }

            2, 3 -> {
                // 只取当前连接的路由器
                if (!list.isNullOrEmpty()) {
                    for (info in list) {
                        if (info.connected) {
                            currentRouter = info
                            break
                        }
                    }
                }

                if (currentRouter == null) {
                    requireView().findViewById<TextView>(R.id.tv_state).text = "WiFi未连接"
                    requireView().findViewById<AppCompatTextView>(R.id.tv_tip_1).text = "温馨提示"
                    requireView().findViewById<TextView>(R.id.tv_tip).text = "请选择1个WiFi连接"


                    requireView().findViewById<ImageView>(R.id.iv_speed).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.tv_wifi_commit).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.tv_wifi_commit)
                        .setImageResource(R.drawable.speed_btn)

                    requireView().findViewById<AppCompatImageView>(R.id.iv_wifi_state)
                        .setImageResource(
                            R.drawable.wifi_no
                        )
                } else if (currentRouter.ssid.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_state).text = "WiFi未连接"
                    requireView().findViewById<AppCompatTextView>(R.id.tv_tip_1).text = "温馨提示"
                    requireView().findViewById<TextView>(R.id.tv_tip).text = "请选择1个WiFi连接"


                    requireView().findViewById<ImageView>(R.id.iv_speed).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.tv_wifi_commit).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.tv_wifi_commit)
                        .setImageResource(R.drawable.speed_btn)


                    requireView().findViewById<AppCompatImageView>(R.id.iv_wifi_state)
                        .setImageResource(
                            R.drawable.wifi_no
                        )
                } else {
                    requireView().findViewById<TextView>(R.id.tv_state).text = "WiFi已连接"
                    requireView().findViewById<AppCompatTextView>(R.id.tv_tip_1).text = "WiFi名称"
                    requireView().findViewById<TextView>(R.id.tv_tip).text =
                        currentRouter.ssid.toString()

                    requireView().findViewById<AppCompatImageView>(R.id.iv_wifi_state)
                        .setImageResource(
                            R.drawable.wifilianjie
                        )

                    requireView().findViewById<ImageView>(R.id.iv_speed).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.tv_wifi_commit).visibility =
                        View.GONE
                }
                // Every step 2 or 3 redraw also stores the network name, falling back to 未知 when
                // there is no connected entry or its ssid is null or empty.
                PushSettings.getInstance().updateWifiName(
                    currentRouter?.ssid.takeUnless { it.isNullOrEmpty() } ?: "未知"
                )
            }
        }
    }




    internal fun updateWifiInfo(wifi: WifiStatus) {
        // Applies a fresh WifiStatus only while the page is visible. Connected gives step 3 with
        // the status ssid; otherwise step 2 with the not-connected header.
        if (!isPageVisible) {
            return
        }
        if (wifi.isConnected) {
            wifiState = 3

            requireView().findViewById<TextView>(R.id.tv_state).text = "WiFi已连接"
            requireView().findViewById<AppCompatTextView>(R.id.tv_tip_1).text = "WiFi名称"
            requireView().findViewById<TextView>(R.id.tv_tip).text = wifi.ssid.toString()


            requireView().findViewById<AppCompatImageView>(R.id.iv_wifi_state).setImageResource(
                R.drawable.wifilianjie
            )


            requireView().findViewById<ImageView>(R.id.iv_speed).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.tv_wifi_commit).visibility = View.GONE
        } else {
            wifiState = 2
            requireView().findViewById<TextView>(R.id.tv_state).text = "WiFi未连接"
            requireView().findViewById<AppCompatTextView>(R.id.tv_tip_1).text = "温馨提示"
            requireView().findViewById<TextView>(R.id.tv_tip).text = "请选择1个WiFi连接"

            requireView().findViewById<AppCompatImageView>(R.id.iv_wifi_state).setImageResource(
                R.drawable.wifi_no
            )

            requireView().findViewById<ImageView>(R.id.iv_speed).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.tv_wifi_commit).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.tv_wifi_commit)
                .setImageResource(R.drawable.speed_btn)
        }

        // When the status is unpinned, the step-0 location prompt replaces either header. So after
        // onError, a connected refresh still ends at step 0 and the header button asks for
        // location.
        if (!isStatusPinned) {
            wifiState = 0
            showWifiState(wifiState)
        }
    }



    /**
     * Created on the first showLocationDialog call and kept for reuse; onLoaded and onError
     * dismiss it.
     */
    var locationDialog: LocationDialog? = null

    internal fun showWifiTipDialog() {
        // Builds the tip dialog; its confirm callback restarts the WiFi scan.
        WifiTipDialog(context,
            object : ConfirmCallback() {
                override fun onConfirm() {
                    startWifiScan()
                }
            })
    }

    internal fun showLocationDialog() {
        // Lazy creation plus the isShowing check means repeated onEmpty calls reuse and show a
        // single dialog.
        if (locationDialog == null) {
            locationDialog = LocationDialog(requireActivity(), R.style.WifiLoadingDialog)
        }
        if (!locationDialog!!.isShowing) {
            locationDialog!!.show()
        }
    }


    /**
     * A main-thread handler for delayed refreshes; onDestroyView clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun scheduleRefresh() {
        // Reads the network state 500 ms after the call. Each call posts another runnable, so
        // quick visibility changes can queue several refreshes, and each one still checks
        // isPageVisible.
        handler.postDelayed({ updateWifiInfo(WifiStatusProvider.buildWifiState()) }, 500)
    }






    override fun onStop() {
        super.onStop()
    }

    override fun loadData() {
        // Loading data here only refreshes the net speed, the same path as the update_net_speed
        // event.
        updateNetSpeed()
    }

    fun updateNetSpeed() {

    }
}
