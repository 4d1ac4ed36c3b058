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
import com.evsanor.ozlskdj.diary.util.DateUtils as FeedbackRepository
import app.feature.diary.main.db.DiaryDao
import app.feature.diary.main.bean.DiaryBean as DiaryEntry
import app.permission.util.DialogHelper.visible as runWithPermission
import com.evsanor.ozlskdj.diary.CalendarActivity
import com.evsanor.ozlskdj.diary.DiaryWriteActivity as DiaryEditor
import com.lf.wifi.stllzs.R

class CalendarFragment : BaseFragment() {
    private val pages: IntArray? = FeedbackRepository.today()

    override fun getLayoutId(): Int {
        return 2131427402
    }

    override fun initViews() {
        val context = requireActivity()
        ThemeManager.applyTheme(context, requireView().findViewById<RelativeLayout>(R.id.rl_diary_top))
        val ivCal: ImageView = requireView().findViewById(R.id.iv_cal)
        ClickBinder.bind(ivCal, object : ClickBinder.ActionCallback {
            override fun onAction() {
                runWithPermission(requireActivity()) {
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
                runWithPermission(requireActivity()) {
                    val hasDiyCount = DiaryDao.getAll().filter {
                        it.date.contentEquals(pages)
                    }

                    if (hasDiyCount.size >= 5) {
                        Toast.makeText(requireActivity(), "同一天内，最多可写5篇日记", Toast.LENGTH_SHORT).show()
                        return@runWithPermission
                    }

                    DiaryEditor.Launcher.launch(
                        requireActivity(),
                        DiaryEntry(date = pages)
                    )
                }
            }
        })
    }

    override fun loadData() {
        requireView().findViewById<TextView>(R.id.tv_date).text = "${pages!![1]}/${pages!![2]}日"
        requireView().findViewById<TextView>(R.id.tv_week).text =
            DateUtils.getWeekday(pages!![0], pages!![1], pages!![2])
        requireView().findViewById<TextView>(R.id.tv_nyr).text =
            "${pages!![0]}年${pages!![1]}月${pages!![2]}日"
    }

}
