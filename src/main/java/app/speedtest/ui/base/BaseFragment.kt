/*
 * Gives subclass fragments a one-shot load. The layout from getLayoutId is inflated, then on the
 * first onResume while the fragment is not hidden, initViews runs and then loadData. onDestroyView
 * clears the flag, so a recreated view loads again.
 */
package app.speedtest.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    var isDataLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isDataLoaded = false
    }

    override fun onResume() {
        super.onResume()
        // 视图创建后首次可见时只加载一次
        if (!isDataLoaded && !isHidden) {
            lazyLoad()
            isDataLoaded = true
        }
    }

    open fun lazyLoad() {
        initViews()
        loadData()
    }

    abstract fun getLayoutId(): Int
    abstract fun initViews()
    abstract fun loadData()

}
