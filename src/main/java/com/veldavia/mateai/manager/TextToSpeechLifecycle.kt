/*
 * Wraps one Android TextToSpeech engine in a lifecycle observer: onCreate starts the engine,
 * onPause stops speech, and onDestroy stops and shuts it down. speak sends text through the
 * current engine. The class registers itself as the utterance listener and forwards start and
 * finish events to the single SpeechCallback stored by the latest speak call.
 */
package com.veldavia.mateai.manager

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.veldavia.mateai.MateAiApp
import java.util.Random

class TextToSpeechLifecycle : UtteranceProgressListener(), DefaultLifecycleObserver {

    private var tts: TextToSpeech? = null

    fun initSpeech(callback: () -> Unit = {}) {
        // The engine starts asynchronously, so ready is set only here; the callback runs only when
        // init succeeds, otherwise it is dropped. An engine made earlier is shut down first.
        tts?.shutdown()
        tts = TextToSpeech(MateAiApp.instance, fun(status: Int) {
            val success = (status == TextToSpeech.SUCCESS)
            try {
                ready = success
                if (success) {
                    tts?.setOnUtteranceProgressListener(this@TextToSpeechLifecycle)
                    callback()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    override fun onCreate(owner: LifecycleOwner) {
        initSpeech()
    }

    fun isSpeaking(): Boolean {
        return tts?.isSpeaking == true
    }

    fun speak(text: String, listener: SpeechCallback) {
        this.listener = listener
        // Random().nextInt() can be negative, so the id falls between -9999998 and 9999998; for
        // example, -1234567 stays "-1234567".
        val id = (Random().nextInt() % 9999999).toString()

        // When not ready, a new engine replaces the old one and the text is spoken only once its
        // init succeeds.
        if (ready) {
            tts?.setPitch(1f)
            tts?.setSpeechRate(1f)
            tts?.setOnUtteranceProgressListener(this)
            // QUEUE_FLUSH drops whatever is still queued or speaking, so each call replaces the
            // previous utterance.
            tts?.speak(text, TextToSpeech.QUEUE_FLUSH, hashMapOf("utteranceId" to id))
        } else {
            initSpeech {
                tts?.setPitch(1f)
                tts?.setSpeechRate(1f)
                tts?.setOnUtteranceProgressListener(this)
                tts?.speak(text, TextToSpeech.QUEUE_FLUSH, hashMapOf("utteranceId" to id))
            }
        }
    }

    fun stopSpeaking(): Boolean {
        val errCode = tts?.stop()
        // A null engine gives a null code, which is reported as false, the same as a failed stop.
        return errCode == TextToSpeech.SUCCESS
    }

    override fun onDestroy(owner: LifecycleOwner) {
        tts?.stop()
        tts?.shutdown()
    }

    override fun onStart(utteranceId: String?) {
        listener?.onSpeechStarted()
    }

    override fun onDone(utteranceId: String?) {
        listener?.onSpeechFinished()
    }

    override fun onError(utteranceId: String?) {
    }

    override fun onPause(owner: LifecycleOwner) {
        tts?.stop()
    }

    private var ready = false
    /**
     * Replaced on every speak call, so events from an earlier utterance go to the newest listener.
     */
    var listener: SpeechCallback? = null

    interface SpeechCallback {
        fun onSpeechStarted()
        fun onSpeechFinished()
    }
}
