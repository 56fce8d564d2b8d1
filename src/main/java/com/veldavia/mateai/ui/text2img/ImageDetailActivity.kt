/*
 * Shows a preview of one image URL taken from the launching intent, and lets the user save it to
 * the gallery or save it and then share it. Both buttons go through downloadImage, which loads at
 * once on API 29 and up but asks for storage permissions first on older versions. loadAndSaveImage
 * fetches a bitmap with Glide and writes it through ImageUtils.saveImage. A toast and the optional
 * share follow only when a Uri comes back. imageUrl is read lazily from the extra that start puts
 * in the intent.
 */
package com.veldavia.mateai.ui.text2img

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.veldavia.mateai.base.BaseActivity
import com.veldavia.mateai.databinding.ActivityImageDetailBinding
import com.veldavia.mateai.utils.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions

class ImageDetailActivity : BaseActivity<ActivityImageDetailBinding>() {
    /**
     * Non-null asserted, so an intent without EXTRA_IMAGE_URL throws on first access, which
     * happens in loadPreviewImage during initViews.
     */
    val imageUrl: String by lazy {
        intent.getStringExtra(EXTRA_IMAGE_URL)!!
    }

    override fun createBinding() = ActivityImageDetailBinding.inflate(layoutInflater)

    companion object {
        const val EXTRA_IMAGE_URL = "intent_image_url"
        // bundle goes to startActivity as its options argument and may be null.
        fun start(context: Context, imageUrl: String, bundle: Bundle? = null) {
            val intent = Intent(context, ImageDetailActivity::class.java).apply {
                putExtra(EXTRA_IMAGE_URL, imageUrl)
            }
            context.startActivity(intent, bundle)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupStatusBar()
        loadPreviewImage()
        bindClickListeners()
    }

    private fun setupStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(false, 0.2f)
            .init()
    }

    fun loadPreviewImage() {
        // Load preview image using Glide
        Glide.with(this)
            .load(imageUrl)
            .into(binding.ivShareImage)
    }

    private fun bindClickListeners() {
        with(binding) {
            ivBack.setOnClickListener { finish() }
            ivDownload.setOnClickListener {downloadImage(imageUrl, false) }
            ivShare.setOnClickListener {downloadImage(imageUrl,true)  }
        }
    }

    // ---------------------------image download/share---------------------------
    private fun downloadImage(imgUrl: String, callSystemShare: Boolean = false) {
        // API 29 and up skip the permission request. Below that, if either permission is refused,
        // nothing is loaded and no message is shown.
        if (SDK_INT >= 29) {
            loadAndSaveImage(imgUrl, callSystemShare)
        } else {
            XXPermissions.with(this).permission(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE).request { _, allGranted ->
                if (allGranted) {
                    // launchWhenStarted holds the load until the activity is at least started,
                    // since the permission result can arrive while it is not.
                    lifecycleScope.launchWhenStarted { loadAndSaveImage(imgUrl, callSystemShare) }
                }
            }
        }
    }

    private fun loadAndSaveImage(imgUrl: String, callSystemShare: Boolean) {
        Glide.with(hostContext).asBitmap()
            .load(imgUrl)
            .into(object : CustomTarget<Bitmap>() {
                // Left empty because the bitmap is used only inside onResourceReady and is not
                // kept.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    ToastUtils.showShort("Failed to download image")
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val savedUri = ImageUtils.saveImage(
                        resource,
                        this@ImageDetailActivity,
                        "${System.currentTimeMillis()}.jpg"
                    )
                    // A null Uri means the save did not produce a file, so the method returns with
                    // no toast and no share.
                    if (savedUri == null) {
                        return
                    }
                    ToastUtils.showShort("Image saved to gallery")

                    if (callSystemShare) {
                        shareSavedImage(savedUri)
                    }
                }
            })
    }

    private fun shareSavedImage(uri: Uri) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the app picked in the chooser read the saved image through this Uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(shareIntent, "Share Image")
        hostContext.startActivity(chooser)
        ToastUtils.showShort("uri:$uri")
    }

}
