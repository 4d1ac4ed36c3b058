package com.evsanor.ozlskdj.diary

import android.view.View
import app.permission.util.showInterstitialAd
import app.feel.dialog.DeleteDiaryDialog
import app.feature.diary.main.db.DiaryDao

class DeleteClickListener(private val owner: DiaryWriteActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        showInterstitialAd(owner) {
            val dialog = DeleteDiaryDialog(owner)
            val operateListener = object : DeleteDiaryDialog.DeleteListener {
                override fun delete() {
                    if (DiaryWriteActivity.getDiaryBean() != null) {
                        // The second getDiaryBean() call is asserted non-null, so it must still
                        // return the value just checked.
                        DiaryDao.delete(DiaryWriteActivity.getDiaryBean()!!)
                    }
                    // 移除
                    DiaryWriteActivity.getChangeListener()?.track("delete")
                    // Closing runs last, after the delete and tracking steps.
                    owner.finish()
                }
            }
            dialog.listener = operateListener
            dialog.show()
        }
    }
}
