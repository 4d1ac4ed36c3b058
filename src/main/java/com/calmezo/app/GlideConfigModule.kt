/*
 * Sets Glide's app-wide default request options at startup. applyOptions picks a decode format
 * based on whether the device reports low RAM. applyDecodeFormat puts that format, with hardware
 * bitmaps disallowed, on one RequestOptions and installs it as the builder's default.
 */
package com.calmezo.app

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@GlideModule
class GlideConfigModule : AppGlideModule() {
    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val options = RequestOptions()
        // 设置默认图片解码格式：低内存设备使用 RGB_565
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Low-RAM devices get RGB_565, which stores two bytes per pixel instead of four for
        // ARGB_8888, so it halves bitmap memory.
        val defaultOptions = if (activityManager.isLowRamDevice)
            DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888
        applyDecodeFormat(options, defaultOptions, builder)
    }

    @SuppressLint("CheckResult")
    fun applyDecodeFormat(
        options: RequestOptions,
        defaultOptions: DecodeFormat,
        builder: GlideBuilder
    ) {
        // 设置解码格式
        options.format(defaultOptions)
        // 设置默认图片解码禁用硬件位图
        options.disallowHardwareConfig()
        // 设置默认Options
        builder.setDefaultRequestOptions(options)
    }

    /**
     * Returning false stops Glide from also scanning the manifest for modules.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
