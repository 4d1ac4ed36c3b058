/*
 * Shows one diary entry either read-only or editable, and writes it back through DiaryDao. launch
 * stores the bean and listener in the companion and then starts the activity; initData reads that
 * shared bean to pick the mode. An id of 0 means a new entry, and any other id opens the entry
 * read-only until the edit button sets alwaysSave. The weather, mood and cover dialogs fill the
 * weather, feel and image fields, and the refresh methods copy those fields to the views. On save,
 * the form text and the three fields are copied into the same shared bean, stored, reported to the
 * listener as "add", and the page closes.
 */
package com.evsanor.ozlskdj.diary

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.callback.settings.ClickBinder
import app.callback.settings.DateUtils
import app.callback.settings.Settings
import app.callback.settings.ThemeManager
import app.feature.diary.main.bean.DiaryBean
import app.calendar.adapter.FeelItem
import app.calendar.weather.WeatherItem
import app.feature.diary.main.db.DiaryDao
import app.feel.dialog.ExitConfirmDialog
import app.feel.dialog.FeelDialog
import app.feel.dialog.ImageItem
import app.feel.dialog.WeatherDialog
import app.feature.diary.main.listener.DiaryChangeListener
import app.permission.util.loadAd
import app.permission.util.showInterstitialAd
import com.lf.wifi.stllzs.R
import com.app.activity.BaseActivity

/**
 * 日记写入页面
 * 支持封面设置、标题与内容编辑、天气及心情标记
 */
class DiaryWriteActivity : BaseActivity() {

    /**
     * Stays null until a weather is picked or a stored diary is loaded; while it is null,
     * refreshWeather leaves the default look untouched.
     */
    private var weather: WeatherItem? = null
    private var feel: FeelItem? = null
    private var image: ImageItem? = null
    private var title: String = ""
    private var content: String = ""
    /** 日期数组，索引0-年、1-月、2-日 */
    private var date: IntArray? = null
    /** 为 true 时保存与退出按新建日记的流程处理 */
    private var alwaysSave = false
    /**
     * Id given to the bean on submit: the loaded diary's own id, or for a new diary the number
     * chosen in initData.
     */
    private var diaryId = 0

    /** 拦截返回键，走退出确认流程 */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed here so that leaving always goes through confirmExit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // Each click goes through showInterstitialAd, which runs the action for this activity.
    private fun initClickListeners() {
        findViewById<LinearLayout>(R.id.ll_select_weather).setOnClickListener {
            showInterstitialAd(this) {
                val dialog = WeatherDialog(this)
                dialog.listener = object : WeatherDialog.WeatherListener {
                    override fun onSelected(bean: WeatherItem) {
                        weather = bean
                        refreshWeather()
                    }
                }
                dialog.show()
            }
        }

        findViewById<LinearLayout>(R.id.ll_select_feel).setOnClickListener {
            showInterstitialAd(this) {
                val dialog = FeelDialog(this)
                dialog.setListener(object : FeelDialog.OnFeelSelectedListener {
                    override fun onFeelSelected(bean: FeelItem) {
                        feel = bean
                        refreshFeel()
                    }
                })
                dialog.show()
            }
        }

        findViewById<ImageView>(R.id.tv_edit).setOnClickListener {
            showInterstitialAd(this) {
                // Switch the diary into edit mode.
                alwaysSave = true
                // Mirrors the new-diary branch of initData, so the page then behaves like a fresh
                // entry while keeping the loaded id and the filled-in fields.
                findViewById<TextView>(R.id.iv_save).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_title_number).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_content_number).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
                findViewById<ImageView>(R.id.tv_edit).visibility = View.GONE
                findViewById<EditText>(R.id.et_title).isEnabled = true
                findViewById<EditText>(R.id.et_content).isEnabled = true
                findViewById<LinearLayout>(R.id.ll_img).isEnabled = true
                findViewById<LinearLayout>(R.id.ll_select_weather).isEnabled = true
                findViewById<LinearLayout>(R.id.ll_select_feel).isEnabled = true
            }
        }
    }

    /** 同步天气选中态到UI */
    private fun refreshWeather() {
        // A selection is needed before anything is drawn, so the row keeps its empty style until a
        // weather is set.
        if (weather == null) return
        findViewById<LinearLayout>(R.id.ll_select_weather)
            .setBackgroundResource(2131165371)
        findViewById<ImageView>(R.id.iv_add_weather)
            .setImageResource(weather!!.imageRes)
        findViewById<TextView>(R.id.tv_add_weather)
            .text = weather!!.name
        findViewById<TextView>(R.id.tv_add_weather)
            .setTextColor(Color.parseColor("#333333"))
    }

    private fun getDiaryId(): Int {
        // Last id handed out to a new diary, kept in Settings under "diary_id"; setDiaryId writes
        // it back.
        return Settings.getInt("diary_id")
    }

    /** 保存日记，新建或编辑状态下先校验标题与内容 */
    private fun saveDiary() {
        // A diary whose id is not 0 is shown read-only. Save then hands off to showInterstitialAd
        // and returns before any title or content check.
        if ((diaryBean == null || diaryBean?.id != 0) && !alwaysSave) {
            // In read-only mode initData hides the save button, so this branch passes an
            // OperateDialogAction to showInterstitialAd instead of saving.
            showInterstitialAd(this, OperateDialogAction(this))
            return
        }

        val titleText = findViewById<EditText>(R.id.et_title)
        // Both fields are checked here as well as in the text watchers; an empty title ends the
        // save with a toast before the content is looked at.
        if (TextUtils.isEmpty(titleText.text.toString())) {
            Toast.makeText(this, "请编辑日记标题", Toast.LENGTH_SHORT).show()
            return
        }

        val contentText = findViewById<EditText>(R.id.et_content)
        if (TextUtils.isEmpty(contentText.text.toString())) {
            Toast.makeText(this, "请编辑日记内容", Toast.LENGTH_SHORT).show()
            return
        }

        // The diary is written once showInterstitialAd lets the save through.
        showInterstitialAd(this) {
            submitDiary()
        }
    }

    /** 同步心情选中态到UI */
    private fun refreshFeel() {
        if (feel == null) return
        findViewById<LinearLayout>(R.id.ll_select_feel)
            .setBackgroundResource(2131165371)
        findViewById<ImageView>(R.id.iv_add_feel)
            .setImageResource(feel!!.imageRes)
        findViewById<TextView>(R.id.tv_add_feel)
            .text = feel!!.name
        findViewById<TextView>(R.id.tv_add_feel)
            .setTextColor(Color.parseColor("#333333"))
    }

    /** 同步封面选中态到UI */
    private fun refreshImage() {
        if (image == null) return
        // The background is cleared and the placeholder hidden, so that only the chosen cover
        // shows.
        findViewById<LinearLayout>(R.id.ll_img).setBackgroundResource(0)
        findViewById<LinearLayout>(R.id.ll_default).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_select).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_select).setImageResource(image!!.imageRes)
    }

    private fun setDiaryId(id: Int) {
        // Called only for new diaries: if the new diary got id 6, the next new diary starts from 6
        // + 1 = 7.
        Settings.put("diary_id", id)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val layout = findViewById<RelativeLayout>(R.id.rl_write_top)
        ThemeManager.applyTitleBar(this, layout)

        ThemeManager.setStatusBar(this, true)

        // Both flags are set to true every time the page is built, whatever the mode.
        Settings.put("isFirst", true)
        Settings.put("isFirst4", true)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                confirmExit()
            }
        })

        ClickBinder.bind(findViewById<TextView>(R.id.iv_save), object : ClickBinder.ActionCallback {
            override fun onAction() {
                saveDiary()
            }
        })

        // ImageClickListener receives this activity; the companion's setImage and onImageRefresh
        // are the only ways from outside the class into image and refreshImage.
        findViewById<LinearLayout>(R.id.ll_img).setOnClickListener(ImageClickListener(this))
        initClickListeners()

        findViewById<EditText>(R.id.et_title).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The counter only displays the length; for a title "Trip" it shows "4/20".
                findViewById<TextView>(R.id.tv_title_number)
                    .setText(findViewById<EditText>(R.id.et_title).text.length.toString() + "/20")

                // Save is enabled only while both fields hold text, and the content watcher
                // repeats the same check because either field may be the last one to change.
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_title)
                        .text.toString())
                    && !TextUtils.isEmpty(findViewById<EditText>(R.id.et_content)
                        .text.toString())
                ) {
                    findViewById<TextView>(R.id.iv_save).isEnabled = true
                } else {
                    findViewById<TextView>(R.id.iv_save).isEnabled = false
                }
            }
        })

        findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_content_number)
                    .setText(findViewById<EditText>(R.id.et_content).text.length.toString() + "/800")

                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_title)
                        .text.toString())
                    && !TextUtils.isEmpty(findViewById<EditText>(R.id.et_content)
                        .text.toString())
                ) {
                    findViewById<TextView>(R.id.iv_save).isEnabled = true
                } else {
                    findViewById<TextView>(R.id.iv_save).isEnabled = false
                }
            }
        })

        // DeleteClickListener receives this activity and reaches the bean through the companion
        // accessors.
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener(DeleteClickListener(this))

        val container = findViewById<FrameLayout>(R.id.fl_a_container)
        // The ad is loaded into its own container once the rest of the page is wired.
        loadAd(this, container)
    }

    /** 退出确认，已填写标题与内容时弹窗确认 */
    private fun confirmExit() {
        // In read-only mode nothing can have been typed, so the page closes without asking.
        if ((diaryBean == null || diaryBean?.id != 0) && !alwaysSave) {
            finish()
            return
        }

        // Both fields must be filled; with only a title typed, the page closes at once without the
        // dialog.
        val isEdited = !TextUtils.isEmpty(findViewById<EditText>(R.id.et_title).text.toString())
                && !TextUtils.isEmpty(findViewById<EditText>(R.id.et_content).text.toString())

        if (!isEdited) {
            finish()
            return
        }

        // The dialog closes the page only through onExit; any other choice leaves the page open.
        val dialog = ExitConfirmDialog(this)
        dialog.setOnClickListener(object : ExitConfirmDialog.ActionListener {
            override fun onExit() {
                finish()
            }
        })
        dialog.show()
    }

    override fun initData() {
        // A missing bean or a nonzero id selects read-only mode, the same test that saveDiary and
        // confirmExit use.
        if (diaryBean == null || diaryBean?.id != 0) {
            findViewById<TextView>(R.id.iv_save).visibility = View.GONE
            findViewById<TextView>(R.id.tv_title_number).visibility = View.GONE
            findViewById<TextView>(R.id.tv_content_number).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.tv_edit).visibility = View.VISIBLE
            diaryId = diaryBean?.id ?: 0
            date = diaryBean?.date
            title = diaryBean?.title ?: ""
            content = diaryBean?.content ?: ""
            // Missing weather, mood or cover values are replaced by fixed defaults, so the refresh
            // calls below always have something to draw.
            weather = if (diaryBean?.weather != null) diaryBean?.weather else WeatherItem(2131492969, "晴天")
            feel = if (diaryBean?.feel != null) diaryBean?.feel else FeelItem(2131492909, "幸福")
            image = if (diaryBean?.image != null) diaryBean?.image else ImageItem(2131492886)

            // The fields are filled before the refresh calls and before the inputs are disabled,
            // so a stored diary shows in full even though it cannot be changed.
            findViewById<EditText>(R.id.et_title).setText(title)
            findViewById<EditText>(R.id.et_content).setText(content)
            refreshWeather()
            refreshFeel()
            refreshImage()

            // These stay disabled until the edit button re-enables them.
            findViewById<EditText>(R.id.et_title).isEnabled = false
            findViewById<EditText>(R.id.et_content).isEnabled = false
            findViewById<LinearLayout>(R.id.ll_img).isEnabled = false
            findViewById<LinearLayout>(R.id.ll_select_weather).isEnabled = false
            findViewById<LinearLayout>(R.id.ll_select_feel).isEnabled = false
        } else {
            findViewById<TextView>(R.id.iv_save).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_title_number).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_content_number).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
            findViewById<ImageView>(R.id.tv_edit).visibility = View.GONE
            // With no stored diaries the id restarts at 1 whatever the counter holds; with entries
            // present and a counter of 5, the new id is 6.
            diaryId = if (DiaryDao.getAll().size == 0) 1 else getDiaryId() + 1
            // A new diary keeps whatever date the caller put into the bean.
            date = diaryBean?.date
        }

        // date must hold at least three entries here, since index 1 gives the month label, index 2
        // the day, and all three feed the weekday; a month value of m shows as "/m月".
        findViewById<TextView>(R.id.tv_date).text = "/" + date!![1] + "月"
        findViewById<TextView>(R.id.tv_date1).text = date!![2].toString()
        findViewById<TextView>(R.id.tv_week).text = DateUtils.getWeekday(date!![0], date!![1], date!![2])
    }

    /** 写入数据、保存日记并关闭页面 */
    private fun submitDiary() {
        // A new diary's id is stored first, so the next new diary counts on from this one.
        if (diaryBean?.id == 0) setDiaryId(diaryId)
        // The id test above must run before this line overwrites the id, or a new diary would
        // never advance the stored counter.
        diaryBean?.id = diaryId
        diaryBean?.date = date
        diaryBean?.title = findViewById<EditText>(R.id.et_title).text.toString()
        diaryBean?.content = findViewById<EditText>(R.id.et_content).text.toString()
        diaryBean?.weather = weather
        diaryBean?.feel = feel
        diaryBean?.image = image
        // The shared bean is changed in place and then saved; a null bean skips the save, but the
        // page still closes.
        diaryBean?.let { DiaryDao.save(it) }
        // "add" is sent for new and edited diaries alike, and nothing is sent when launch was
        // given no listener.
        changeListener?.onChanged("add")
        finish()
    }

    override fun getLayoutId(): Int {
        return 2131427371
    }

    companion object Launcher {
        /** 编辑中的日记对象 */
        private var diaryBean: DiaryBean? = null
        /**
         * Set by launch; stays null when no listener is passed.
         */
        private var changeListener: DiaryChangeListener? = null

        // read and set by the writer's listeners
        fun getDiaryBean() = diaryBean
        fun getChangeListener() = changeListener
        /**
         * These let code outside the class reach the private alwaysSave, image and refreshImage of
         * a running page.
         */
        fun setAlwaysSave(activity: DiaryWriteActivity, alwaysSave: Boolean) { activity.alwaysSave = alwaysSave }
        fun setImage(activity: DiaryWriteActivity, image: ImageItem) { activity.image = image }
        fun onImageRefresh(activity: DiaryWriteActivity) = activity.refreshImage()

        fun launch(activity: Activity, diaryBean: DiaryBean, listener: DiaryChangeListener? = null) {
            // Both values are static, so they must be set before startActivity, and a later launch
            // replaces them for any page that is still open.
            Launcher.diaryBean = diaryBean
            changeListener = listener
            activity.startActivity(Intent(activity, DiaryWriteActivity::class.java))
        }
    }
}
