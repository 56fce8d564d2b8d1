/*
 * Robolectric tests of the OCR path, run in native graphics mode so that bitmaps hold real pixels
 * for recognition. A test opens MainActivity, waits for its chat fragment, taps the OCR button and
 * picks camera or gallery in SelectPhotoDialog, then hands MainActivity a picture written by
 * writePhoto. Robolectric only records the OcrActivity intent, so startOcr builds that activity
 * from it. The test waits for the automatic crop, may move the crop box with synthetic drags, and
 * taps Recognize. It then reads the result intent and routes it back to MainActivity by hand.
 * cropRect reads the private crop overlay by reflection.
 */
package com.veldavia.mateai.ui.ocr

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veldavia.mateai.dialog.OcrModelDialog
import com.veldavia.mateai.dialog.SelectPhotoDialog
import com.veldavia.mateai.ui.MainActivity
import com.veldavia.mateai.widget.OcrImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * J19: a photo from the chat input's OCR button, read by OcrActivity (Tesseract behind the ML Kit
 * stand-in), its text back in the chat input. Real pixels need the native graphics mode.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OcrTest {
    /**
     * The application supplies cacheDir for the pictures and grants the camera permission.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Like a plain idle loop, but idleFor advances the looper clock 50 ms each round, so delayed
     * tasks also run; recognition gets 20 s by default.
     */
    private fun pump(ms: Long = 20_000, until: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!until()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** A white picture with [word] in black, as PNG in [file]. */
    private fun writePhoto(file: File, word: String?): File {
        // An 800 by 300 white picture; the word is drawn at x 200 with its baseline at y 180, 90
        // px high. A null word leaves it blank, for the no-text case.
        val bitmap = Bitmap.createBitmap(800, 300, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        if (word != null) {
            canvas.drawText(word, 200f, 180f, Paint().apply { color = Color.BLACK; textSize = 90f; isAntiAlias = true })
        }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun openChat(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The chat fragment is created asynchronously and may be null until then.
        pump { main.chatsFragment?.isResumed == true }
        return main
    }

    /**
     * Opens the photo dialog from the chat input's OCR button and taps camera or gallery. It then
     * waits until the dialog is gone, so the next started activity is the one the choice launched.
     */
    private fun chooseInDialog(main: MainActivity, camera: Boolean) {
        val chats = main.chatsFragment!!
        chats.binding.clBottom.ivOcr.performClick()
        pump { chats.childFragmentManager.fragments.any { it is SelectPhotoDialog } }
        val dialog = chats.childFragmentManager.fragments.first { it is SelectPhotoDialog } as SelectPhotoDialog
        (if (camera) dialog.binding.clOpenCamera else dialog.binding.clOpenGallery).performClick()
        pump { !dialog.isAdded }
    }

    /**
     * Sends one down event, ten evenly spaced moves 20 ms apart, and an up event at 300 ms, all
     * with the same down time. For example, from x 100 to x 0 the moves pass x 90, 80 and so on
     * down to 0.
     */
    private fun dragCorner(view: OcrImageView, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0))
        for (i in 1..10) {
            val x = fromX + (toX - fromX) * i / 10
            val y = fromY + (toY - fromY) * i / 10
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, toX, toY, 0))
    }

    /**
     * Reads the private overlay field and calls its public getCropRect by reflection, since the
     * view offers no other way to reach the box.
     */
    private fun cropRect(view: OcrImageView): Rect {
        val overlay = OcrImageView::class.java.getDeclaredField("overlay").apply { isAccessible = true }.get(view)
        return overlay.javaClass.getMethod("getCropRect").invoke(overlay) as Rect
    }

    /** Opens OcrActivity from the intent the chat screen started and waits for the first reading. */
    private fun startOcr(main: MainActivity): Pair<Intent, OcrActivity> {
        // nextStartedActivityForResult takes the next recorded request. The intent must target
        // OcrActivity and carry the photo Uri. The intent is returned too, so the result can later
        // be matched to this request.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(OcrActivity::class.java.name, started.intent.component?.className)
        assertNotNull(started.intent.getParcelableExtra<Uri>(OcrActivity.PHOTO_URL_KEY))
        val ocr = Robolectric.buildActivity(OcrActivity::class.java, started.intent).setup().get()
        return started.intent to ocr
    }

    @Test
    fun galleryPhotoIsReadIntoTheChatInput() {
        val main = openChat()
        chooseInDialog(main, camera = false)
        // The gallery choice started an ACTION_GET_CONTENT picker; its intent is the key for the
        // result below.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = writePhoto(File(app.cacheDir, "word.png"), "HELLO")
        // Delivers the picker's answer as if the user had chosen the file, with its file Uri as
        // data.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        val (ocrIntent, ocr) = startOcr(main)
        val image = ocr.binding.ocrImage
        // The first reading puts the crop box around the word: smaller than the picture.
        pump { !cropRect(image).isEmpty }
        // Glide fits the picture to the view, so the bitmap shown has the picture's shape, not its size.
        val source = (image.drawable as BitmapDrawable).bitmap
        val auto = image.getCroppedBitmap()!!
        // If the bitmap shown were 800 by 300, the automatic crop would need a width from 100 to
        // 399 and a height from 10 to 149, so it holds the word and not the whole picture.
        assertTrue(auto.width in source.width / 8 until source.width / 2 && auto.height in 10 until source.height / 2)

        // The language comes from OcrModelDialog.
        ocr.binding.clSelectLanguage.performClick()
        pump { ocr.supportFragmentManager.fragments.any { it is OcrModelDialog } }
        val models = ocr.supportFragmentManager.fragments.first { it is OcrModelDialog } as OcrModelDialog
        val list = models.binding.rcyOcrModel
        pump { list.findViewHolderForAdapterPosition(0) != null }
        // Taps the first model in the list, which the check below expects to be Latin.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        pump { !models.isAdded }
        assertEquals("Latin", ocr.binding.tvOcrModel.text.toString())

        // The user drags the corners out past the picture; the part cut out stays inside the bitmap.
        val box = Rect(cropRect(image))
        // Drags the top-left corner to near the view's origin; the box is read again afterwards
        // because this drag changed it.
        dragCorner(image, box.left.toFloat(), box.top.toFloat(), 1f, 1f)
        val grown = cropRect(image)
        // Drags the bottom-right corner to the view's far corner, one pixel inside.
        dragCorner(image, grown.right.toFloat(), grown.bottom.toFloat(), image.width - 1f, image.height - 1f)
        assertTrue(cropRect(image).width() > box.width())
        val whole = image.getCroppedBitmap()!!
        // The cut-out keeps every row of the bitmap but never more columns than it has, so a box
        // past the picture is clamped to its edges.
        assertTrue(whole.width in auto.width..source.width && whole.height == source.height)

        // Tapping the recognized-text view runs recognition and finishes the activity with the
        // text.
        ocr.binding.tvRecognizedText.performClick()
        pump { ocr.isFinishing }
        val result = shadowOf(ocr).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(ocr).resultCode)
        assertEquals("HELLO", result.getStringExtra(OcrActivity.RESULT_KEY))

        // Robolectric does not return results between activities by itself, so the test passes the
        // OCR result to MainActivity, which puts the text into the chat input.
        shadowOf(main).receiveResult(ocrIntent, Activity.RESULT_OK, result)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("HELLO", main.chatsFragment!!.binding.clBottom.etInput.text.toString())
    }

    @Test
    fun cameraPhotoGoesToOcrThroughTheFileProvider() {
        // Granted first, so the camera choice launches the capture at once and asks for nothing.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = openChat()
        chooseInDialog(main, camera = true)
        // The capture intent may be started only after queued work, so the test waits for it
        // before taking it.
        pump { shadowOf(main).peekNextStartedActivityForResult() != null }
        val shot = shadowOf(main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.action)
        // The chat fragment's photoUri is the target the camera would write to, served by the
        // app's file provider.
        val target = main.chatsFragment!!.photoUri!!
        assertEquals(app.packageName + ".fileprovider", target.authority)
        // The test writes the picture itself, in cacheDir under the Uri's last path segment, where
        // the capture would have put it.
        writePhoto(File(app.cacheDir, target.lastPathSegment!!), "HELLO")
        // A capture result carries no data, so the picture can only come through the fragment's
        // own photoUri.
        shadowOf(main).receiveResult(shot.intent, Activity.RESULT_OK, null)

        val (_, ocr) = startOcr(main)
        // OcrActivity receives that same Uri.
        assertEquals(target, ocr.intent.getParcelableExtra<Uri>(OcrActivity.PHOTO_URL_KEY))
        pump { !cropRect(ocr.binding.ocrImage).isEmpty }
        ocr.binding.tvRecognizedText.performClick()
        pump { ocr.isFinishing }
        assertEquals("HELLO", shadowOf(ocr).resultIntent.getStringExtra(OcrActivity.RESULT_KEY))
    }

    @Test
    fun pictureWithoutTextGivesAnEmptyResult() {
        val photo = writePhoto(File(app.cacheDir, "blank.png"), null)
        val intent = Intent(app, OcrActivity::class.java).putExtra(OcrActivity.PHOTO_URL_KEY, Uri.fromFile(photo))
        val ocr = Robolectric.buildActivity(OcrActivity::class.java, intent).setup().get()
        // Nothing found: the box is the union of no blocks; Recognize still reads and returns "",
        // which the chat input ignores.
        pump { !cropRect(ocr.binding.ocrImage).isEmpty }
        ocr.binding.tvRecognizedText.performClick()
        pump { ocr.isFinishing }
        // An empty reading still ends with RESULT_OK and is not treated as a failure.
        assertEquals(Activity.RESULT_OK, shadowOf(ocr).resultCode)
        assertEquals("", shadowOf(ocr).resultIntent.getStringExtra(OcrActivity.RESULT_KEY))
    }
}
