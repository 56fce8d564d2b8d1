// Stand-in for ML Kit's TextRecognition (com.google.mlkit:text-recognition, not served): the
// recognizers read the image with Tesseract (Debian's tesseract-ocr, the `tesseract` command).
package com.google.mlkit.vision.text;

public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TesseractTextRecognizer(options.getTesseractLanguages());
    }
}
