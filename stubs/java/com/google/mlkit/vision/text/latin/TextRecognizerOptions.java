// Stand-in for ML Kit's TextRecognizerOptions (Latin script): read with Tesseract's "eng" models.
package com.google.mlkit.vision.text.latin;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public class TextRecognizerOptions implements TextRecognizerOptionsInterface {
    private TextRecognizerOptions() {
    }

    @Override
    public String getTesseractLanguages() {
        return "eng";
    }

    public static class Builder {
        public TextRecognizerOptions build() {
            return new TextRecognizerOptions();
        }
    }
}
