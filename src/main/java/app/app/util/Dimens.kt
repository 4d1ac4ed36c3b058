package app.app.util

import android.util.TypedValue
import android.view.View

/** dp -> px on the view's display. */
fun View.toPx(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
