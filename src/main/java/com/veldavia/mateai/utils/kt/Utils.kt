/*
 * Small app-wide helpers: pixel conversion from the system display density, toasts through the
 * application instance, a text gradient, activity launches, keyboard and clipboard handling, and a
 * suspending Glide bitmap load run on the IO dispatcher.
 */
package com.veldavia.mateai.utils.kt

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.veldavia.mateai.MateAiApp
import com.veldavia.mateai.utils.ImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Uses the system density rather than a context's, and adds 0.5 before truncating to round. For
 * example, 10 dp at density 2.75 is 27.5 + 0.5 = 28 px.
 */
fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("intDp2px")
fun Int.dp2px(): Int = dp2px(this)

fun shortToast(context: Context, msg: String) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}

/**
 * Shows the toast with the application instance, so no activity is needed, but MateAiApp.instance
 * must already be set.
 */
fun shortToast(msg: String) = shortToast(MateAiApp.instance, msg)

@JvmName("stringShortToast")
fun String.shortToast() = shortToast(this)

// Paints the text with a left-to-right gradient from startColor to endColor.
fun TextView.setTextViewStyles(startColor: Int, endColor: Int) {
    // The gradient spans the width of the text as it is now, so call this after setting the text;
    // text that grows later is painted past the end in endColor because the mode is CLAMP.
    paint.shader = LinearGradient(0f, 0f, paint.measureText(text.toString()), 0f, startColor, endColor, Shader.TileMode.CLAMP)
    invalidate()
}

@JvmName("setTextViewStylesOf")
fun setTextViewStyles(textView: TextView, startColor: Int, endColor: Int) = textView.setTextViewStyles(startColor, endColor)

fun Context.startActivity(clazz: Class<*>) {
    startActivity(Intent(this, clazz))
}

fun Fragment.startActivity(clazz: Class<*>) {
    startActivity(Intent(requireContext(), clazz))
}

// True when the touch falls outside the focused EditText.
fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
    if (v !is EditText) return false
    val location = IntArray(2)
    v.getLocationInWindow(location)
    // The bounds are strict, so a touch exactly on an edge counts as outside. For a field at
    // window x 100 and width 300, only x from 101 to 399 keeps the keyboard.
    return !(event.x > location[0] && event.x < location[0] + v.width &&
            event.y > location[1] && event.y < location[1] + v.height)
}

fun hideKeyboard(activity: Activity, token: IBinder?) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun clearClipboard(context: Context) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Replaces the primary clip with an empty plain-text clip that also has an empty label.
    clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
}

// Null when the image cannot be loaded.
suspend fun awaitGlideLoadBitmap(context: Context, url: String): Bitmap? = withContext(Dispatchers.IO) {
    // submit().get() blocks, which is why this runs on the IO dispatcher; runCatching turns any
    // failure from the load into null.
    runCatching { Glide.with(context).asBitmap().load(url).submit().get() }.getOrNull()
}

object MediaExt {
    fun saveToAlbum(bitmap: Bitmap, context: Context, name: String) {
        ImageUtils.saveBitmapToGallery(bitmap, context, name)
    }
}
