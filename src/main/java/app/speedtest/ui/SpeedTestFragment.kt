/*
 * Drives a speed test screen: setup binds the back, start and history controls, shows the network
 * type, sets the start image and loads an ad into a container. Starting a test animates three
 * counters, obtains a fragment-scoped view model, starts it and attaches a new results observer
 * built from this fragment. The internal speed, progress and model fields are visible to the
 * action and callback objects that receive this fragment. Pending handler work is cleared when the
 * fragment is destroyed.
 */
package app.speedtest.ui

import android.os.Handler
import android.view.View
import android.widget.ImageView
import app.callback.settings.ClickBinder
import app.callback.settings.Settings
import app.callback.settings.ThemeManager
import app.callback.settings.getNetworkType
import app.permission.util.loadAd
import app.net.speed.model.SpeedModel
import app.net.speed.test.SpeedTestViewModel
import app.speedtest.ui.base.BaseFragment
import com.zenrerel.CountingTextView
import com.lf.wifi.stllzs.R
import androidx.lifecycle.ViewModelProviders

class SpeedTestFragment : BaseFragment() {

    internal val handler = Handler()
    internal var startText = "开始测速"

    internal var speedModel: SpeedModel? = null

    internal var speedTest: SpeedTestViewModel? = null
    internal var downSpeed = 0.0f
    internal var upSpeed = 0.0f
    internal var progressFrom = 0f
    internal var progressTo = 0f


    internal fun resetStart() {
        startText = "开始测速"
        requireView().findViewById<ImageView>(R.id.tv_start).setImageResource(R.drawable.speed_bay)
    }


    override fun initViews() {
        // Both flags are set to true on every setup, whatever they held before.
        Settings.put("isFirst", true)
        Settings.put("isFirst1", true)
        ThemeManager.applyTitleBar(requireActivity(), requireView().findViewById(R.id.rl_main_top))
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            requireActivity().finish()
        }
        requireView().findViewById<CountingTextView>(R.id.tv_net_type).text = getNetworkType()
        ClickBinder.bind(requireView().findViewById(R.id.tv_start), StartButtonAction(this))
        ClickBinder.bind(requireView().findViewById(R.id.iv_history), OpenSpeedHistoryAction(this))
        resetStart()
        loadAd(requireActivity(), requireView().findViewById(R.id.fl_container))
    }


    /**
     * Returns null once the fragment has no view, where requireView would throw instead.
     */
    internal fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    // the ring turns like the speed screen's needle: 2.5 degrees per MB/s
    internal fun animateTo(speed: Float) {
        // For example, a speed of 40 gives a target of 100.
        progressTo = speed * 2.5f
    }

    internal fun updateProgressRing(progress: Float) {
        progressFrom = progress
    }

    internal fun startSpeedTest() {
        requireView().findViewById<CountingTextView>(R.id.tv_nds).animateRange("10", "20")
        requireView().findViewById<CountingTextView>(R.id.tv_nds).duration=2000
        requireView().findViewById<CountingTextView>(R.id.tv_up_speed).animateRange("1.00", "20.00")
        requireView().findViewById<CountingTextView>(R.id.tv_up_speed).duration=2000
        requireView().findViewById<CountingTextView>(R.id.tv_down_speed).animateRange("1", "20")
        requireView().findViewById<CountingTextView>(R.id.tv_down_speed).duration=2000
        // ViewModelProviders.of(this) scopes the view model to this fragment, so repeated starts
        // reuse the same instance while the fragment lives.
        speedTest = ViewModelProviders.of(this).get(SpeedTestViewModel::class.java)
        speedTest!!.start()
        speedModel = SpeedModel()
        // Observers owned by this fragment are cleared first, so starting again does not leave a
        // second callback on the same results.
        speedTest!!.observeResults().removeObservers(this)
        speedTest!!.observeResults().observe(this, SpeedResultCallback(this))

    }



    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message on this handler, so none runs
        // after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun getLayoutId() = R.layout.fragment_speedtest

    override fun loadData() {}
}
