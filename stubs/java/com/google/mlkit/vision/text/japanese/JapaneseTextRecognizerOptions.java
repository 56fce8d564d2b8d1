// Stand-in for ML Kit's JapaneseTextRecognizerOptions (Japanese script): read with Tesseract's "jpn+eng" models.
package com.google.mlkit.vision.text.japanese;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public class JapaneseTextRecognizerOptions implements TextRecognizerOptionsInterface {
    private JapaneseTextRecognizerOptions() {
    }

    @Override
    public String getTesseractLanguages() {
        return "jpn+eng";
    }

    public static class Builder {
        public JapaneseTextRecognizerOptions build() {
            return new JapaneseTextRecognizerOptions();
        }
    }
}
