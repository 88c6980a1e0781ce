package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.ActivityTranslateBinding

/** Simplified / traditional Chinese conversion of the typed text, character by character. */
class TranslateLibActivity : AdBaseActivity<BaseViewModel<*>, ActivityTranslateBinding>() {

    override fun getLayoutId(): Int = com.jallenia.base.R.layout.activity_translate

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(intent.getBooleanExtra(DARK_ID, false)).init()
        mDataBinding.backImage.clickDelay { finish() }
        mDataBinding.toTraditionalButton.clickDelay {
            mDataBinding.resultText.text = toTraditional(mDataBinding.inputEdit.text.toString())
        }
        mDataBinding.toSimplifiedButton.clickDelay {
            mDataBinding.resultText.text = toSimplified(mDataBinding.inputEdit.text.toString())
        }
    }

    override fun initDataObserver() {
    }

    companion object {
        private const val DARK_ID = "darkID"

        /** Simplified/traditional pairs; characters not listed are the same in both or left as they are. */
        private const val PAIRS =
            "个個们們这這来來时時为為说說国國对對会會学學发發经經过過动動还還没沒现現开開两兩问問长長进進见見关關样樣点點东東车車门門马馬鸟鳥鱼魚书書电電话話语語读讀写寫听聽买買卖賣钱錢银銀铁鐵飞飛机機气氣汉漢爱愛欢歡乐樂实實头頭脑腦体體龙龍凤鳳华華万萬与與业業从從众眾优優传傳伤傷价價儿兒兴興农農决決况況几幾击擊刘劉则則刚剛创創别別办辦务務劳勞势勢区區医醫单單卫衛压壓厅廳县縣参參双雙变變叶葉号號吗嗎员員围圍图圖园園场場坏壞块塊声聲处處备備夺奪奋奮妇婦妈媽孙孫宁寧宝寶宽寬寻尋导導岁歲币幣师師帮幫广廣庆慶应應张張弹彈归歸当當录錄忆憶态態总總恋戀恶惡惊驚战戰户戶扩擴扫掃护護报報担擔拥擁择擇挥揮换換据據数數断斷无無旧舊显顯术術杀殺杂雜权權条條极極标標树樹桥橋检檢毕畢沟溝济濟浅淺测測浓濃热熱灯燈灵靈烟煙爷爺独獨猫貓环環画畫畅暢疗療盖蓋监監盘盤码碼礼禮种種称稱积積穷窮笔筆节節签簽类類红紅纪紀纸紙线線练練组組细細结結给給绝絕统統继繼绿綠网網罗羅职職联聯胜勝脚腳艺藝药藥虽雖补補装裝观觀规規视視觉覺计計认認让讓训訓记記讲講论論设設访訪证證评評识識诉訴试試诗詩该該详詳请請课課谁誰调調谈談谢謝贝貝负負财財责責败敗货貨质質购購贵貴费費资資赛賽赶趕轮輪软軟转轉轻輕辆輛边邊达達运運远遠连連选選邮郵针針钢鋼错錯键鍵闲閒间間闻聞阳陽阴陰阵陣阶階际際陆陸险險难難雾霧静靜页頁顶頂项項顺順须須预預领領频頻题題颜顏风風饭飯饮飲馆館驾駕验驗鸡雞黄黃亲親"
        private val TO_TRADITIONAL = HashMap<Char, Char>()
        private val TO_SIMPLIFIED = HashMap<Char, Char>()

        init {
            for (i in PAIRS.indices step 2) {
                TO_TRADITIONAL[PAIRS[i]] = PAIRS[i + 1]
                TO_SIMPLIFIED[PAIRS[i + 1]] = PAIRS[i]
            }
        }

        fun toTraditional(text: String): String = text.map { TO_TRADITIONAL[it] ?: it }.joinToString("")

        fun toSimplified(text: String): String = text.map { TO_SIMPLIFIED[it] ?: it }.joinToString("")

        fun startActivity(context: Context, darkID: Boolean? = false) {
            val intent = Intent(context, TranslateLibActivity::class.java)
            intent.putExtra(DARK_ID, darkID)
            context.startActivity(intent)
        }
    }
}
