package com.evsanor.ozlskdj.diary

import android.view.View
import app.permission.util.DialogHelper as ActionSheet
import app.feel.dialog.DeleteDiaryDialog as FeedbackRepository
import app.feature.diary.main.db.DiaryDao

class DeleteClickListener(private val owner: DiaryWriteActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        ActionSheet.visible(owner) {
            val dialog = FeedbackRepository(owner)
            val operateListener = object : FeedbackRepository.DeleteListener {
                override fun delete() {
                    if (DiaryWriteActivity.getFeedback() != null) {
                        // The second getFeedback() call is asserted non-null, so it must still
                        // return the value just checked.
                        DiaryDao.delete(DiaryWriteActivity.getFeedback()!!)
                    }
                    // 移除
                    DiaryWriteActivity.getAnalytics()?.track("delete")
                    // Closing runs last, after the preset and tracking steps.
                    owner.finish()
                }
            }
            dialog.listener = operateListener
            dialog.show()
        }
    }
}
