/*
 * Shows today's date on a diary home screen and offers two tapped actions that each run after an
 * interstitial ad: opening the calendar screen and writing a new diary entry. The date is read
 * once into today. The write action uses it both to count existing entries and to date the new
 * one. loadData formats it into three labels.
 */
package app.calendar

import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.callback.settings.ClickBinder
import app.callback.settings.DateUtils
import app.callback.settings.ThemeManager
import app.speedtest.ui.base.BaseFragment
import com.evsanor.ozlskdj.diary.util.DateUtils as DiaryDateUtils
import app.feature.diary.main.db.DiaryDao
import app.feature.diary.main.bean.DiaryBean
import app.permission.util.showInterstitialAd
import com.evsanor.ozlskdj.diary.CalendarActivity
import com.evsanor.ozlskdj.diary.DiaryWriteActivity
import com.lf.wifi.stllzs.R

class CalendarFragment : BaseFragment() {
    /**
     * Computed once when the fragment is constructed, so every later use sees the same values;
     * loadData reads index 0 as year, 1 as month and 2 as day.
     */
    private val today: IntArray? = DiaryDateUtils.today()

    override fun getLayoutId(): Int {
        return R.layout.fragment_calendar
    }

    override fun initViews() {
        val context = requireActivity()
        ThemeManager.applyTitleBar(context, requireView().findViewById<RelativeLayout>(R.id.rl_diary_top))
        val ivCal: ImageView = requireView().findViewById(R.id.iv_cal)
        ClickBinder.bind(ivCal, object : ClickBinder.ActionCallback {
            override fun onAction() {
                showInterstitialAd(requireActivity()) {
                    requireActivity().startActivity(
                        Intent(
                            requireActivity(),
                            CalendarActivity::class.java
                        )
                    )
                }
            }
        })
        val tvWriteRj: TextView = requireView().findViewById(R.id.tv_write_rj)
        ClickBinder.bind(tvWriteRj, object : ClickBinder.ActionCallback {
            override fun onAction() {
                showInterstitialAd(requireActivity()) {
                    // Loads every stored entry and keeps those whose date array matches today
                    // element by element. For example, four matches still allow a fifth entry,
                    // while five trigger the limit below.
                    val hasDiyCount = DiaryDao.getAll().filter {
                        it.date.contentEquals(today)
                    }

                    if (hasDiyCount.size >= 5) {
                        Toast.makeText(requireActivity(), "同一天内，最多可写5篇日记", Toast.LENGTH_SHORT).show()
                        // Returns only from the ad callback lambda, so the write screen is not
                        // launched.
                        return@showInterstitialAd
                    }

                    // The new entry carries today's array as its date, so it counts toward the
                    // limit on the next tap.
                    DiaryWriteActivity.Launcher.launch(
                        requireActivity(),
                        DiaryBean(date = today)
                    )
                }
            }
        })
    }

    override fun loadData() {
        // The three labels expect today to be non-null.
        requireView().findViewById<TextView>(R.id.tv_date).text = "${today!![1]}/${today!![2]}日"
        requireView().findViewById<TextView>(R.id.tv_week).text =
            DateUtils.getWeekday(today!![0], today!![1], today!![2])
        requireView().findViewById<TextView>(R.id.tv_nyr).text =
            "${today!![0]}年${today!![1]}月${today!![2]}日"
    }

}
