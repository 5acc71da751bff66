/*
 * Tests for CollapsedTemplateBuilder, which sets the collapsed custom view of a
 * NotificationCompat.Builder for "imageBanner" and "stylizedBasic" templates and returns whether
 * it did. A local HTTP server serves a generated PNG so the image download runs against real
 * bytes. build assembles the template and its metadata around the test's builder. collapsedView
 * inflates the resulting RemoteViews into real views, and the click helper reads the intent each
 * click starts. Unsupported types and missing or failed parts make build return false and leave
 * contentView unset.
 */
package app.richpush.collapsed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.moengage.richnotification.R;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;

import javax.imageio.ImageIO;

import app.push.model.MetaData;
import app.push.model.NotificationPayload;
import app.richpush.models.CardContent;
import app.richpush.models.CardElement;
import app.richpush.models.CollapsedContent;
import app.richpush.models.DefaultText;
import app.richpush.models.Template;

@RunWith(RobolectricTestRunner.class)
public class CollapsedTemplateBuilderTest {
    /**
     * The server and its URL are shared by the whole class: the server starts once in serveImage
     * and is stopped in stop.
     */
    private static HttpServer images;
    private static String imageUrl;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test, so each test gets a fresh builder and one test's
     * contentView cannot leak into another.
     */
    private final NotificationCompat.Builder builder = new NotificationCompat.Builder(app, "general");
    /**
     * The empty array stands for "no actions", both for cards and for elements.
     */
    private static final JSONObject[] NONE = {};

    @BeforeClass
    public static void serveImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // This encodes a 40 by 20 all-black RGB image as PNG bytes in memory.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only paths under /banner.png are handled; any other path, such as the missing image in
        // the last test, gets the server's 404.
        images.createContext("/banner.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        images.start();
        // The actual port is read after binding, because it was chosen at random.
        imageUrl = "http://127.0.0.1:" + images.getAddress().getPort() + "/banner.png";
    }

    @AfterClass
    public static void stop() {
        images.stop(0);
    }

    /**
     * Every payload carries the summary "Ends tonight". The persistent flag decides whether the
     * close button shows, and a null card becomes an empty card list.
     */
    private boolean build(String type, DefaultText text, CardContent card, boolean persistent) {
        Bundle extras = new Bundle();
        extras.putString("summary", "Ends tonight");
        Template template = new Template("offer", text,
                new CollapsedContent(type, card == null ? Collections.emptyList() : Collections.singletonList(card), null), null);
        return new CollapsedTemplateBuilder(app, template, new MetaData(new NotificationPayload(extras, persistent), builder, 7)).build();
    }

    private static CardContent card(String widgetType, String url, JSONObject[] cardActions) {
        return new CardContent(Collections.singletonList(new CardElement(widgetType, url, NONE)), cardActions);
    }

    private View collapsedView() {
        // contentView is null when build set nothing; apply inflates the RemoteViews under a
        // throwaway FrameLayout parent.
        RemoteViews views = builder.build().contentView;
        return views.apply(app, new FrameLayout(app));
    }

    private Intent clickAndGetStarted(View view) {
        // The click fires the view's PendingIntent, and the started activity is recorded on the
        // application's shadow.
        view.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void imageBannerShowsFirstCardImageWithCloseButtonAndTemplateClick() throws Exception {
        assertTrue(build("imageBanner", null, card("image", imageUrl, NONE), true));

        View root = collapsedView();
        assertTrue(((ImageView) root.findViewById(R.id.imageBanner)).getDrawable() != null);
        assertEquals(View.VISIBLE, root.findViewById(R.id.closeButton).getVisibility());
        // A click on the root carries template metadata with cardId -1, which marks a
        // template-level click rather than a card's.
        Intent started = clickAndGetStarted(root.findViewById(R.id.collapsedRootView));
        assertEquals("offer", new JSONObject(started.getStringExtra("moe_template_meta")).getString("templateName"));
        assertEquals(-1, new JSONObject(started.getStringExtra("moe_template_meta")).getInt("cardId"));
    }

    @Test
    public void imageBannerCardActionOpensTheAppWithThatAction() throws Exception {
        JSONObject[] actions = {new JSONObject("{\"name\":\"navigate\",\"value\":\"jobs\"}")};
        assertTrue(build("imageBanner", null, card("image", imageUrl, actions), false));

        View root = collapsedView();
        // With persistent false, the close button is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.closeButton).getVisibility());
        Intent started = clickAndGetStarted(root.findViewById(R.id.card));
        // A card click carries that card's actions as a JSON array in moe_action.
        assertEquals("jobs", new org.json.JSONArray(started.getStringExtra("moe_action")).getJSONObject(0).getString("value"));
    }

    @Test
    public void stylizedBasicShowsTextsHeaderFooterAndTheAppsSmallIcon() {
        assertTrue(build("stylizedBasic", new DefaultText("New jobs", "3 near you"), null, true));

        View root = collapsedView();
        assertEquals("New jobs", ((TextView) root.findViewById(R.id.title)).getText().toString());
        assertEquals("3 near you", ((TextView) root.findViewById(R.id.message)).getText().toString());
        // The time text depends on the clock, so the test checks only that it is filled.
        assertFalse(((TextView) root.findViewById(R.id.time)).getText().toString().isEmpty());
        assertEquals("Ends tonight", ((TextView) root.findViewById(R.id.summary)).getText().toString());
        // The small icon must be inflated from the app's gw_icon drawable, which the shadow
        // reports through the resource id it was created from.
        assertEquals(com.sytania.app.R.drawable.gw_icon,
                shadowOf(((ImageView) root.findViewById(R.id.smallIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, root.findViewById(R.id.closeButton).getVisibility());
    }

    @Test
    public void otherTypesOrMissingPartsBuildNothing() {
        // The cases are: an unsupported type, an empty message, no card, a non-image widget, and
        // an image URL that answers 404.
        assertFalse(build("carousel", new DefaultText("t", "m"), card("image", imageUrl, NONE), false));
        assertFalse(build("stylizedBasic", new DefaultText("t", ""), null, false));
        assertFalse(build("imageBanner", null, null, false));
        assertFalse(build("imageBanner", null, card("text", imageUrl, NONE), false));
        assertFalse(build("imageBanner", null, card("image", imageUrl.replace("banner", "missing"), NONE), false));
        // None of the failing builds set the collapsed view.
        assertNull(builder.build().contentView);
    }
}
