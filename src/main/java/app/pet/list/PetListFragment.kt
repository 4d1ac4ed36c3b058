/*
 * A paged pet list screen that fetches pets of one class from HostedApiClient, keyed by a stored
 * appkey, and shows them in a PetAdapter inside a SmartRefreshLayout. A refresh or load-more runs
 * inside the block passed to showInterstitialAd, which changes page and calls loadData(true). Each
 * loadData(true) that succeeds loads one more page by calling loadData(false), so it pulls two
 * pages in a row. With no stored appkey, fetchAccount obtains one and starts the load again.
 */
package app.pet.list

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lf.wifi.stllzs.R
import com.ny.key.AccountCallBack
import com.ny.key.KeyInfro
import com.pet.result.PetData
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.net.HostedApiClient
import app.callback.settings.Settings
import app.callback.settings.ToastUtils
import app.callback.settings.ThemeManager
import app.callback.settings.DeviceUtils.isNetworkConnected
import app.permission.util.showInterstitialAd
import app.permission.util.loadAd
import app.speedtest.ui.base.BaseFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class PetListFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Created in initViews, so loadData must not finish before the view has been set up.
     */
    internal var adapter: PetAdapter? = null
    internal var pageSize: Int = 10
    internal var page: Int = 1
    internal var type: Int = 1
    /**
     * The list handed to the adapter; a successful response replaces it with a new list.
     */
    internal var pets: MutableList<PetData> = ArrayList()

    /**
     * Holds only the most recently launched load; it is cancelled in onDestroyView.
     */
    private var job: Job? = null

    // the tabs: paging restarts at the given page, the mode picks the pet class (1 = ll_mm, 0 = ll_gg)
    internal fun setCurrentType(first: Int) {
        page = first
    }

    internal fun setCurrentMode(mode: Int) {
        // Any mode other than 1 selects type 2.
        type = if (mode == 1) 1 else 2
    }

    internal fun setLoading(loading: Boolean) {
        // Passing false does nothing.
        if (loading) loadData(true)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The catch in loadData swallows the resulting CancellationException without showing a
        // toast.
        job?.cancel()
    }

    override fun onResume() {
        super.onResume()
        val isRewardEarned = Settings.getBoolean("ispet_na")


        // initViews sets this flag to true, so the ad container is loaded only on the first resume
        // after the view is set up.
        if (isRewardEarned) {
            Settings.put("ispet_na",false)


            loadAd(requireActivity(),requireView().findViewById<FrameLayout>(R.id.fy_pet_na))
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pet_list
    }



    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page change and the reload happen only inside the block given to showInterstitialAd.
        showInterstitialAd(requireActivity() ){
            page += 1
            loadData(true)
            refreshLayout.finishLoadMore()
        }



    }

    internal fun loadData(aginLoad: Boolean) {
        // The offline toast does not stop the request, which is still attempted.
        if (!isNetworkConnected()) {
            ToastUtils.showShort("当前网络错误，请检查网络")
        }
        val appkey = Settings.getString("appkey")
        // fetchAccount restarts loading through jishuInfro once it has stored a key.
        if(appkey==null||appkey.isEmpty()){
            fetchAccount()
            return
        }
        job = CoroutineScope(Dispatchers.Main).launch {
            try {
                val apiService = HostedApiClient(3).apiService
                val appkey = Settings.getString("appkey")

                val res = apiService.getPetsByClass(appkey,type,page,pageSize)
                val data = res.result
                // 确保 API 调用成功并且返回了数据
                if (res.status == 0 && data != null) {

                        // The list is replaced only when page 1 arrives from a load that starts a
                        // chain. Otherwise the new items are appended, and the list is
                        // deduplicated by name, keeping the first pet with each name.
                        if (data.page == 1 && aginLoad) {
                            pets.clear()
                            pets = data.list as MutableList<PetData>
                            adapter!!.setNewData(pets)
                        } else {
                            pets.addAll(data.list as MutableList<PetData>)
                            val uniqueAnimals = pets.distinctBy { it.name }
                            pets = uniqueAnimals as MutableList<PetData>
                            adapter!!.setNewData(pets)
                        }


                    // Worked example with total 25: page 1 gives 10, which is not over 25, so
                    // load-more stays on. After a load-more the page is 3, and 30 > 25 turns it
                    // off.
                    var s = page*10
                    if(s> data.total){
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                    }else{
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)

                    }
                    // Chains one extra page. For example, a refresh loads page 1, then sets page
                    // to 2 and loads page 2 with false, which stops the chain.
                    if (aginLoad) {
                        page += 1
                        loadData(false)
                    }

                }
            } catch (e: Exception) {
                // a cancelled load (the view is gone) stays quiet
                if (e !is CancellationException) ToastUtils.showShort("当前网络错误，请检查网络")
            }
        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {

        showInterstitialAd(requireActivity() ){
            // Resetting page to 1 makes the next response replace the list rather than add to it.
            page = 1
            loadData(true)

            refreshLayout.finishRefresh()
        }

    }

    /**
     * Stores each credential that comes back in its own setting. Only jishuInfro triggers a
     * reload, because the list request needs only the appkey.
     */
    private fun fetchAccount() {
        KeyInfro.getAcccount(
            "YOUR_APP_ID",
            false,
            "YOUR_ACCOUNT_ID",
            object : AccountCallBack {
                override fun baiduInfro(ak: String, sk: String) {
                    Settings.put("baidu_ak",ak)
                    Settings.put("baidu_sk",sk)

                }

                override fun callshowInfro(callshow_ak: String) {
                    Settings.put("callshow_ak",callshow_ak)


                }

                override fun jishuInfro(key: String) {
                    Settings.put("appkey",key)
                    loadData(true)
                }

                override fun zijieInfro(ak: String, sk: String) {
                    Settings.put("ak",ak)
                    Settings.put("sk",sk)

                }


            }
        )
    }
    override fun initViews() {
        // Arms the one-time ad load that onResume performs.
        Settings.put("ispet_na", true)
        ThemeManager.applyTitleBar(requireActivity(),requireView().findViewById<LinearLayout>(R.id.ly_top_title))
        adapter = PetAdapter()

        requireView().findViewById<RecyclerView>(R.id.rv_pet_list)?.adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        // Load-more stays off until a response shows there are more items than the pages loaded so
        // far.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_mm).setOnClickListener(ModeBClickListener(this))
        requireView().findViewById<LinearLayout>(R.id.ll_gg).setOnClickListener(ModeAClickListener(this))
        adapter!!.setOnItemChildClickListener(ItemChildClickListener(this))
    }



    /**
     * The no-argument entry from BaseFragment always starts a chained load from the current page.
     */
    override fun loadData() {
        loadData(true)

    }
}
