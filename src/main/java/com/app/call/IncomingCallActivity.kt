/*
 * Incoming call screen driven by intent extras. It shows the caller name and number, picks one of
 * four images by style, and can start looping vibration and an asset ringtone. Both buttons only
 * finish the activity, so the vibration and ringtone stop only when onDestroy cancels the vibrator
 * and releases the player.
 */
package com.app.call

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Vibrator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.activity.BaseActivity
import com.lf.wifi.stllzs.R
import java.io.IOException

/**
 * IncomingCallActivity
 */
class IncomingCallActivity : BaseActivity() {

    var vibrator: Vibrator? = null
    var mediaPlayer: MediaPlayer? = null

    override fun getLayoutId(): Int = R.layout.activity_call

    override fun initData() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // 拿到电话弹窗界面对应控件的数据
        findViewById<TextView>(R.id.tv_people).text = intent.getStringExtra("people")
        findViewById<TextView>(R.id.tv_number).text = intent.getStringExtra("number")
        if (intent.getBooleanExtra("vibration", false)) {
            vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            // The pattern waits 0 ms, vibrates 1000 ms and pauses 1000 ms; repeat index 0 loops it
            // until cancel is called in onDestroy.
            vibrator?.vibrate(longArrayOf(0, 1000, 1000), 0)
        }
        if (intent.getBooleanExtra("voice", false)) {
            playRingtone()
        }
        // Style values other than 1 to 4, including the default 0, leave the layout's image
        // unchanged.
        when (intent.getIntExtra("style", 0)) {
            1 -> findViewById<ImageView>(R.id.iv_style).setImageResource(R.mipmap.activity_call_1)
            2 -> findViewById<ImageView>(R.id.iv_style).setImageResource(R.mipmap.activity_call_2)
            3 -> findViewById<ImageView>(R.id.iv_style).setImageResource(R.mipmap.activity_call_3)
            4 -> findViewById<ImageView>(R.id.iv_style).setImageResource(R.mipmap.activity_call_4)
        }
        findViewById<LinearLayout>(R.id.ll_call_refuse).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.ll_call_accept).setOnClickListener { finish() }

    }

    /***
     * Play Ringtone
     */
    fun playRingtone() {
        try {
            val afd: AssetFileDescriptor = assets.openFd("ring.aac")
            mediaPlayer = MediaPlayer()
            // use closes the asset descriptor once setDataSource returns; the player does not need
            // it open afterwards.
            afd.use { mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length) }
            mediaPlayer?.prepare()
            mediaPlayer?.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /***
     * Stop Ringtone
     */
    fun stopRingtone() {
        if (!isRinging()) return
        mediaPlayer?.pause()
    }

    /**
     * 判断是否在响铃
     */
    fun isRinging(): Boolean {
        return mediaPlayer != null && mediaPlayer!!.isPlaying
    }

    /***
     *  Destroy
     */
    override fun onDestroy() {
        super.onDestroy()
        vibrator?.run {
            cancel()
            vibrator = null
        }
        if (isRinging()) {
            stopRingtone()
        }
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
