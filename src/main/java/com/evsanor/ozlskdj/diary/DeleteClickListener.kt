package com.evsanor.ozlskdj.diary

import android.view.View
import app.base.ui.ActionSheet
import app.module.diary.page.dialog.FeedbackRepository
import app.module.diary.page.helper.FeelDialog

class DeleteClickListener(private val owner: DiaryWriteActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        ActionSheet.visible(owner) {
            val dialog = FeedbackRepository(owner)
            val operateListener = object : FeedbackRepository.OperateListener {
                override fun delete() {
                    if (DiaryWriteActivity.getFeedback() != null) {
                        // The second getFeedback() call is asserted non-null, so it must still
                        // return the value just checked.
                        FeelDialog.compactPreset.applyPreset(DiaryWriteActivity.getFeedback()!!)
                    }
                    // 移除
                    DiaryWriteActivity.getAnalytics()?.track("delete")
                    // Closing runs last, after the preset and tracking steps.
                    owner.finish()
                }
            }
            dialog.operateListener = operateListener
            dialog.show()
        }
    }
}
