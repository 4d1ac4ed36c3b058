package app.pet.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lf.wifi.stllzs.R
import com.pet.result.PetData
import com.app.ui.PetImageView
import com.shared.display.FeelItem
import u30c2u3046u416u30dd.u30ddu416u30c2u30c2u416u416.u30ddu416u30c2u30c2u416u416.u30ddu416u30c2u30c2u416u416.u416u30ddu3046u30ddu30ddu30c2_2

class PetAdapter : BaseQuickAdapter<PetData, BaseViewHolder>(R.layout.item_main) {
    public override fun convert(holder: BaseViewHolder, item: PetData) {
        holder.setText(R.id.tvPetName, item.name)
        val imageView: PetImageView = holder.getView(R.id.ivPetCover)
        imageView.setTransformation(u416u30ddu3046u30ddu30ddu30c2_2(15, 0, u416u30ddu3046u30ddu30ddu30c2_2.u30ddu30c2u416u3046u30c2u416u30ddu30dd.ALL))
        imageView.load(item.pic, FeelItem.dpToPx(80F))
    }
}
