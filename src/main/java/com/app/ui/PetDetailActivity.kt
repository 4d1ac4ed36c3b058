/*
 * Shows the details of one pet, named by the "petName" intent extra. initViews sets up the title
 * bar, back button, ad container and name label. initData then starts a main-thread coroutine that
 * queries the API with the stored "appkey" and the name. A response with status 0 and a non-null
 * result goes to bindPet, which fills the text, image and rating views. The Job is kept in a field
 * so that onDestroy can cancel the request.
 */
package com.app.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.activity.BaseActivity
import com.lf.wifi.stllzs.R
import com.pet.result.ResultPet
import app.callback.settings.Settings
import app.callback.settings.DensityUtils
import app.callback.settings.ThemeManager
import app.callback.settings.ToastUtils
import app.net.HostedApiClient
import app.permission.util.loadAd
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PetDetailActivity : BaseActivity() {

    private var petName = ""
    /**
     * Holds the running query so that onDestroy can cancel it; it stays null until loadPetDetail
     * runs.
     */
    private var job: Job? = null

    override fun getLayoutId(): Int = 2131427361

    override fun initViews(savedInstanceState: Bundle?) {
        // Stores true under "ispet_na" in Settings each time the views are set up.
        Settings.put("ispet_na", true)
        loadAd(this, findViewById<FrameLayout>(R.id.fy_pet_na))
        ThemeManager.applyTitleBar(this, findViewById<RelativeLayout>(R.id.rl_top))

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tv_title).text = "萌宠详情"
        if (intent != null) {
            petName = intent.getStringExtra("petName").toString()
        }
        findViewById<TextView>(R.id.tv_pet_name).text = "宠物名称：$petName"
    }

    override fun initData() {
        loadPetDetail()
    }

    fun loadPetDetail() {
        // Launched on Dispatchers.Main, so bindPet can update views directly once the query
        // returns.
        job = CoroutineScope(Dispatchers.Main).launch {
            try {
                val response = HostedApiClient(3).apiService.queryPet(
                    Settings.getString("appkey"),
                    petName
                )
                val pet = response.result
                // Any other status, or a missing result, leaves only the name label filled and
                // shows no message.
                if (response.status == 0 && pet != null) {
                    bindPet(pet)
                }
            } catch (e: Exception) {
                // Cancelling the job in onDestroy surfaces here as CancellationException, so
                // closing the screen shows no network-error toast.
                if (e !is CancellationException) ToastUtils.showShort("当前网络错误，请检查网络")
            }
        }
    }

    private fun bindPet(pet: ResultPet) {
        findViewById<TextView>(R.id.tv_nation_life).text = "原产地：${pet.nation}    寿命：${pet.life}"
        findViewById<TextView>(R.id.tv_price).text = "价格：${pet.price}"

        // The same drawable is used while loading and on failure; the target size is 80dp
        // converted to pixels.
        findViewById<PetImageView>(R.id.iv_pet_img).setDefaultImageResource(2131492932)
        findViewById<PetImageView>(R.id.iv_pet_img).setErrorImageResource(2131492932)
        findViewById<PetImageView>(R.id.iv_pet_img).setTransformation(
            RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL)
        )
        findViewById<PetImageView>(R.id.iv_pet_img).loadImage(pet.pic, DensityUtils.dpToPx(80f))

        // An exception here stops the remaining bars from being set, but the text fields below are
        // still filled.
        try {
            findViewById<RatingBar>(R.id.rating_sticky).rating = pet.sticky
            findViewById<RatingBar>(R.id.rating_beauty).rating = pet.beauty
            findViewById<RatingBar>(R.id.rating_shout).rating = pet.shout
            findViewById<RatingBar>(R.id.rating_odour).rating = pet.odour
            findViewById<RatingBar>(R.id.rating_friendly).rating = pet.friendly
            findViewById<RatingBar>(R.id.rating_saliva).rating = pet.saliva
            findViewById<RatingBar>(R.id.rating_lint).rating = pet.lint
            findViewById<RatingBar>(R.id.rating_active).rating = pet.active
        } catch (_: Exception) {
        }

        findViewById<TextView>(R.id.tv_message).text = pet.message.trim()
        findViewById<TextView>(R.id.tv_feed).text = pet.feed.trim()
        // A null or empty value hides the whole relative row instead of showing a blank label.
        if (pet.relative.isNullOrEmpty()) {
            findViewById<RelativeLayout>(R.id.ly_relative).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_relative).text = pet.relative.trim()
        }
        findViewById<TextView>(R.id.tv_pick).text = pet.pick.trim()
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Stores true under "isFirst" each time the activity pauses.
        Settings.put("isFirst", true)
    }
}
