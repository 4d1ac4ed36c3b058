package app.calendar

import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.callback.settings.ClickBinder
import app.callback.settings.DateUtils
import app.callback.settings.ThemeManager
import app.diary.ui.base.BaseFragment
import app.diary.ui.calendar.data.FeedbackRepository
import app.diary.ui.calendar.data.FeelDialog
import app.diary.ui.calendar.model.DiaryEntry
import app.permission.util.runWithPermission
import com.evsanor.ozlskdj.diary.CalendarActivity
import com.app.shell.diary.DiaryEditor
import com.lf.wifi.stllzs.R

class CalendarFragment : BaseFragment() {
    private val pages: IntArray? = FeedbackRepository.getTodayDate()

    override fun getLayoutId(): Int {
        return 2131427402
    }

    override fun initEvents() {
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
                    val hasDiyCount = FeelDialog.getItems().filter {
                        it.date.contentEquals(pages)
                    }

                    if (hasDiyCount.size >= 5) {
                        Toast.makeText(requireActivity(), "同一天内，最多可写5篇日记", Toast.LENGTH_SHORT).show()
                        return@runWithPermission
                    }

                    DiaryEditor.Launcher.start(
                        requireActivity(),
                        DiaryEntry(date = pages)
                    )
                }
            }
        })
    }

    override fun initData() {
        requireView().findViewById<TextView>(R.id.tv_date).text = "${pages!![1]}/${pages!![2]}日"
        requireView().findViewById<TextView>(R.id.tv_week).text =
            DateUtils.getWeekday(pages!![0], pages!![1], pages!![2])
        requireView().findViewById<TextView>(R.id.tv_nyr).text =
            "${pages!![0]}年${pages!![1]}月${pages!![2]}日"
    }

}
