/*
 * A one-page browser. It loads the url extra into a WebView with JavaScript and DOM storage on,
 * and keeps link navigation inside it. Back steps through page history before closing the screen.
 * The header shows the title extra, or the page's own title when no extra is given.
 */
package com.jallenia.base.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.base.R

/** Shows the page of the "url" extra, titled by the "title" extra or else by the page's own title. */
class WebViewActivity : AppCompatActivity() {
    /**
     * Set in onCreate; onBackPressed and onDestroy expect onCreate to have run.
     */
    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_activity_web_view)
        val titleView = findViewById<TextView>(R.id.base_web_title)
        val title = intent.getStringExtra("title")
        if (!title.isNullOrEmpty()) titleView.text = title
        findViewById<TextView>(R.id.base_web_back).setOnClickListener { onBackPressed() }
        webView = findViewById(R.id.base_web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
                // Used only when no title extra was given; each newly loaded page can replace it.
                if (title.isNullOrEmpty() && !pageTitle.isNullOrEmpty()) titleView.text = pageTitle
            }
        }
        // With no url extra, the page stays blank.
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        // Goes back through page history first; back closes the screen only from the first page.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // Destroyed before super.onDestroy to release the WebView's resources.
        webView.destroy()
        super.onDestroy()
    }
}
