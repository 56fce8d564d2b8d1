// Stand-in for ML Kit's TextRecognizerOptionsInterface: each script's options name the Tesseract
// language models the stand-in reads that script with.
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
    /** Tesseract's -l argument, e.g. "chi_sim+eng". */
    String getTesseractLanguages();
}
