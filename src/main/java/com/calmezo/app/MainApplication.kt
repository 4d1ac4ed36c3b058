/*
 * Sets up the app process. It stores itself in the companion's ContextHolder, then replaces any
 * running Koin container with one holding the repository and view-model modules. It starts the
 * analytics SDK only when AgreementStore reports agreement. getContext reads the holder, so it has
 * a value only after onCreate has run.
 */
package com.calmezo.app

import android.app.Application
import android.content.Context
import app.agreement.store.AgreementStore
import app.callback.settings.ChannelUtil
import app.config.routes.RepositoryModuleDeclaration
import app.config.dsl.ViewModelModuleDeclaration
import com.umeng.commonsdk.UMConfigure
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        holder.context = this
        stopKoin() // 每个 Application 实例一个新容器
        startKoin {
            androidContext(this@MainApplication)
            modules(module(moduleDeclaration = RepositoryModuleDeclaration) + module(moduleDeclaration = ViewModelModuleDeclaration))
        }
        if (AgreementStore.isAgreed()) {
            initSdk()
        }
    }

    /** 用户同意隐私协议后初始化统计 SDK */
    fun initSdk() {
        // The channel name comes from ChannelUtil; the app key and push secret are passed as null.
        UMConfigure.init(this, null, ChannelUtil.getChannelName(this), UMConfigure.DEVICE_TYPE_PHONE, null)
    }

    companion object {
        @JvmField
        val holder = ContextHolder()

        @JvmStatic
        fun getContext(): Context = holder.context
    }
}
