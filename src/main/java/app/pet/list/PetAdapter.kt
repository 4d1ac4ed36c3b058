/*
 * Binds each PetData item to an item_main row, setting the name text and loading the cover image
 * with rounded corners. Taps on the cover and the name are reported as child clicks.
 */
package app.pet.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lf.wifi.stllzs.R
import com.pet.result.PetData
import com.app.ui.PetImageView
import app.callback.settings.DensityUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class PetAdapter : BaseQuickAdapter<PetData, BaseViewHolder>(R.layout.item_main) {
    init {
        // Both views are registered, so a tap on either reaches the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.ivPetCover, R.id.tvPetName)
    }

    public override fun convert(holder: BaseViewHolder, item: PetData) {
        holder.setText(R.id.tvPetName, item.name)
        val imageView: PetImageView = holder.getView(R.id.ivPetCover)
        // Corner radius 15 with margin 0 on all corners, and a new transformation is set on every
        // bind.
        imageView.setTransformation(RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL))
        // 80 dp is converted to pixels for the load size.
        imageView.loadImage(item.pic, DensityUtils.dpToPx(80F))
    }
}
