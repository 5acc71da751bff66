/*
 * Resolves and manages files under an sdk folder in the app's private files directory, grouped by
 * subfolder. Writers create the parent folder first. deleteDirectory removes a whole tree depth
 * first, because File.delete cannot remove a folder that is not empty.
 */
package com.sdk.core.internal.storage;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The SDK's files, under the app's files directory in "sdk". */
public final class StorageHelper {
    private final String basePath;

    public StorageHelper(Context context) {
        basePath = context.getFilesDir().getAbsolutePath() + "/sdk";
    }

    public String getBasePath() {
        return basePath;
    }

    public String getPathForFile(String folder, String name) {
        // Names are not checked for separators, so a name such as a/b.png nests one more level;
        // folder images with name a.png gives basePath/images/a.png.
        return basePath + "/" + folder + "/" + name;
    }

    public boolean doesFileExist(String folder, String name) {
        return new File(getPathForFile(folder, name)).exists();
    }

    public void saveImageFile(String folder, String name, Bitmap bitmap) {
        File file = new File(getPathForFile(folder, name));
        // Creates the folder and the sdk base if they are missing. The boolean result is ignored,
        // since mkdirs also returns false when the folder already exists.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write leaves no partial image behind.
            file.delete();
        }
    }

    /**
     * The stream is read to its end but not closed here, so the caller still owns it.
     */
    public File saveFile(String folder, String name, InputStream in) throws IOException {
        File file = new File(getPathForFile(folder, name));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
        }
        return file;
    }

    public void deleteDirectory(File directory) {
        // listFiles returns null for a non-directory or on an I/O error; then only the final
        // delete runs.
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) deleteDirectory(child);
                else child.delete();
            }
        }
        directory.delete();
    }
}
