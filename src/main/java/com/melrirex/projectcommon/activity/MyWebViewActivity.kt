/*
 * Loads a page in a WebView with JavaScript on; the plain WebViewClient keeps followed links
 * inside this view instead of opening a browser. A missing extra yields an empty title or URL.
 */
package com.melrirex.projectcommon.activity

import android.webkit.WebView
import android.webkit.WebViewClient
import com.melrirex.base.base.BaseActivity
import com.melrirex.projectcommon.R

/**
 * /base/webview: shows the page at "url" under the title "titleStr".
 */
class MyWebViewActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_my_web_view

    override fun initView() {
        super.initView()
        setTitle(intent.getStringExtra("titleStr") ?: "")
        val webView = findViewById<WebView>(R.id.webView)
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
