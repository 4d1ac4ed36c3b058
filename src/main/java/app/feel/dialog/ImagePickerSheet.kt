/*
 * Shows a dialog at 80% of the width holding a three-column vertical grid of six fixed drawables,
 * with a close button and an ad container. Tapping a cell looks up the matching ImageItem and
 * passes it to the registered listener, then closes the dialog. If no listener is set, the tap
 * only closes the dialog.
 */
package app.feel.dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseDialog
import app.permission.util.loadAd
import com.lf.wifi.stllzs.R
import app.routes.routes.routes.routes.setData
import com.ralrazo.ui.feel.adapter.ImageAdapter

class ImagePickerSheet(private val activity: Activity) : BaseDialog(activity) {

    interface OnImageClickListener {
        fun onImageClick(item: ImageItem)
    }

    private var listener: OnImageClickListener? = null
    private var adapter: ImageAdapter? = null
    /**
     * The adapter is filled from this list, and click positions index back into it, so both must
     * keep the same order.
     */
    private val imageList = arrayListOf(
        ImageItem(R.drawable.feel_test_g_logo),
        ImageItem(R.drawable.feel_test_g_pic_1),
        ImageItem(R.drawable.feel_test_g_pic_2),
        ImageItem(R.drawable.feel_test_g_pic_3),
        ImageItem(R.drawable.feel_test_g_pic_4),
        ImageItem(R.drawable.feel_test_g_pic_5)
    )

    override fun getLayoutId(): Int = R.layout.dialog_ca

    override fun getWidthRatio(): Float = 0.8f

    override fun getTitleLayout(): Nothing? = null

    override fun getBottomLayout(): Nothing? = null

    override fun initViews() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<RecyclerView>(R.id.rcv_image).layoutManager =
            GridLayoutManager(context, 3, OrientationHelper.VERTICAL, false)
        adapter = ImageAdapter()
        findViewById<RecyclerView>(R.id.rcv_image).adapter = adapter
        adapter?.setData(imageList)
        // The position maps directly onto imageList, so the adapter must show the list unfiltered
        // and unreordered.
        adapter?.setOnItemClickListener { _, _, position ->
            listener?.onImageClick(imageList[position])
            // The dialog is dismissed only after the listener has returned.
            dismiss()
        }
        loadAd(activity, findViewById<FrameLayout>(R.id.fl_a_container), 1)
    }

    fun setOnImageClickListener(lisenter: OnImageClickListener) {
        this.listener = lisenter
    }

    fun getOnImageClickListener(): OnImageClickListener? = listener

}
