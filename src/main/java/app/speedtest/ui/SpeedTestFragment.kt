package app.speedtest.ui

import android.os.Handler
import android.widget.ImageView
import app.callback.settings.ClickBinder
import app.callback.settings.Prefs
import app.callback.settings.ThemeManager
import app.callback.settings.getNetworkType
import app.permission.util.DialogHelper
import app.speed.model.SpeedModel
import app.speed.test.ActionSheet
import app.speedtest.base.BaseFragment
import com.zenrerel.CountingTextView
import com.lf.wifi.stllzs.R
import support.lifecycle.ViewModelHelper

class SpeedTestFragment : BaseFragment() {

    internal val handler = Handler()
    internal var startText = "开始测速"

    internal var speedModel: SpeedModel? = null

    internal var speedTest: ActionSheet? = null
    internal var downSpeed = 0.0f
    internal var upSpeed = 0.0f


    internal fun resetStart() {
        startText = "开始测速"
        requireView().findViewById<ImageView>(R.id.tv_start).setImageResource(R.drawable.speed_bay)
    }


    override fun initViews() {
        Prefs.put("isFirst", true)
        Prefs.put("isFirst1", true)
        ThemeManager.apply(requireActivity(), requireView().findViewById(R.id.rl_main_top))
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            requireActivity().finish()
        }
        requireView().findViewById<CountingTextView>(R.id.tv_net_type).text = getNetworkType()
        ClickBinder.bind(requireView().findViewById(R.id.tv_start), U30ddu30c2u416u3046u30c2u416u30ddu30ddClosure4(this))
        ClickBinder.bind(requireView().findViewById(R.id.iv_history), NetworkCheckAction(this))
        resetStart()
        DialogHelper.showPermissionTip(requireActivity(), requireView().findViewById(R.id.fl_container))
    }


    internal fun startSpeedTest() {
        requireView().findViewById<CountingTextView>(R.id.tv_nds).animateRange("10", "20")
        requireView().findViewById<CountingTextView>(R.id.tv_nds).duration=2000
        requireView().findViewById<CountingTextView>(R.id.tv_up_speed).animateRange("1.00", "20.00")
        requireView().findViewById<CountingTextView>(R.id.tv_up_speed).duration=2000
        requireView().findViewById<CountingTextView>(R.id.tv_down_speed).animateRange("1", "20")
        requireView().findViewById<CountingTextView>(R.id.tv_down_speed).duration=2000
        speedTest = ViewModelHelper.of(this).get(ActionSheet::class.java)
        speedTest!!.prepare()
        speedModel = SpeedModel()
        speedTest!!.result.observe(this, SpeedResultCallback(this))

    }



    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun getLayoutRes() = R.layout.fragment_speedtest

    override fun initData() {}
}
