package com.evsanor.ozlskdj.diary

import android.view.View
import app.permission.util.PermissionUtil as ActionSheet
import app.feel.dialog.ItemConfig as FeedbackRepository
import app.feature.diary.main.db.DiaryDao

class DeleteClickListener(private val owner: DiaryWriteActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        ActionSheet.loadInter(owner) {
            val dialog = FeedbackRepository(owner)
            val operateListener = object : FeedbackRepository.DeleteListener {
                override fun delete() {
                    if (DiaryWriteActivity.diaryBean != null) {
                        // The second diaryBean read is asserted non-null, so it must still
                        // return the value just checked.
                        DiaryDao.delete(DiaryWriteActivity.diaryBean!!)
                    }
                    // 移除
                    DiaryWriteActivity.analytics?.onChanged("delete")
                    // Closing runs last, after the preset and tracking steps.
                    owner.finish()
                }
            }
            dialog.listener = operateListener
            dialog.show()
        }
    }
}
