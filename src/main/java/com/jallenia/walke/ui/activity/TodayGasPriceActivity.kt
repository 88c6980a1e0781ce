/*
 * Shows today's fuel prices. It sets the header title by app type, then fetches the prices in a
 * coroutine and fills a RecyclerView. The request is wrapped in runCatching, so any exception
 * becomes null and no list is shown. Only a response with code 200 fills gasList and attaches the
 * adapter. The header's back arrow finishes the activity.
 */
package com.jallenia.walke.ui.activity

import android.view.View
import android.widget.TextView
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.GasBean
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.ActivityTodayGasPriceBinding
import com.jallenia.walke.net.apiFestival
import com.jallenia.walke.ui.adapter.GasPriceAdapter
import kotlinx.coroutines.launch
import unnamed.AppType
import unnamed.AppTypeUtil

class TodayGasPriceActivity : AdBaseActivity<BaseViewModel<*>, ActivityTodayGasPriceBinding>() {

    private var adapter: GasPriceAdapter? = null
    /**
     * Items are only ever appended to this list, never cleared. The adapter receives this same
     * list instance.
     */
    private val gasList = mutableListOf<GasBean>()

    override fun getLayoutId(): Int {
        return com.jallenia.base.R.layout.activity_today_gas_price
    }

    override fun initView() {

        // 按应用类型设置标题
        if (AppTypeUtil.getAppType() == AppType.chargetreasure) {
            mDataBinding.top.findViewById<TextView>(com.jallenia.ad.R.id.tv_title).text = "今日油价查询"
        } else {
            mDataBinding.top.findViewById<TextView>(com.jallenia.ad.R.id.tv_title).text = "今日油价"
        }

        // The activity itself serves as the coroutine scope. The back listener below is attached
        // without waiting for the request to finish.
        launch {
            runCatching {
                val params = HashMap<String, String>()
                params["projectId"] = "3"
                params["appClient"] = ApplicationEnum.getAppClient(this@TodayGasPriceActivity.packageName)
                params["channel"] = AppInfo.channel
                params["version"] = AppInfo.version
                apiFestival.todayOilPrice(params)
            }.getOrNull()?.let {
                if(it.code == 200){
                    // map is used only for its side effect of appending each item to gasList. The
                    // mapped result is discarded.
                    it.data.list.map {
                        gasList.add(it)
                    }
                    // The adapter is built after the list is full, so it sees every item without a
                    // change notification. A non-200 code leaves the RecyclerView with no adapter.
                    adapter = GasPriceAdapter(gasList)
                    mDataBinding.recyclerView.adapter = adapter
                }
            }
        }

        mDataBinding.top.findViewById<View>(com.jallenia.base.R.id.iv_back).clickDelay {
            finish()
        }
    }

    override fun initDataObserver() {
    }

}
