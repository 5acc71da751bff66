/*
 * Tests InAppImageManager's download and disk cache against a local HTTP server on a free loopback
 * port. The server serves a 3x2 PNG for paths ending in .png and a fixed byte string for .gif,
 * answers 404 otherwise, and counts every request in hits. Cached files are expected at
 * filesDir/sdk/<folder>/ under the MD5 hex of the URL. A request count of 1 after two calls shows
 * the second call came from disk, and failed downloads must leave no file.
 */
package app.inapp.repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class InAppImageManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Atomic because the server's handler thread increments the count while the test thread reads
     * it.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private HttpServer server;
    private String base;
    private byte[] png;
    /**
     * The GIF body is only compared byte for byte, so it need not be a decodable image.
     */
    private final byte[] gif = "GIF89a-frames".getBytes();

    @Before
    public void serve() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Width 3 and height 2 differ, so the width and height asserts show the decoded image has
        // the right shape.
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        png = out.toByteArray();
        // Port 0 lets the system choose a free port, which is read back when building base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.endsWith(".png") ? png : path.endsWith(".gif") ? gif : null;
            // A length of -1 sends a 404 with no body; otherwise the exact body length is
            // declared.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                if (body != null) stream.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private File cached(String folder, String name) {
        return new File(context.getFilesDir(), "sdk/" + folder + "/" + name);
    }

    private static String md5(String text) throws Exception {
        // Signum 1 makes the digest non-negative, and %032x restores the leading zeros that
        // BigInteger drops, giving 32 hex digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes())));
    }

    @Test
    public void imageUrlIsDownloadedOnceThenServedFromDiskAndOtherNamesAreDrawables() throws Exception {
        InAppImageManager manager = new InAppImageManager(context);
        String url = base + "/banner.png";

        Bitmap downloaded = manager.getImageFromUrl(context, url, "inapp");
        assertEquals(3, downloaded.getWidth());
        assertTrue(cached("inapp", md5(url)).isFile());

        Bitmap fromDisk = manager.getImageFromUrl(context, url, "inapp");
        assertEquals(2, fromDisk.getHeight());
        assertEquals(1, hits.get());

        // A plain name rather than a URL is looked up without the server: a known name gives a
        // bitmap and an unknown one gives null.
        assertNotNull(manager.getImageFromUrl(context, "gw_icon", "inapp"));
        assertNull(manager.getImageFromUrl(context, "no_such_image", "inapp"));
    }

    @Test
    public void failedDownloadIsNotCachedAndIsRetried() throws Exception {
        InAppImageManager manager = new InAppImageManager(context);
        String url = base + "/missing";
        assertNull(manager.getImageFromUrl(context, url, "inapp"));
        assertFalse(cached("inapp", md5(url)).exists());
        assertNull(manager.getImageFromUrl(context, url, "inapp"));
        // Two requests: nothing was cached after the 404, so the second call went to the network
        // again.
        assertEquals(2, hits.get());
    }

    @Test
    public void gifIsCachedUnderItsMd5WithGifSuffix() throws Exception {
        InAppImageManager manager = new InAppImageManager(context);
        String url = base + "/anim.gif";

        File file = manager.getGifFromUrl(url, "inapp");
        // GIFs take the same MD5 name plus a .gif suffix. The second call returns that file
        // without a new request.
        assertEquals(cached("inapp", md5(url) + ".gif"), file);
        assertArrayEquals(gif, Files.readAllBytes(file.toPath()));

        assertEquals(file, manager.getGifFromUrl(url, "inapp"));
        assertEquals(1, hits.get());
    }
}
