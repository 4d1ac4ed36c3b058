package app.callback.settings

import android.view.View

/** Binds a view's click to one callback, run once per click. */
object ClickBinder {

    fun interface ActionCallback {
        fun onAction()
    }

    @JvmStatic
    fun bind(view: View, cb: ActionCallback) {
        view.setOnClickListener { cb.onAction() }
    }
}
