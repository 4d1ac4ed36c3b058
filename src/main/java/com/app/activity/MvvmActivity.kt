/*
 * Extends the base initialization so the view model is created and its observers are registered
 * before initViews and initData run. Those steps can therefore use viewModel.
 */
package com.app.activity

import android.os.Bundle
import com.dramenia.base.viewmodel.BaseViewModel

/**
 * MvvmActivity
 *
 * Creates the view model before the activity is initialized.
 */
abstract class MvvmActivity<VM : BaseViewModel> : BaseActivity() {
    lateinit var mViewModel: VM
    val viewModel: VM get() = mViewModel

    override fun initialize(savedInstanceState: Bundle?) {
        mViewModel = createViewModel()
        observeData()
        super.initialize(savedInstanceState)
    }

    abstract fun createViewModel(): VM

    abstract fun observeData()
}
