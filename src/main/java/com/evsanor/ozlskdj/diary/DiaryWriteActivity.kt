package com.evsanor.ozlskdj.diary

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lf.wifi.stllzs.R
import common.ui.module.diary.bean.FeelBean
import common.ui.module.diary.bean.WeatherBean
import common.ui.module.diary.dialog.FeelDialog
import common.ui.module.diary.dialog.WeatherDialog
import common.utils.click.ClickHelper

class DiaryWriteActivity : AppCompatActivity() {

    // Each click goes through ClickHelper, which runs the action for this activity.
    private fun initClickListeners() {
        findViewById<TextView>(R.id.iv_save).setOnClickListener {
            ClickHelper.doClick(this) {
                saveDiary()
            }
        }

        findViewById<LinearLayout>(R.id.ll_select_weather).setOnClickListener {
            ClickHelper.doClick(this) {
                // A fresh dialog and listener are built on every click, so each selection only
                // updates the field for that open.
                val dialog = WeatherDialog(this)
                dialog.setOnSelectListener(object : WeatherDialog.OnSelectListener {
                    override fun onSelect(bean: WeatherBean) {
                        weatherBean = bean
                        showWeather()
                    }
                })
                dialog.show()
            }
        }

        findViewById<LinearLayout>(R.id.ll_select_feel).setOnClickListener {
            ClickHelper.doClick(this) {
                val dialog = FeelDialog(this)
                dialog.setOnSelectListener(object : FeelDialog.OnSelectListener {
                    override fun onSelect(bean: FeelBean) {
                        feelBean = bean
                        showFeel()
                    }
                })
                dialog.show()
            }
        }

        findViewById<ImageView>(R.id.tv_edit).setOnClickListener {
            ClickHelper.doClick(this) {
                // Switch the diary into edit mode.
                setAlwaysSave(true)
                // Save and both counters appear while delete and the edit button itself are
                // hidden, so this switch can't be triggered twice or the entry deleted mid-edit.
                findViewById<TextView>(R.id.iv_save).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_title_number).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_content_number).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
                findViewById<ImageView>(R.id.tv_edit).visibility = View.GONE
                // Disabled views don't deliver clicks, so enabling the weather and feel rows is
                // what lets their listeners above open the dialogs.
                findViewById<EditText>(R.id.et_title).isEnabled = true
                findViewById<EditText>(R.id.et_content).isEnabled = true
                findViewById<LinearLayout>(R.id.ll_img).isEnabled = true
                findViewById<LinearLayout>(R.id.ll_select_weather).isEnabled = true
                findViewById<LinearLayout>(R.id.ll_select_feel).isEnabled = true
            }
        }
    }
}
