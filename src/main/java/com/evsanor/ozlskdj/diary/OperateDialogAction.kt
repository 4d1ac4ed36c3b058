/*
 * Shows an OperateDialog when invoked and handles its two choices, each only inside the callback
 * passed to showInterstitialAd. Delete removes the current diary bean through DiaryDao if one
 * exists, tracks "delete" and finishes the activity. Edit turns the screen from read-only to
 * editable by changing view visibility and enabling inputs.
 */
package com.evsanor.ozlskdj.diary

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.permission.util.showInterstitialAd
import app.feel.dialog.OperateDialog
import app.feature.diary.main.db.DiaryDao
import com.lf.wifi.stllzs.R

class OperateDialogAction(private val owner: DiaryWriteActivity) : () -> Unit {

    override fun invoke() {
        showOperateDialog()
    }

    private fun showOperateDialog() {
        val dialog = OperateDialog(owner)
        val operateListener = object : OperateDialog.Listener {
            override fun onDelete() {
                // The delete steps sit inside the interstitial callback, so nothing is removed or
                // tracked until that callback runs.
                showInterstitialAd(owner) {
                    // Same delete steps as DeleteClickListener, but run inside showInterstitialAd
                    // after the choice rather than around the dialog.
                    if (DiaryWriteActivity.getDiaryBean() != null) {
                        DiaryDao.delete(DiaryWriteActivity.getDiaryBean()!!)
                    }
                    // 移除
                    DiaryWriteActivity.getChangeListener()?.track("delete")
                    owner.finish()
                }
            }

            override fun onEdit() {
                showInterstitialAd(owner) {
                    // Passes true to setAlwaysSave before the view changes below.
                    DiaryWriteActivity.setAlwaysSave(owner, true)
                    val ivSave = owner.findViewById<TextView>(R.id.iv_save)
                    // The save control and the title and content counters become visible, while
                    // the delete and edit controls are hidden with GONE so they take no layout
                    // space.
                    ivSave.visibility = View.VISIBLE
                    val tvTitleNumber = owner.findViewById<TextView>(R.id.tv_title_number)
                    tvTitleNumber.visibility = View.VISIBLE
                    val tvContentNumber = owner.findViewById<TextView>(R.id.tv_content_number)
                    tvContentNumber.visibility = View.VISIBLE
                    val ivDelete = owner.findViewById<ImageView>(R.id.iv_delete)
                    ivDelete.visibility = View.GONE
                    val tvEdit = owner.findViewById<ImageView>(R.id.tv_edit)
                    tvEdit.visibility = View.GONE
                    val et_title = owner.findViewById<EditText>(R.id.et_title)
                    // Enables the title and content fields and the image, weather and feel rows so
                    // they can take input in edit mode.
                    et_title.isEnabled = true
                    val et_content = owner.findViewById<EditText>(R.id.et_content)
                    et_content.isEnabled = true
                    val ll_img = owner.findViewById<LinearLayout>(R.id.ll_img)
                    ll_img.isEnabled = true
                    val ll_select_weather = owner.findViewById<LinearLayout>(R.id.ll_select_weather)
                    ll_select_weather.isEnabled = true
                    val ll_select_feel = owner.findViewById<LinearLayout>(R.id.ll_select_feel)
                    ll_select_feel.isEnabled = true
                }
            }
        }
        // The listener is set before show(), so either choice in the dialog reaches it.
        dialog.setListener(operateListener)
        dialog.show()
    }
}
