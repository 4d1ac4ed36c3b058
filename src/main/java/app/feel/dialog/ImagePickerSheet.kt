package app.feel.dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseDialog
import app.permission.util.showBanner
import com.lf.wifi.stllzs.R

class ImagePickerSheet(private val activity: Activity) : BaseDialog(activity) {

    interface OnImageClickListener {
        fun onImageClick(item: ImageItem)
    }

    private var listener: OnImageClickListener? = null
    private var adapter: ImageAdapter? = null
    private val imageList = arrayListOf(
        ImageItem(R.drawable.feel_test_g_logo),
        ImageItem(R.drawable.feel_test_g_pic_1),
        ImageItem(R.drawable.feel_test_g_pic_2),
        ImageItem(R.drawable.feel_test_g_pic_3),
        ImageItem(R.drawable.feel_test_g_pic_4),
        ImageItem(R.drawable.feel_test_g_pic_5)
    )

    override val layoutId: Int
        get() = R.layout.dialog_ca

    override val widthRatio: Float
        get() = 0.8f

    override val headerView: Nothing?
        get() = null

    override val footerView: Nothing?
        get() = null

    override fun initView() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<RecyclerView>(R.id.rcv_image).layoutManager =
            GridLayoutManager(context, 3, OrientationHelper.VERTICAL, false)
        adapter = ImageAdapter()
        findViewById<RecyclerView>(R.id.rcv_image).adapter = adapter
        adapter?.setData(imageList)
        adapter?.setOnItemClickListener { _, _, position ->
            listener?.onImageClick(imageList[position])
            dismiss()
        }
        showBanner(activity, findViewById<FrameLayout>(R.id.fl_a_container), 1)
    }

    fun setOnImageClickListener(lisenter: OnImageClickListener) {
        this.listener = lisenter
    }

    fun getOnImageClickListener(): OnImageClickListener? = listener

}
