/*
 * Looks up RecognizerFactory through k_2.c() on every call and has it create a TextRecognizer from
 * the given options.
 */
package text;

import androidx.annotation.NonNull;

import com.google.mlkit.common.sdkinternal.k_2;

import recognition.RecognizerFactory;

public class TextRecognizers
{

    @NonNull
    public static TextRecognizer getTextRecognizer(@NonNull TextRecognizerOptions options) {
    	
        return k_2.c().a(RecognizerFactory.class).create(options);
    }
}
