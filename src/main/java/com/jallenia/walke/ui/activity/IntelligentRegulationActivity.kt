/*
 * Runs a staged regulation screen. Once the write-settings check passes, five progress bars fill
 * one after another on the main thread, each revealing its matching image, and the third stage may
 * lower screen brightness. initView binds the views and the back-icon listener. loadData starts
 * the looping animation, fills the remaining-time text, runs the permission check and loads the
 * feed ad. The shared blockBackKey flag stays true until the fifth bar finishes. onKeyDown, onStop
 * and onResume read it, with needsRefresh, to suppress the back key and to decide whether
 * returning to the screen repeats the permission check.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.cssf.chargerelaxed.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivityIntelligentRegulationBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.BrightnessHelper
import unnamed.PermissionRequester
import unnamed.RemainingTime
import unnamed.SplashController

/**
 * 智能调节
 */
class IntelligentRegulationActivity : AdBaseActivity<BaseViewModel<*>,ActivityIntelligentRegulationBinding>() {

    // 第一个进度条
    lateinit var progressBar1: ProgressBar
    // 第二个进度条
    lateinit var progressBar2: ProgressBar
    // 第三个进度条
    lateinit var progressBar3: ProgressBar
    // 第四个进度条
    lateinit var progressBar4: ProgressBar
    // 第五个进度条
    lateinit var progressBar5: ProgressBar


    // 进度条1对应的图片
    lateinit var imageView1: ImageView
    // 进度条2对应的图片
    lateinit var imageView2: ImageView;


    // 进度条3对应的图片
    lateinit var imageView3: ImageView
    // 进度条4对应的图片
    lateinit var imageView4: ImageView
    // 进度条5对应的图片
    lateinit var imageView5: ImageView


    // 返回按钮
    lateinit var backButton: ImageView;
    // 时长提示文本
    lateinit var tipsText: TextView;
    // 进度文本
    lateinit var progressText: TextView;


    /**
     * This overlay is hidden, together with image 5 being shown, once the fifth bar reaches 100.
     */
    lateinit var splashLayout: ConstraintLayout;
    lateinit var lottieView: LottieAnimationView;

    override fun getLayoutId(): Int {
        return R.layout.activity_intelligent_regulation
    }
    override fun initDataObserver() {

    }

    /**
     * Every lateinit field read elsewhere is assigned only here, so reading any of them before
     * this runs throws UninitializedPropertyAccessException.
     */
    override fun initView() {
        // 获取视图
        tipsText = mDataBinding.tvTime;
        backButton = mDataBinding.ivBack;
        progressText = mDataBinding.tvProgress;
        splashLayout = mDataBinding.llSplash;
        lottieView = mDataBinding.lottie;
        // 初始化控件
        progressBar1 = mDataBinding.pb1
        progressBar2 = mDataBinding.pb2
        progressBar3 = mDataBinding.pb3
        progressBar4 = mDataBinding.pb4
        progressBar5 = mDataBinding.pb5
        imageView1 = mDataBinding.ivIsSuccess
        imageView2 = mDataBinding.ivIs
        imageView3 = mDataBinding.ivLight
        imageView4 = mDataBinding.ivRelease
        imageView5 = mDataBinding.ivKeep

        initEvent();
    }

    private fun initEvent(){
        // 点击返回按钮，防止继续返回到前面的界面
        backButton.setOnClickListener {
            finish()
        }

    }

    /**
     * Settings.System.canWrite needs API 23, which is why loadData carries RequiresApi(23). When
     * the permission is already held the stages start at once; otherwise doAfterGranted is passed
     * to PermissionRequester as the callback.
     */
    private fun requestWriteSettings() {
        if (!Settings.System.canWrite(this)) {
            PermissionRequester.request(
                true, "读写系统设置权限", this,
                { doAfterGranted() }
            )
        } else {
            doAfterGranted()
        }
    }

    private fun checkPermissions() {
        // 先检查写入设置权限
        requestWriteSettings()
    }

    private fun doAfterGranted(){
        // 启动协程
        launch(Dispatchers.Main) {
            // 第一个进度条从1到100显示，然后显示对应的图片1
            val job1 = async(Dispatchers.Main) {
                // Each stage is awaited before the next one is created, so the bars fill strictly
                // in order on the main dispatcher. This first loop never suspends, so the bar
                // reaches 100 within one main-thread pass, and runOnUiThread runs its block
                // immediately because the caller is already on the UI thread.
                for (i in 1..100) {
                    progressBar1.progress = i;
                    if (i == 100) {
                        runOnUiThread {
                            imageView1.visibility = View.VISIBLE;
                        }
                    }
                }
                true
            }
            val result1 = job1.await()
            if (!result1) return@launch
            // 第二个进度条从1到100显示，然后显示对应的图片2
            val job2 = async {
                for (i in 1..100) {
                    // With a 5 ms delay on each of 100 steps, each later bar takes at least about
                    // half a second to fill.
                    delay(5);
                    progressBar2.progress = i;
                    if (i == 100) {
                        runOnUiThread {
                            imageView2.visibility = View.VISIBLE;
                        }
                    }
                }
                true
            }
            val result2 = job2.await()

            if (!result2) return@launch;

            // 第三个进度条：亮度调节，然后显示对应的图片3
            val job3 = async {
                val light = BrightnessHelper.getBrightness(this@IntelligentRegulationActivity);
                for (i in 1..100) {
                    delay(5);
                    progressBar3.progress = i;
                    if (i == 100) {
                        val resId = resources.getIdentifier(
                            "config_screenBrightnessSettingMaximum", "integer", "android");
                        val maxBrightness = resources.getInteger(resId)
                        // Brightness is read once before the fill and compared here at step 100.
                        // With a maximum of 255, half is 127 after integer division. A starting
                        // level of 200 gives 180 > 127, so the freshly read level is lowered by
                        // 20. A starting level of 140 gives 120, so brightness is left unchanged.
                        if(light - 20 > maxBrightness/2) BrightnessHelper.setBrightness(this@IntelligentRegulationActivity, BrightnessHelper.getBrightness(this@IntelligentRegulationActivity) - 20);

                        runOnUiThread {
                            imageView3.visibility = View.VISIBLE;
                        }
                    }
                }
                true
            }
            val result3 = job3.await()
            if (!result3) return@launch;


            // 第四个进度条从1到100显示，然后显示对应的图片4
            val job4 = async {
                for (i in 1..100) {
                    delay(5);
                    progressBar4.progress = i;
                    if (i == 100) {
                        runOnUiThread {
                            imageView4.visibility = View.VISIBLE;
                        }
                    }
                }
                true
            }
            val result4 = job4.await()
            if (!result4) return@launch;

            // 第五个进度条完成后显示结果图片5并隐藏启动布局
            async {
                // This last stage is not awaited, so the outer coroutine ends while the stage
                // keeps running.
                for (i in 1..100) {
                    delay(5);
                    progressBar5.progress = i;
                    if (i == 100) {
                        // Clearing the flag lets onKeyDown pass back presses to the base class
                        // again and lets onResume repeat the permission check.
                        blockBackKey = false;
                        runOnUiThread {
                            imageView5.visibility = View.VISIBLE;
                            splashLayout.visibility = View.GONE;
                        }
                    }
                }
                true
            }
        }

        // Replaces the listener set in initEvent with one that behaves the same way.
        backButton.setOnClickListener {
            finish()
        }
    }

    /**
     * This is set to false in onStop while the stages are still pending, and reset to true by the
     * next onResume.
     */
    private var needsRefresh = true;

    var blockBackKey = true;

    @SuppressLint("SetTextI18n")
    @RequiresApi(23)
    override fun loadData() {
        SplashController.playLottieAnimation(lottieView, LottieDrawable.INFINITE, "lottie_intelligent_regulation.json");


        val remainingTimeSec = RemainingTime.seconds(false);
        // Integer division and remainder split the value, so 8100 shows as "2时15分".
        tipsText.text = "${remainingTimeSec / 3600}时${remainingTimeSec % 3600 / 60}分";

        checkPermissions();

        loadFeedAd(mDataBinding.adContainer);

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false without calling super keeps the base activity from acting on back while
        // the stages run. Other keys, and back presses after the sequence ends, go to super.
        if(keyCode == KeyEvent.KEYCODE_BACK && blockBackKey) return false;
        return super.onKeyDown(keyCode, event)
    }

    private var skipResume = false;

    override fun onResume() {
        super.onResume()

        if(skipResume) return;

        // Only a stop-then-resume cycle reaches this branch. The permission check repeats only if
        // the fifth bar finished while the screen was away, so a sequence still running is not
        // started a second time.
        if (!needsRefresh){
            if(!blockBackKey) checkPermissions();
            needsRefresh = true;
        }
    }

    override fun onStop() {
        super.onStop()

        // A stop after the sequence has finished leaves needsRefresh true, so the following
        // onResume does nothing more.
        if(blockBackKey) needsRefresh = false;
    }
}
