/*
 * Stores and reads named files in the app's cache directory. saveStream copies a stream into a
 * file there, and readFromFile and isFileExists resolve the same cache path. A file must be saved
 * before it can be read.
 */
package com.lantetia.girlgames.configs;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileConfigs {
    /**
     * Takes ownership of inputStream and closes it whether the copy succeeds or throws. The stream
     * is read to its end.
     */
    public static void saveStream(InputStream inputStream, Context context, String fileName) throws IOException {
        try {
            context.deleteFile(fileName);
            File file = new File(context.getCacheDir(), fileName);
            OutputStream output = new FileOutputStream(file);
            try {
                // Copies in 1024-byte chunks until read returns -1. A 2500-byte stream is written
                // as 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                // A failure on close is printed, not thrown, so it cannot replace an exception
                // from the copy loop.
                try {
                    output.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            inputStream.close();
        }
    }
    /**
     * Throws FileNotFoundException when the file is absent. The caller must close the returned
     * stream.
     */
    public static InputStream readFromFile(Context context, String fileName) throws FileNotFoundException {
        File file = new File(context.getCacheDir(), fileName);
        return new FileInputStream(file);
    }
    public static boolean isFileExists(Context context, String fileName) {
        File file = new File(context.getCacheDir(), fileName);
        return file.exists();
    }
}
