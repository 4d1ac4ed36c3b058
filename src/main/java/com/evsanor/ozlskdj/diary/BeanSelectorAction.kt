/*
 * Shows an image picker sheet when invoked and hands the picked ImageItem to DiaryWriteActivity
 * through the owner's activity.
 */
package com.evsanor.ozlskdj.diary

import app.feel.dialog.ImagePickerSheet
import app.feel.dialog.ImageItem

class BeanSelectorAction(private val owner: ImageClickListener) : () -> Unit {

    override fun invoke() {
        showSelector()
    }

    private fun showSelector() {
        val imagePickerSheet = ImagePickerSheet(owner.activity)
        imagePickerSheet.setOnImageClickListener(object : ImagePickerSheet.OnImageClickListener {
            override fun onImageClick(bean: ImageItem) {
                DiaryWriteActivity.setImage(owner.activity, bean)
                // Runs after setImage on every pick, so the refresh follows the newly stored item.
                DiaryWriteActivity.onImageRefresh(owner.activity)
            }
        })
        imagePickerSheet.show()
    }
}
