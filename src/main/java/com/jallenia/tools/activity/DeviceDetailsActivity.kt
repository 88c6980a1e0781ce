/*
 * Builds a read-only page of model, system, screen, memory, storage and battery facts for the
 * running device. initView collects the 56 text views in layout order and writes the title into
 * the first. It then lays the label/value pairs from details() into alternating slots, adds a
 * fixed note, and asks the base activity to load a feed ad into contentFrame. details() takes a
 * single snapshot when the screen opens; nothing here refreshes it afterwards.
 */
package com.jallenia.tools.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.ActivityDeviceLibDetailsBinding
import java.util.Locale
import kotlin.math.sqrt

/**
 * The device's details: detailText1 is the title, detailText2..55 hold 27 label/value rows (model,
 * system, screen, memory, storage, battery), detailText56 a note; contentFrame holds a feed ad.
 */
class DeviceDetailsActivity : AdBaseActivity<BaseViewModel<*>, ActivityDeviceLibDetailsBinding>() {

    override fun getLayoutId(): Int = com.jallenia.base.R.layout.activity_device_lib_details

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(intent.getBooleanExtra(DARK_ID, false)).init()
        val b = mDataBinding
        b.leftImage.clickDelay { finish() }
        // Index i in this list is detailText(i+1), and the row writes below depend on this exact
        // order.
        val texts: List<TextView> = listOf(
            b.detailText1, b.detailText2, b.detailText3, b.detailText4, b.detailText5, b.detailText6, b.detailText7, b.detailText8,
            b.detailText9, b.detailText10, b.detailText11, b.detailText12, b.detailText13, b.detailText14, b.detailText15, b.detailText16,
            b.detailText17, b.detailText18, b.detailText19, b.detailText20, b.detailText21, b.detailText22, b.detailText23, b.detailText24,
            b.detailText25, b.detailText26, b.detailText27, b.detailText28, b.detailText29, b.detailText30, b.detailText31, b.detailText32,
            b.detailText33, b.detailText34, b.detailText35, b.detailText36, b.detailText37, b.detailText38, b.detailText39, b.detailText40,
            b.detailText41, b.detailText42, b.detailText43, b.detailText44, b.detailText45, b.detailText46, b.detailText47, b.detailText48,
            b.detailText49, b.detailText50, b.detailText51, b.detailText52, b.detailText53, b.detailText54, b.detailText55, b.detailText56
        )
        texts[0].text = intent.getStringExtra(TITLE) ?: "设备详情"
        // Row i goes to slots 1+2i and 2+2i, so row 0 fills texts[1] and texts[2] and row 26 fills
        // texts[53] and texts[54]. details() must return at most 27 rows, or the writes reach the
        // note slot texts[55] and then run past the list.
        details().forEachIndexed { i, (label, value) ->
            texts[1 + i * 2].text = label
            texts[2 + i * 2].text = value
        }
        texts[55].text = "以上信息读取自本机系统"
        loadFeedAd(b.contentFrame)
    }

    override fun initDataObserver() {
    }

    /** The 27 rows shown, in order. */
    private fun details(): List<Pair<String, String>> {
        val dm = resources.displayMetrics
        val memory = ActivityManager.MemoryInfo()
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memory)
        // The StatFs constructor throws on a path it cannot stat. runCatching turns that into
        // null, and both storage rows then show UNKNOWN.
        val stat = runCatching { StatFs(Environment.getDataDirectory().path) }.getOrNull()
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED just returns its last
        // intent, without keeping a registration. The result is null if no such broadcast exists.
        val battery = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // Every battery extra falls back to -1, whether the intent or the key is missing, so each
        // row checks its value before formatting. Temperature comes in tenths of a degree (315
        // gives 31.5℃) and voltage in millivolts (4123 gives 4.123V).
        fun battery(key: String) = battery?.getIntExtra(key, -1) ?: -1
        // A percentage is shown only when level is non-negative and scale is positive. For
        // example, level 42 of scale 50 gives 42*100/50 = 84%, with integer division truncating.
        val level = battery(BatteryManager.EXTRA_LEVEL)
        val scale = battery(BatteryManager.EXTRA_SCALE)
        // The physical diagonal comes from pixels divided by the per-axis dpi. For example,
        // 1080/400 = 2.7 in and 2340/400 = 5.85 in give about 6.4 in, so the result depends on the
        // reported xdpi and ydpi.
        val inches = sqrt(Math.pow(dm.widthPixels / dm.xdpi.toDouble(), 2.0) + Math.pow(dm.heightPixels / dm.ydpi.toDouble(), 2.0))
        return listOf(
            "设备型号" to Build.MODEL,
            "品牌" to Build.BRAND,
            "制造商" to Build.MANUFACTURER,
            "设备代号" to Build.DEVICE,
            "产品名称" to Build.PRODUCT,
            "主板" to Build.BOARD,
            "硬件" to Build.HARDWARE,
            "Android版本" to Build.VERSION.RELEASE,
            "API级别" to Build.VERSION.SDK_INT.toString(),
            "系统版本号" to Build.DISPLAY,
            "安全补丁" to Build.VERSION.SECURITY_PATCH,
            "CPU架构" to (Build.SUPPORTED_ABIS.firstOrNull() ?: UNKNOWN),
            "CPU核心数" to Runtime.getRuntime().availableProcessors().toString(),
            "屏幕分辨率" to "${dm.widthPixels} x ${dm.heightPixels}",
            "屏幕密度" to "${dm.densityDpi} dpi",
            "屏幕尺寸" to String.format(Locale.US, "%.1f英寸", inches),
            "运行内存" to Formatter.formatFileSize(this, memory.totalMem),
            "可用内存" to Formatter.formatFileSize(this, memory.availMem),
            "存储空间" to (stat?.let { Formatter.formatFileSize(this, it.totalBytes) } ?: UNKNOWN),
            "可用存储" to (stat?.let { Formatter.formatFileSize(this, it.availableBytes) } ?: UNKNOWN),
            "电池电量" to if (level >= 0 && scale > 0) "${level * 100 / scale}%" else UNKNOWN,
            "充电状态" to when (battery(BatteryManager.EXTRA_STATUS)) {
                // DISCHARGING and NOT_CHARGING share one label; the -1 fallback and
                // BATTERY_STATUS_UNKNOWN show UNKNOWN.
                BatteryManager.BATTERY_STATUS_CHARGING -> "充电中"
                BatteryManager.BATTERY_STATUS_FULL -> "已充满"
                BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "未充电"
                else -> UNKNOWN
            },
            "电池温度" to battery(BatteryManager.EXTRA_TEMPERATURE).let { if (it > 0) "${it / 10.0}℃" else UNKNOWN },
            "电池电压" to battery(BatteryManager.EXTRA_VOLTAGE).let { if (it > 0) "${it / 1000.0}V" else UNKNOWN },
            "电池健康" to when (battery(BatteryManager.EXTRA_HEALTH)) {
                // Only these five health codes get a label; any other code, and the -1 fallback,
                // shows UNKNOWN.
                BatteryManager.BATTERY_HEALTH_GOOD -> "良好"
                BatteryManager.BATTERY_HEALTH_OVERHEAT -> "过热"
                BatteryManager.BATTERY_HEALTH_DEAD -> "损坏"
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "电压过高"
                BatteryManager.BATTERY_HEALTH_COLD -> "过冷"
                else -> UNKNOWN
            },
            "电池技术" to (battery?.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY) ?: UNKNOWN),
            "系统语言" to Locale.getDefault().displayName
        )
    }

    companion object {
        private const val TITLE = "title"
        private const val DARK_ID = "darkID"
        private const val UNKNOWN = "未知"

        /**
         * title becomes the header text; initView shows 设备详情 only when the extra is absent.
         */
        fun startActivity(context: Context, title: String, darkID: Boolean? = false) {
            val intent = Intent(context, DeviceDetailsActivity::class.java)
            intent.putExtra(TITLE, title)
            intent.putExtra(DARK_ID, darkID)
            context.startActivity(intent)
        }
    }
}
