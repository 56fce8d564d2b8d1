/*
 * Shows a web page in a WebView under a title bar, with the URL and title passed as intent extras
 * by start. initViews sets up the status bar and reads the extras into url and pageTitle, then
 * loads the page and configures the WebView before wiring the back button. When a page asks for a
 * file, the chrome client stores the WebView's callback in filePathCallback and opens an image
 * picker. onActivityResult sends the pick through handleFileChooserResult, which answers the
 * callback and clears it. savePhotoToAlbum separately loads an image by URL and saves it to the
 * album.
 */
package com.veldavia.mateai.ui.common

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.veldavia.mateai.Resources2
import com.veldavia.mateai.base.BaseActivity
import com.veldavia.mateai.databinding.ActivityWebBinding
import com.veldavia.mateai.utils.kt.MediaExt
import com.veldavia.mateai.utils.kt.awaitGlideLoadBitmap
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch

class WebActivity : BaseActivity<ActivityWebBinding>() {

    /**
     * Holds the WebView's pending file-chooser callback from onShowFileChooser until the picker
     * returns; null means no chooser is waiting for an answer.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Filled from EXTRA_URL by readIntentExtras; stays empty when the extra is absent.
     */
    var url = ""
    var pageTitle = ""

    /**
     * Request code shared by openImageChooser and both result handlers to recognise the picker's
     * answer.
     */
    val REQUEST_CODE_FILE_CHOOSER: Int = 10000

    companion object {
        const val EXTRA_URL = "intent_extra_url"
        const val EXTRA_TITLE = "intent_extra_title"

        /**
         * context is nullable; with null the intent is built but nothing is started.
         */
        fun start(context: Context?, title: String, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TITLE, title)
            context?.startActivity(intent)
        }
    }

    override fun createBinding(): ActivityWebBinding = ActivityWebBinding.inflate(layoutInflater)



    /**
     * Back steps through the WebView's own history first and closes the screen only when there is
     * no earlier page.
     */
    private  fun bindBackButton() {
        binding.ivBack.setOnClickListener {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }
    }

    private fun setupStatusBar() {
        // 设置沉侵式
        ImmersionBar.with(this).apply {
            // The scrim view takes the status bar's place, and dark icons are chosen to read
            // against the white navigation bar set below.
            statusBarView(binding.statusBarScrim).statusBarDarkFont(true, 0.2f).navigationBarDarkIcon(true, 0.2f)
                .navigationBarColor(Resources2.Color2.white)
            init()
        }
    }

    /**
     * Repeats the request-code and callback check so it stays correct when called from somewhere
     * other than onActivityResult.
     */
    fun handleFileChooserResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        try {
            if (requestCode != REQUEST_CODE_FILE_CHOOSER || filePathCallback == null) {
                return
            }
            var results: Array<Uri>? = null
            if (resultCode == RESULT_OK) {
                val data: ClipData? = intent?.clipData
                if (data != null) { // 多选
                    // Builds one Uri per selected clip item, e.g. three picked images give an
                    // array of three.
                    results = Array(data.itemCount) {
                        data.getItemAt(it).uri
                    }
                }
                // Checked after clipData, so when an intent carries both, the single dataString
                // URI replaces the multi-select array.
                val dataString: String? = intent?.dataString
                if (dataString != null) { // 单选
                    results = arrayOf(Uri.parse(dataString))
                }
            }
            // A cancelled or empty pick delivers null, which lets the page open the chooser again;
            // the callback is then cleared so a later result cannot reach a stale one.
            filePathCallback?.onReceiveValue(results?.takeIf { it.isNotEmpty() })
            filePathCallback = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openImageChooser() {
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            // The pick comes back through onActivityResult under REQUEST_CODE_FILE_CHOOSER.
            startActivityForResult(
                Intent.createChooser(intent, "Image Chooser"),
                REQUEST_CODE_FILE_CHOOSER
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Missing extras leave url and pageTitle at their defaults; this must run before setupWebView
     * and before the title is set in initViews.
     */
    fun readIntentExtras() {
        intent?.getStringExtra(EXTRA_URL)?.let {
            url = it
        }
        intent?.getStringExtra(EXTRA_TITLE)?.let {
            pageTitle = it
        }
    }

    /**
     * Runs on lifecycleScope, so it is cancelled with the activity; the file is named from the
     * current time in milliseconds plus .jpg, and a null bitmap saves nothing and shows no toast.
     */
    fun savePhotoToAlbum(pictureUrl: String) = lifecycleScope.launch {
        val pictureName = System.currentTimeMillis().toString() + ".jpg"
        try {
            val bitmap = awaitGlideLoadBitmap(this@WebActivity, pictureUrl)
            bitmap?.let {
                MediaExt.saveToAlbum(it, this@WebActivity, pictureName)
                ToastUtils.showLong("图片已成功保存到相册～")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupWebView() {

        binding.webView.apply {
            // Loading starts before the settings and chrome client below are applied.
            loadUrl(this@WebActivity.url)
        }

        binding.webView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
        }

        binding.webView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The spinner hides once progress reaches 70 rather than waiting for 100.
                binding.progressLoading.visibility = if (newProgress < 70) View.VISIBLE else View.GONE
                super.onProgressChanged(view, newProgress)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Returning true tells the WebView the app will answer through this callback,
                // which replaces any previously stored one.
                this@WebActivity.filePathCallback = filePathCallback
                openImageChooser()
                return true
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_FILE_CHOOSER && filePathCallback != null) {
            handleFileChooserResult(requestCode, resultCode, data) // 选择文件回调
        }
    }

    /**
     * readIntentExtras must precede setupWebView so the page loads the passed URL rather than an
     * empty one.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        setupStatusBar()
        readIntentExtras()
        setupWebView()
        bindBackButton()
        binding.tvTitle.setText(pageTitle)
    }
}
