/*
 * Dialog built entirely in its init block from preset_dialog. Its OK button opens the system
 * location-source settings and then dismisses.
 */
package app.net.wifi

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.lf.wifi.stllzs.R

class LocationDialog(context: Context, themeResId: Int) :
        Dialog(context, themeResId) {
    init {
        // requestWindowFeature has to be called before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(View.inflate(context, R.layout.preset_dialog, null))
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        val window = getWindow()
        // The window wraps its content both ways, and a transparent background lets the layout's
        // own background show.
        if (window != null) window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (window != null) window.setBackgroundDrawable(ColorDrawable(0))
        findViewById<TextView>(R.id.ok_btn).setOnClickListener(View.OnClickListener { view ->
            openLocationSettings()
            dismiss()
        })
    }

    fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Starts the activity through the dialog's context. startActivity throws
        // ActivityNotFoundException if no app handles the action.
        getContext().startActivity(intent)
    }
}
