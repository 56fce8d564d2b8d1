/*
 * Lets the user choose a region of a photo and returns the text recognized in it to the caller as
 * an activity result. The photo URI comes from the intent, and Glide loads it into the cropping
 * view. When that view's bitmap is ready, the current recognizer scans the whole image and
 * preselects the union of all text blocks. Tapping recognize runs the same recognizer on the
 * cropped bitmap and finishes with the text under RESULT_KEY, or shows a toast on failure. The
 * language dialog swaps that shared recognizer among lazily created ML Kit clients.
 */
package com.veldavia.mateai.ui.ocr

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import com.veldavia.mateai.base.BaseActivity
import com.veldavia.mateai.databinding.ActivityOcrBinding
import com.veldavia.mateai.dialog.OcrModelDialog
import com.veldavia.mateai.utils.ViewUtils
import com.veldavia.mateai.utils.kt.shortToast
import com.bumptech.glide.Glide
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.devanagari.DevanagariTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.gyf.immersionbar.ImmersionBar

class OcrActivity : BaseActivity<ActivityOcrBinding>() {
    /**
     * This must be set from the intent before loadImage reads it; if PHOTO_URL_KEY is absent, it
     * stays uninitialized, and reading it throws.
     */
    private lateinit var photoUrl: Uri

    /**
     * Shared by the automatic preselection and the recognize action; the ?. calls skip recognition
     * while it is null.
     */
    private var recognizer: TextRecognizer? = null
    /**
     * The Latin-script client, built on first use in initViews.
     */
    private val defaultRecognizer: TextRecognizer by lazy {
        TextRecognition.getClient(
            TextRecognizerOptions.Builder().build()
        )
    }
    override fun createBinding(): ActivityOcrBinding {
        return ActivityOcrBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        readPhotoUri()

        initStatusBar()

        bindClickListeners()

        // Assigned before the bitmap callback is installed and the image is loaded, so the first
        // preselection already has a recognizer.
        recognizer = defaultRecognizer
        binding.tvOcrModel.text = OcrModelDialog.OcrModel.DEFAULT.modelName

        // Scans the full bitmap at rotation 0; there is no failure listener, so a failed scan just
        // leaves the selection unchanged.
        binding.ocrImage.onBitmapReady = { bitmap ->
            recognizer?.process(
                InputImage.fromBitmap(bitmap.bitmap, 0)
            )
                ?.addOnSuccessListener { text ->
                    val rect = unionTextBounds(text)
                    binding.ocrImage.setSelectedArea(rect)
                }
        }

        // Loaded last, so that the callback and recognizer are already in place when Glide
        // delivers the bitmap.
        loadImage(photoUrl)
    }

    /**
     * Each language client is created only the first time its model is picked in the dialog.
     */
    private val chineseRecognizer: TextRecognizer by lazy {
        TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build())
    }

    private val devanagariTextRecognizer: TextRecognizer by lazy {
        TextRecognition.getClient(
            DevanagariTextRecognizerOptions.Builder().build()
        )
    }

    private val japaneseTextRecognizer: TextRecognizer by lazy {
        TextRecognition.getClient(JapaneseTextRecognizerOptions.Builder().build())
    }

    private val koreanTextRecognizer: TextRecognizer by lazy {
        TextRecognition.getClient(KoreanTextRecognizerOptions.Builder().build())
    }

    private fun readPhotoUri() {
        intent.getParcelableExtra<Uri>(PHOTO_URL_KEY)?.let {
            photoUrl = it
        }
    }

    private fun loadImage(url: Uri) {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(binding.ocrImage)
    }

    private fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(false, 0.2f)
            .init()
    }
    /**
     * Folds every non-null block box into one enclosing rect; for example, (10,20,50,40) and
     * (30,5,80,35) give (10,5,80,40). With no boxes, the inverted starting rect with MAX/MIN
     * values is returned unchanged.
     */
    private fun unionTextBounds(text: Text): Rect {
        // 创建一个初始的Rect，我们会逐步扩大它以包含所有文本块
        return text.textBlocks
            .mapNotNull { it.boundingBox }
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
    }

    private fun recognizeText() {
        // Does nothing when the view has no cropped bitmap to give.
        binding.ocrImage.getCroppedBitmap()?.let {
            FirebaseAnalytics.getInstance(MateAiApp.instance)
                .logEvent("click_Image_recognition", null)
            // The dialog is dismissed on both the success path and the failure path.
            showLoadingDialog()
            recognizer?.process(InputImage.fromBitmap(it, 0))
                ?.addOnSuccessListener { text: Text ->
                    dismissLoadingDialog()
                    val intent = Intent().apply {
                        // The caller reads the full recognized string from RESULT_KEY.
                        putExtra(RESULT_KEY, text.text)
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
            // Inside this block, it is the new dialog, not the clicked view.
            OcrModelDialog().also {
                it.onModelSelected = { model ->
                    when (model) {
                        // Every branch swaps the shared recognizer and updates the label; any
                        // other model falls through to else and keeps the current recognizer.
                        OcrModelDialog.OcrModel.DEFAULT -> {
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
            }.showDialog(supportFragmentManager)
        }
    }


    /**
     * PHOTO_URL_KEY carries the input Uri extra, and RESULT_KEY carries the returned text.
     */
    companion object {
        const val RESULT_KEY = "ocr_result"
        const val PHOTO_URL_KEY = "photo_url"
    }
}
