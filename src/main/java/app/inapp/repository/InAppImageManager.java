/*
 * Loads in-app images as bitmaps or GIF files. Each remote download is kept on disk under the hex
 * MD5 of its URL. An http or https source is read from that copy when it exists; otherwise it is
 * downloaded and saved. Any other string is looked up as a drawable resource name. Failures are
 * logged and return null instead of throwing.
 */
package app.inapp.repository;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.compliance.sdk.core.logger.Logger;
import com.sdk.core.internal.storage.StorageHelper;
import com.sdk.core.internal.utils.TextResources;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * This class contains methods to fetch image from cache (if present),
 * from drawable resources (using image id), or from the url
 */
public class InAppImageManager {

    public StorageHelper fileStore;

    public InAppImageManager(Context context) {
        fileStore = new StorageHelper(context);
    }


    public Bitmap getImageFromUrl(Context context, String imageUrl, String folderName) {
        try {
            Bitmap bitmap = null;
            // Only these two prefixes count as remote, so a value such as "promo_banner" goes to
            // the drawable lookup.
            boolean isImageUrl = imageUrl.startsWith("https://") || imageUrl.startsWith("http://");
            if (isImageUrl) {
                String md5Name = md5Hash(imageUrl);
                boolean imageExist =
                        fileStore.doesFileExist(folderName, md5Name);
                if (imageExist) {
                    bitmap = BitmapFactory.decodeFile(
                            fileStore.getPathForFile(folderName, md5Name));
                } else {
                    bitmap = TextResources.downloadImageBitmap(imageUrl);
                    // A failed download gives null and nothing is written, so the next call tries
                    // the network again.
                    if (bitmap != null) {
                        fileStore
                                .saveImageFile(folderName, md5Name, bitmap);
                    }
                }
            } else {
                Resources resources = context.getResources();
                int resourceId = resources.getIdentifier(imageUrl,
                        "drawable", context.getPackageName());
                // getIdentifier returns 0 when no drawable has that name; the bitmap then stays
                // null.
                if (resourceId != 0) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
                }
            }
            return bitmap;
        } catch (Exception e) {
            Logger.error("InAppImageManager getImageFromUrl() : ", e);
        }
        return null;
    }


    public File getGifFromUrl(String imageUrl, String folderName) {
        try {
            // The .gif suffix keeps this cache name separate from a bitmap cached for the same
            // URL, which uses the bare hash.
            String md5Name = md5Hash(imageUrl) + ".gif";
            boolean gifExists = fileStore.doesFileExist(folderName, md5Name);
            if (gifExists) {
                return new File(fileStore.getBasePath() + "/" + folderName, md5Name);
            }
            // Unlike getImageFromUrl, the URL's scheme is not checked here; a malformed URL
            // throws, is logged and ends as null.
            InputStream inputStream = new URL(imageUrl).openStream();
            return fileStore.saveFile(folderName, md5Name, inputStream);

        } catch (Exception e) {
            Logger.error("InAppImageManager getGifFromUrl() : ", e);
        }
        return null;
    }

    /**
     * Hashes the URL's bytes in the platform default charset, so the same URL always maps to the
     * same file name.
     */
    public final String md5Hash(String url) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(url.getBytes());
        byte messageDigestBytes[] = messageDigest.digest();
        return TextResources.bytesToHex(messageDigestBytes);
    }
}
