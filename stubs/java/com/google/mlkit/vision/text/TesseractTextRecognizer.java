// Part of the ML Kit text recognition stand-in: hands the bitmap's pixels to Tesseract (Debian's
// tesseract-ocr) as a PPM file, runs `tesseract <image> stdout -l <languages> tsv` on a worker
// thread and builds the Text from the words it reports: the words of one Tesseract line make a
// line, the lines of one Tesseract block make a TextBlock, whose box is the union of its words.
// The picture gets a white margin first (Tesseract misses text that touches the edge, as in a
// crop drawn tight around it); the boxes are given back in the picture's own pixels.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class TesseractTextRecognizer implements TextRecognizer {
    private static final ExecutorService worker = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "TesseractTextRecognizer");
        thread.setDaemon(true);
        return thread;
    });

    private final String languages;

    TesseractTextRecognizer(String languages) {
        this.languages = languages;
    }

    @Override
    public Task<Text> process(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        TaskCompletionSource<Text> result = new TaskCompletionSource<>();
        worker.execute(() -> {
            try {
                result.setResult(recognize(pixels, width, height));
            } catch (Exception e) {
                result.setException(e);
            }
        });
        return result.getTask();
    }

    private Text recognize(int[] pixels, int width, int height) throws IOException, InterruptedException {
        File image = File.createTempFile("ocr", ".ppm");
        // Half the shorter side, at least 32 px: room enough around text that fills a tight crop.
        int margin = Math.max(32, Math.min(width, height) / 2);
        try {
            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(image))) {
                int paddedWidth = width + 2 * margin;
                out.write(("P6\n" + paddedWidth + " " + (height + 2 * margin) + "\n255\n").getBytes(StandardCharsets.US_ASCII));
                byte[] whiteRows = new byte[3 * paddedWidth * margin];
                byte[] whiteSide = new byte[3 * margin];
                Arrays.fill(whiteRows, (byte) 255);
                Arrays.fill(whiteSide, (byte) 255);
                out.write(whiteRows);
                for (int i = 0; i < pixels.length; i++) {
                    if (i % width == 0) out.write(whiteSide);
                    // Transparent parts are laid on white.
                    int pixel = pixels[i];
                    int alpha = pixel >>> 24;
                    out.write(255 - (255 - ((pixel >> 16) & 0xff)) * alpha / 255);
                    out.write(255 - (255 - ((pixel >> 8) & 0xff)) * alpha / 255);
                    out.write(255 - (255 - (pixel & 0xff)) * alpha / 255);
                    if (i % width == width - 1) out.write(whiteSide);
                }
                out.write(whiteRows);
            }
            // Needs the tesseract command and the named language models installed on the host; ML
            // Kit reads with its own on-device models.
            Process tesseract = new ProcessBuilder("tesseract", image.getPath(), "stdout", "-l", languages, "tsv").start();
            String tsv = readAll(tesseract.getInputStream());
            String errors = readAll(tesseract.getErrorStream());
            if (tesseract.waitFor() != 0) {
                throw new IOException("tesseract failed: " + errors.trim());
            }
            return parse(tsv, margin);
        } finally {
            image.delete();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    /** Columns: level page block par line word left top width height conf text; words are level 5. */
    private static Text parse(String tsv, int margin) {
        Map<String, Map<String, StringBuilder>> linesByBlock = new LinkedHashMap<>();
        Map<String, Rect> boxByBlock = new LinkedHashMap<>();
        String[] rows = tsv.split("\n");
        for (int i = 1; i < rows.length; i++) {
            String[] column = rows[i].split("\t", -1);
            if (column.length < 12 || !column[0].equals("5") || column[11].trim().isEmpty()) {
                continue;
            }
            String block = column[1] + "." + column[2];
            String line = column[3] + "." + column[4];
            int left = Integer.parseInt(column[6]) - margin;
            int top = Integer.parseInt(column[7]) - margin;
            Rect word = new Rect(left, top, left + Integer.parseInt(column[8]), top + Integer.parseInt(column[9]));
            StringBuilder lineText = linesByBlock.computeIfAbsent(block, key -> new LinkedHashMap<>())
                    .computeIfAbsent(line, key -> new StringBuilder());
            if (lineText.length() > 0) {
                lineText.append(' ');
            }
            lineText.append(column[11].trim());
            Rect box = boxByBlock.get(block);
            if (box == null) {
                boxByBlock.put(block, word);
            } else {
                box.union(word);
            }
        }
        List<Text.TextBlock> blocks = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Map<String, StringBuilder>> block : linesByBlock.entrySet()) {
            String blockText = String.join("\n", block.getValue().values());
            blocks.add(new Text.TextBlock(boxByBlock.get(block.getKey())));
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(blockText);
        }
        return new Text(text.toString(), blocks);
    }
}
