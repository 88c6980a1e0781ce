/*
 * Stateless helpers for a splash screen and battery readings. startProgressSplash gives a Timer
 * and a shared counter to SplashProgressTask, which ticks until 100. getRemainingCapacity combines
 * the reported battery percentage with the design capacity that getBatteryCapacityMah reads by
 * reflection. The other members check AppInfo.channel or the package name, play Lottie files, open
 * a WebView page or clear caches.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.cssf.chargerelaxed.R
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.util.LogUtil
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.config.BatteryBroadCastReceiver

import java.math.BigDecimal
import java.util.Timer
import kotlin.jvm.internal.Ref

object SplashController {

    /**
     * Starts WebViewActivity and passes the withdraw page address in the "url" extra.
     */
    fun openWithdrawPage(context: Context) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", "https://app.example/withdraw?projectId=1")
        context.startActivity(intent)
    }


    /**
     * 开始进度条逻辑
     */
    fun startProgressSplash(
        activity: Activity,
        tvProgress: TextView,
        splashLayout: ConstraintLayout,
        showBackground: Boolean = false,
        isFullCycle: Boolean = false,
        hideOnComplete: Boolean = true,
        onFinished: (() -> Unit)? = null
    ) {
        // Ref.IntRef boxes the counter so this call and the task share one mutable value; it
        // starts at 0.
        val progress = Ref.IntRef() // 进度
        // The Timer runs the task on its own background thread, and the task cancels this same
        // Timer at 100, so the Timer is passed in.
        val timer = Timer()
        // The first tick comes after 10 ms and the rest every 50 ms, so reaching 100 takes about
        // 10 + 99 × 50 ≈ 4.96 s.
        timer.schedule(
            SplashProgressTask(
                progress,
                isFullCycle,
                onFinished,
                activity,
                timer,
                tvProgress,
                hideOnComplete,
                splashLayout,
                showBackground,
                R.drawable.shape_memory_clear,
                R.drawable.shape_memory_thrid,
                R.drawable.shape_memeory_clear_second
            ),
            10, 50
        )
    }

    /**
     * Loads the named Lottie asset and plays it; repeatCount is the number of extra plays, and -1
     * repeats without end.
     */
    fun playLottieAnimation(
        view: LottieAnimationView,
        repeatCount: Int,
        lottieFileName: String,
    ) {
        view.setAnimation(lottieFileName)
        view.repeatCount = repeatCount
        view.playAnimation()
    }


    /**
     * True only for channels "003" and "004", compared as exact strings.
     */
    fun isSpecialChannel(): Boolean {
        return AppInfo.channel == "003" || AppInfo.channel == "004"

    }

    /**
     * 获取剩余电量
     */
    fun getRemainingCapacity(context: Context): String {
        var remaining: String


        //计算剩余电量
        val totalPower = BigDecimal(100)

        // The level text may carry a percent sign, such as "85%", so the sign and any whitespace
        // are stripped before parsing.
        val powerStr =
            BatteryBroadCastReceiver.getInstance().getBatteryLevel()
                .replace("%", "").trim()
        // This parse is outside the try, so text that is empty or not numeric throws
        // NumberFormatException to the caller.
        val power = BigDecimal(powerStr)

        // This is the percentage used, so 85 left gives 15.
        val leftPower = totalPower.subtract(power)

        try {
            // Capacity comes back as text such as "4000.0" and is parsed twice: once as a String
            // and once as a BigDecimal.
            val capacity = getBatteryCapacityMah(context)
            val bcapacity = BigDecimal(getBatteryCapacityMah(context))

            // With "4000.0" and 15 used, the result is 4000.0 − 4000.0 × 15 × 0.01 = 3400.0.
            val leftEnergy = capacity.toDouble() -
                    bcapacity.multiply(leftPower.multiply(BigDecimal(0.01))).toDouble()

            // toInt drops the fraction, so 3400.7 is shown as "3400mAh".
            remaining = "${leftEnergy.toInt()}mAh"
        } catch (e: Exception) {
            LogUtil.e("设置电池容量失败")
            e.printStackTrace()
            // If reflection failed, capacity is "0.0" and the result is "0mAh", not this fallback.
            remaining = "0 mAh"
        }

        return remaining

    }


    /**
     * 按检测结果返回对应的类型代码
     */
    fun getBatteryTypeCode(): String {
        // The checks run in the order 004, 003, 001, 002, so a device that matches several gets
        // the first; "000" is returned when none match.
        return if (TypeCodeChecker.isType004()) {
            "004"
        } else if (TypeCodeChecker.isType003()) {
            "003"
        } else if (TypeCodeChecker.isType001()) {
            "001"
        } else if (TypeCodeChecker.isType002()) {
            "002"
        } else {
            "000"
        }
    }


    /**
     * 获取电池容量
     */
    @SuppressLint("PrivateApi")
    fun getBatteryCapacityMah(context: Context): String {
        // This stays 0.0 if any reflective step fails, so callers get "0.0" instead of an
        // exception.
        var batteryCapacity: Double = 0.0
        try {
            // PowerProfile is an internal Android class reached by reflection, and it is built
            // with the Context.
            val powerProfile =
                Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context::class.java)
                    .newInstance(context)
            // getBatteryCapacity is looked up by name and its result is cast to Double; a failed
            // cast is caught below like any other step.
            batteryCapacity =
                Class
                    .forName("com.android.internal.os.PowerProfile")
                    .getMethod("getBatteryCapacity")
                    .invoke(powerProfile) as Double

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return batteryCapacity.toString()
    }


    /**
     * True only when the package is one of the two listed names and the channel is also "001".
     */
    fun isLucrativePackageChannel(context: Context): Boolean {
        val isSpecialPackage =
            context.packageName == "com.cssg.chargelucrative" || context.packageName == "com.csxc.chargewelfare"
        return isSpecialPackage && AppInfo.channel == "001"
    }


    /**
     * Clears the internal cache first, then the external one.
     */
    fun clearCache() {
        CacheCleaner.clearInternalCache()
        CacheCleaner.clearExternalCache()
    }



}
