/*
 * Wraps one MediaRecorder at a time: prepare builds it for a file, start begins recording, and
 * stop ends and releases it. start and stop do nothing before prepare.
 */
package recorder

import android.media.MediaRecorder
import java.io.File

/**
 * Records the microphone into one file: prepare, start, then stop.
 */
class AudioRecorder {
    private var recorder: MediaRecorder? = null

    fun prepare(audioSource: Int, outputFormat: Int, audioEncoder: Int, file: File) {
        // MediaRecorder needs the source, then the format, then the encoder and file before
        // prepare; any other order throws IllegalStateException.
        recorder = MediaRecorder().apply {
            setAudioSource(audioSource)
            setOutputFormat(outputFormat)
            setAudioEncoder(audioEncoder)
            setOutputFile(file.absolutePath)
            prepare()
        }
    }

    fun start() {
        recorder?.start()
    }

    fun stop() {
        recorder?.run {
            // A recording stopped right after it started has no data, and stop() throws then.
            try {
                stop()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
            release()
        }
        // Cleared so that a second stop does nothing and the next recording must call prepare
        // again.
        recorder = null
    }
}
