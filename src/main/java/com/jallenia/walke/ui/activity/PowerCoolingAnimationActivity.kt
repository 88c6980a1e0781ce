/*
 * Shows a looping cooling animation while the installed apps are added one by one to a six-column
 * grid, with a running count beside it, then opens PowerCoolingActivity and closes itself.
 * initView builds the adapter around the same list that loadData later fills. loadData walks the
 * apps on the IO dispatcher and switches to the main thread for each insert. The hardware back key
 * is ignored for the whole screen.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import android.view.KeyEvent
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.cssf.chargerelaxed.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.config.BatteryBroadCastReceiver
import com.jallenia.walke.databinding.ActivityPowerCoolingAnimationBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SplashController

class PowerCoolingAnimationActivity : AdBaseActivity<BaseViewModel<*>, ActivityPowerCoolingAnimationBinding>() {
    lateinit var tvTemp: TextView
    lateinit var tvLength: TextView
    lateinit var rcvAppList: RecyclerView
    lateinit var adapter: AdapterKillBackgroundApp
    /**
     * The adapter keeps this same instance, so anything added here must be followed by a notify
     * call or the grid won't show it.
     */
    lateinit var list: MutableList<FileBean>
    lateinit var lottieAnimationView: LottieAnimationView

    /**
     * Incremented inside the IO loop and read on the main thread to show how many apps have been
     * listed so far.
     */
    var count = 0
    override fun getLayoutId(): Int = R.layout.activity_power_cooling_animation
    override fun initView() {
        tvTemp = mDataBinding.tvTemp
        tvLength = mDataBinding.tvLength
        lottieAnimationView = mDataBinding.ivPowerGood
        rcvAppList = mDataBinding.rcvAppList
        rcvAppList.layoutManager = GridLayoutManager(this, 6)
        // Must be created before the adapter, which is handed this instance.
        list = arrayListOf()
        adapter = AdapterKillBackgroundApp(list)
        rcvAppList.addItemDecoration(
            CustomDecoration(
                -20,
                right = 20
            )
        )
        rcvAppList.adapter = adapter
    }

    override fun initDataObserver() {


    }

    override fun loadData() {
        tvTemp.text = BatteryBroadCastReceiver.instance.temperature()
        SplashController.playLottieAnimation(lottieAnimationView, LottieDrawable.INFINITE, "lottie_intelligent_regulation_new.json")
        launch(Dispatchers.IO){
            for (fileBean: FileBean in AppRepository.instance.installedApps()) {
                // Spaces out the inserts so the list visibly grows; for example, 30 apps take at
                // least 3 seconds before the next screen opens.
                delay(100)
                ++count
                // The adapter's list and the views may only be touched on the main thread, so each
                // update switches there from the IO loop.
                withContext(Dispatchers.Main){
                    list.add(fileBean)
                    // The new item is always appended, so its position is size minus one; after
                    // the third add, size is 3 and position 2 is inserted.
                    adapter.notifyItemInserted(list.size - 1)
                    tvLength.text = count.toString()
                }
            }
            // Reached only after every app has been listed, so the next screen opens once the
            // animation of the list has finished.
            startActivity(Intent(this@PowerCoolingAnimationActivity, PowerCoolingActivity::class.java))
            finish()
        }
    }

    /**
     * Always returns false for back without calling super, so the default back handling never runs
     * here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
