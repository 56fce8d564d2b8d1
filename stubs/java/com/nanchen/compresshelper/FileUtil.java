// Stand-in for CompressHelper's FileUtil: copies what a content Uri points at into a temporary file.
package com.nanchen.compresshelper;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {
    private FileUtil() {
    }

    public static File getTempFile(Context context, Uri uri) throws IOException {
        String name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "image";
        int dot = name.lastIndexOf('.');
        File file = File.createTempFile(dot > 0 ? name.substring(0, dot) + "_" : name + "_",
                dot > 0 ? name.substring(dot) : null, context.getCacheDir());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
