package com.renvorio.android.enterprise.main

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.renvorio.android.enterprise.R

/** Shows a web page (extras `web_url`, `web_title`): the EULA, the privacy policy, the compatible devices. */
class WebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        val toolbar = requireViewById<Toolbar>(R.id.web_toolbar)
        toolbar.title = intent.getStringExtra("web_title")
        toolbar.setNavigationOnClickListener { finish() }
        val webView = requireViewById<WebView>(R.id.web_view)
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("web_url") ?: "about:blank")
    }
}
