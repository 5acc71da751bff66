/*
 * Fills the collapsed rich-push RemoteViews with backgrounds from template styles, default title
 * and message, a header time, a footer summary, a coloured small icon and click handlers. Card and
 * widget taps become activity PendingIntents carrying the template name and the JSON actions. The
 * close button sends a broadcast to DismissReceiver, which cancels the notification by the id
 * placed in the intent.
 */
package app.richpush.collapsed;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.common.Utils;
import app.push.model.MetaData;
import app.push.model.NotificationPayload;
import app.richpush.models.CardContent;
import app.richpush.models.CardElement;
import app.richpush.models.DefaultText;
import app.richpush.models.Style;
import app.richpush.models.Template;
import app.sdk.core.SdkConfig;

import com.moengage.richnotification.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;

/** Fills and styles the views of the collapsed rich-push layouts. */
public final class CollapsedViewHelper {

    public void setLayoutStyle(Style style, RemoteViews views, int viewId) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        views.setInt(viewId, "setBackgroundColor", Color.parseColor(style.backgroundColor));
    }

    public void setBannerLayoutStyle(Style style, RemoteViews views, int viewId) {
        // A template without a banner style leaves the layout's own background.
        if (style != null) setLayoutStyle(style, views, viewId);
    }

    public void styleCloseButton(Style closeButton, RemoteViews views, int viewId) {
        // With no close-button style, the button keeps its layout background.
        if (closeButton != null) setLayoutStyle(closeButton, views, viewId);
    }

    /** Shows the close button; a tap on it cancels the notification. */
    public void addCloseAction(RemoteViews views, Context context, MetaData metaData) {
        views.setViewVisibility(R.id.closeButton, View.VISIBLE);
        Intent intent = new Intent(context, DismissReceiver.class).putExtra("notificationId", metaData.notificationId);
        // The request code is the notification id, so each notification gets its own dismiss
        // PendingIntent.
        views.setOnClickPendingIntent(R.id.closeButton, PendingIntent.getBroadcast(context, metaData.notificationId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /** A tap on the card or on the widget opens the app with that one's actions ("moe_action", a JSON array). */
    public void addCardClickAction(Context context, MetaData metaData, String templateName, RemoteViews views,
                                   CardContent card, CardElement widget, int cardViewId, int widgetViewId) throws JSONException {
        // An empty action array sets no click handler on that view here.
        if (card.actions.length > 0) {
            views.setOnClickPendingIntent(cardViewId, actionIntent(context, metaData, templateName, card.actions, 1));
        }
        if (widget.actions.length > 0) {
            // Offsets 1 and 2 keep the card and widget PendingIntents apart. Both wrap the same
            // redirect intent and differ only in extras, which do not tell PendingIntents apart,
            // so equal request codes would make the second overwrite the first. With notification
            // id 500, the card uses 501 and the widget uses 502.
            views.setOnClickPendingIntent(widgetViewId, actionIntent(context, metaData, templateName, widget.actions, 2));
        }
    }

    private PendingIntent actionIntent(Context context, MetaData metaData, String templateName, JSONObject[] actions,
                                       int requestOffset) throws JSONException {
        Intent intent = Utils.createRedirectIntent(context, metaData.payload.extras, metaData.notificationId);
        intent.putExtra("moe_template_meta", new JSONObject().put("templateName", templateName).toString());
        intent.putExtra("moe_action", new JSONArray(Arrays.asList(actions)).toString());
        return PendingIntent.getActivity(context, metaData.notificationId + requestOffset, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void setDefaultText(RemoteViews views, DefaultText defaultText, String appName) {
        views.setTextViewText(R.id.title, defaultText.title);
        views.setTextViewText(R.id.message, defaultText.message);
        views.setTextViewText(R.id.appName, appName);
    }

    /** The header shows the time of display. */
    public void addHeader(RemoteViews views, Template template, NotificationPayload payload) {
        // The time shown is the device's local time when this runs, in the short format, not the
        // time the push was sent.
        views.setTextViewText(R.id.time, DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date()));
    }

    /** The small icon takes the configured notification colour. */
    public void styleSmallIcon(Context context, RemoteViews views) {
        int color = SdkConfig.getConfig().pushConfig.meta.notificationColor;
        // The configured value is a colour resource id resolved through ContextCompat; -1 means
        // none is set, and the icon is left untinted.
        if (color != -1) views.setInt(R.id.smallIcon, "setColorFilter", ContextCompat.getColor(context, color));
    }

    /** The footer shows the payload's "summary", when it has one. */
    public void addFooter(RemoteViews views, Template template, NotificationPayload payload) {
        String summary = payload.extras.getString("summary");
        // Without a summary, the view keeps the visibility its layout gives it.
        if (summary == null) return;
        views.setTextViewText(R.id.summary, summary);
        views.setViewVisibility(R.id.summary, View.VISIBLE);
    }

    /** Cancels the notification whose close button was tapped. */
    public static final class DismissReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The id comes from the extra set in addCloseAction; -1 is only the fallback when the
            // extra is absent.
            NotificationManagerCompat.from(context).cancel(intent.getIntExtra("notificationId", -1));
        }
    }
}
