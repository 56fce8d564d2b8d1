package com.veldavia.mateai.ui.ocr

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import com.veldavia.mateai.base.BaseActivity
import com.veldavia.mateai.databinding.ActivityOcrBinding
import com.veldavia.mateai.dialog.OcrModelDialog
import com.veldavia.mateai.utils.ViewUtils
import com.veldavia.mateai.utils.kt.shortToast
import com.gyf.immersionbar.k_2
import text.b_2
import text.c_2
import text.d_2

class OcrActivity : BaseActivity<ActivityOcrBinding>() {
    private lateinit var photoUrl: Uri

    private var recognizer: d_2? = null
    private val defaultRecognizer: d_2 by lazy {
        c_2.a(
            ii.b_2.a_2(0).a()
        )
    }
    override fun createBinding(): ActivityOcrBinding {
        return ActivityOcrBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The intent must carry PHOTO_URL_KEY, or photoUrl stays unset and loadImage below throws.
        readPhotoUri()

        initStatusBar()

        bindClickListeners()

        // Must be set before the image loads, because the bitmap-ready callback reads it.
        recognizer = defaultRecognizer

        // Registered before loadImage starts, so the first bitmap is not missed. There is no
        // failure listener, so a failed pass leaves the selection unchanged.
        binding.ocrImage.setOnBitmapReady { bitmap ->
            recognizer?.R0(
                th.a_2.a(bitmap.bitmap, 0)
            )
                ?.addOnSuccessListener { text ->
                    val rect = unionTextBounds(text)
                    binding.ocrImage.setSelectedArea(rect)
                }
        }

        loadImage(photoUrl)
    }

    /**
     * Each lazy recognizer is built only when its model is first chosen.
     */
    private val chineseRecognizer: d_2 by lazy {
        c_2.a(di.a_2.a_3(0).a())
    }

    private val devanagariTextRecognizer: d_2 by lazy {
        c_2.a(
            ei.a_2.a_3(0).a()
        )
    }

    private val japaneseTextRecognizer: d_2 by lazy {
        c_2.a(gi.a_2.a_3(0).a())
    }

    private val koreanTextRecognizer: d_2 by lazy {
        c_2.a(hi.a_2.a_3(0).a())
    }

    private fun readPhotoUri() {
        intent.getParcelableExtra<Uri>(PHOTO_URL_KEY)?.let {
            photoUrl = it
        }
    }

    private fun loadImage(url: Uri) {
        com.bumptech.glide.b_2.H(this)
            .l()
            .b(url)
            .j1(binding.ocrImage)
    }

    private fun initStatusBar() {
        k_2.r3(this)
            .Y2(binding.statusView)
            .V2(false, 0.2f)
            .b1()
    }
    /**
     * Returns the smallest rect that covers every block with bounds. For example, (10,20,50,40)
     * and (30,5,80,35) give (10,5,80,40). With no bounded blocks the inverted start rect comes
     * back unchanged.
     */
    private fun unionTextBounds(text: b_2): Rect {
        // 创建一个初始的Rect，我们会逐步扩大它以包含所有文本块
        val allTextBlockBounds = text.b()
            .mapNotNull { it.a() }
            .fold(
                // 初始Rect，其边界值将逐步被覆盖
                Rect(Int.MAX_VALUE, Int.MAX_VALUE, Int.MIN_VALUE, Int.MIN_VALUE)
            ) { unitedRect, box ->
                unitedRect.apply {
                    this.left = minOf(this.left, box.left)
                    this.top = minOf(this.top, box.top)
                    this.right = maxOf(this.right, box.right)
                    this.bottom = maxOf(this.bottom, box.bottom)
                }
            }

        return allTextBlockBounds

    }

    private fun recognizeText() {
        // A null crop does nothing, and no event is logged.
        binding.ocrImage.getCroppedBitmap()?.let {
            se.a_2.b(zg.b_2.a)
                .c("click_Image_recognition", null)
            // The dialog is dismissed on both success and failure.
            showLoadingDialog()
            recognizer?.R0(th.a_2.a(it, 0))
                ?.addOnSuccessListener { text: b_2 ->
                    dismissLoadingDialog()
                    val intent = Intent().apply {
                        // The text goes back under RESULT_KEY.
                        putExtra(RESULT_KEY, text.a())
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }
                ?.addOnFailureListener { exception: Exception ->
                    onRecognizeFailed(exception)
                }
        }
    }

    private fun onRecognizeFailed(exception: Exception) {
        dismissLoadingDialog()
        shortToast(this, "fail:${exception.localizedMessage}")
    }

    private fun bindClickListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.tvRecognizedText.setOnClickListener {
            recognizeText()
        }

        binding.clSelectLanguage.setOnClickListener {
            ViewUtils.hideKeyboard(it)
            OcrModelDialog().apply {
                onModelSelected = { model ->
                    when (model) {
                        OcrModelDialog.OcrModel.DEFAULT -> {
                            // Changing the recognizer does not re-run the automatic selection. It
                            // only affects the next recognizeText call.
                            recognizer = defaultRecognizer
                            binding.tvOcrModel.text = model.modelName
                        }

                        OcrModelDialog.OcrModel.CHINESE -> {
                            recognizer = chineseRecognizer
                            binding.tvOcrModel.text = model.modelName
                        }

                        OcrModelDialog.OcrModel.DEVANAGARI -> {
                            recognizer = devanagariTextRecognizer
                            binding.tvOcrModel.text = model.modelName
                        }

                        OcrModelDialog.OcrModel.JAPANESE -> {
                            recognizer = japaneseTextRecognizer
                            binding.tvOcrModel.text = model.modelName
                        }

                        OcrModelDialog.OcrModel.KOREAN -> {
                            recognizer = koreanTextRecognizer
                            binding.tvOcrModel.text = model.modelName
                        }

                        else -> {}
                    }
                }
            }.show(supportFragmentManager)
        }
    }


    companion object {
        const val RESULT_KEY = "ocr_result"
        const val PHOTO_URL_KEY = "photo_url"
    }
}
