// Stand-in for ML Kit's Text: the text read, as blocks with their bounding boxes (in the image's
// pixels); the whole text is the blocks' text, one block per line group, joined by newlines.
package com.google.mlkit.vision.text;

import android.graphics.Rect;

import java.util.Collections;
import java.util.List;

public class Text {
    private final String text;
    private final List<TextBlock> textBlocks;

    Text(String text, List<TextBlock> textBlocks) {
        this.text = text;
        this.textBlocks = textBlocks;
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return Collections.unmodifiableList(textBlocks);
    }

    /**
     * Only a box here; ML Kit's TextBlock also gives text, lines, corners and language.
     */
    public static class TextBlock {
        private final Rect boundingBox;

        TextBlock(Rect boundingBox) {
            this.boundingBox = boundingBox;
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }
    }
}
