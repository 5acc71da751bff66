/*
 * Renders the collapsed custom view of a rich push notification from a parsed template. build()
 * picks one of two private builders by the collapsed section's type. Each builder inflates a
 * RemoteViews layout chosen by API level, fills it through CollapsedViewHelper and attaches click
 * intents. Only as its last step does it set the view as the custom content view on metaData's
 * notification builder. Any unsupported type, missing data or exception returns false and leaves
 * the builder's content view untouched.
 */
package app.richpush.collapsed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import app.common.Utils;
import app.compliance.sdk.core.logger.Logger;
import com.sdk.core.internal.utils.TextResources;
import app.sdk.core.SdkConfig;
import app.push.model.MetaData;
import app.richpush.models.CardContent;
import app.richpush.models.CardElement;
import app.richpush.models.CollapsedContent;
import app.richpush.models.DefaultText;
import app.richpush.models.Template;

import com.moengage.richnotification.R;

import org.json.JSONObject;

public final class CollapsedTemplateBuilder {
    public final Context context;
    public final Template template;
    /**
     * Carries the payload, notification id and notification builder; the builder is the only
     * object this class mutates outside its own RemoteViews.
     */
    public final MetaData metaData;
    public final String logTag;

    public CollapsedTemplateBuilder(Context context, Template template, MetaData metaData) {
        this.context = context;
        this.template = template;
        this.metaData = metaData;
        logTag = "RichPush_2.2.00_CollapsedTemplateBuilder";
    }

    /**
     * Returns true only when a collapsed view was attached to the notification builder, so callers
     * can fall back to a default layout on false.
     */
    public final boolean build() {
        /*
         * Checks for Collapsed section in template.
         * If given collapsed mode is supported then add.
         */

        CollapsedContent collapsedContent = template.collapsedTemplate;
        if (collapsedContent == null) {
            return false;
        }
        // Only the two type strings matched here are rendered; any other type is logged and yields
        // false.
        switch (collapsedContent.type) {
            case "imageBanner":
                return buildImageBanner();
            case "stylizedBasic":
                return buildStylizedBasic();
            default:
                Logger.verbose(logTag + " build() : Given collapsed mode not supported. " +
                        "Mode: " + template.collapsedTemplate.type);
        }
        return false;
    }

    private boolean buildImageBanner() {
        try {
            Logger.verbose(logTag + " buildImageBanner() : Will try to build image banner template");
            if (template.collapsedTemplate == null) {
                return false;
            }
            Logger.verbose(logTag + " buildImageBanner() : Collapsed template: " + template.collapsedTemplate);
            RemoteViews collapsedViews;
            // Devices at API 23 (M) or above get one layout and older devices get a separate
            // variant; both builders make this same split.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                collapsedViews = new RemoteViews(context.getPackageName(), R.layout.moe_rich_push_image_banner_collapsed);
            } else {
                collapsedViews = new RemoteViews(context.getPackageName(), R.layout.moe_rich_push_image_banner_collapsed_below_m);
            }

            // An empty card list aborts before any helper styling, so no close button or action is
            // wired for a banner that cannot render.
            if (template.collapsedTemplate.cards.isEmpty()) return false;
            CollapsedViewHelper collapsedViewHelper = new CollapsedViewHelper();

            collapsedViewHelper.setBannerLayoutStyle(template.collapsedTemplate.layoutStyle, collapsedViews, R.id.collapsedRootView);
            // Persistent notifications need an explicit close control, so the close button is
            // styled and given a dismiss action only in that case.
            if (metaData.payload.isPersistent) {
                collapsedViewHelper.styleCloseButton(template.closeButton, collapsedViews, R.id.closeButton);
                collapsedViewHelper.addCloseAction(collapsedViews, context, metaData);
            }
            // Only the first card and its first widget are used; further cards or widgets are
            // ignored in collapsed mode.
            CardContent cardContent = template.collapsedTemplate.cards.get(0);
            if (cardContent.widgets.isEmpty()) return false;
            CardElement cardElement = cardContent.widgets.get(0);
            if (!"image".equals(cardElement.type)) {
                return false;
            }

            // The download runs on the calling thread; a null bitmap ends the build with false and
            // nothing attached.
            Bitmap bitmap = TextResources.downloadImageBitmap(cardElement.content);
            if (bitmap == null) {
                return false;
            }

            Bitmap roundedBitmap = Utils.transformBitmap(context, bitmap);
            collapsedViews.setImageViewBitmap(R.id.imageBanner, roundedBitmap);
            // With no actions on either the widget or the card, the whole root view opens the
            // default redirect. If either has actions, the helper binds them to the card and image
            // views instead.
            boolean noWidgetAction = cardElement.actions.length == 0;
            boolean noCardAction = cardContent.actions.length == 0;
            if (noWidgetAction && noCardAction) {
                Intent intent = Utils.createRedirectIntent(context, metaData.payload.extras, metaData.notificationId);

                JSONObject meta = new JSONObject();
                meta.put("templateName", template.templateName);
                // The -1 ids mark a click that came from no specific card or widget.
                meta.put("cardId", -1);
                meta.put("widgetId", -1);

                String metaJson = meta.toString();
                intent.putExtra("moe_template_meta", metaJson);

                // The notification id is the request code, and FLAG_UPDATE_CURRENT makes an
                // existing PendingIntent with that code take these new extras.
                collapsedViews.setOnClickPendingIntent(R.id.collapsedRootView, PendingIntent
                        .getActivity(context, metaData.notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            } else {
                collapsedViewHelper.addCardClickAction(context, metaData, template.templateName, collapsedViews, cardContent,
                        cardElement, R.id.card, R.id.imageBanner);
            }
            metaData.notificationBuilder.setCustomContentView(collapsedViews);
            return true;
        } catch (Exception e) {
            Logger.error(logTag + " buildImageBanner() : ", e);
        }
        return false;
    }


    private boolean buildStylizedBasic() {
        try {
            Logger.verbose(logTag + " buildStylizedBasic() : Will try to build collapsed stylised basic template");

            DefaultText defaultText = template.defaultText;

            // Both title and message must be non-empty; for example title "Sale" with an empty
            // message returns false before any view is built.
            if (!(!TextResources.isEmpty(defaultText.title) && !TextResources.isEmpty(defaultText.message))) {
                Logger.error(logTag + " buildStylizedBasic() : Does not have minimum text.");
                return false;
            }

            if (template.collapsedTemplate == null) {
                return false;
            }
            RemoteViews collapsedViews;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                collapsedViews = new RemoteViews(context.getPackageName(), R.layout.moe_rich_push_stylized_basic_collapsed);
            } else {
                collapsedViews = new RemoteViews(context.getPackageName(),
                        R.layout.moe_rich_push_stylized_basic_collapsed_below_m);
            }

            CollapsedViewHelper collapsedViewHelper = new CollapsedViewHelper();
            // Layout style is optional here, while the image banner passes its style to the helper
            // unconditionally.
            if (template.collapsedTemplate.layoutStyle != null) {
                collapsedViewHelper.setLayoutStyle(template.collapsedTemplate.layoutStyle, collapsedViews, R.id.collapsedRootView);
            }
            collapsedViewHelper.setDefaultText(collapsedViews, template.defaultText, Utils.getAppName(context));
            collapsedViewHelper.addHeader(collapsedViews, template, metaData.payload);
            // The small icon is set and styled only when the configured value is not -1.
            if (SdkConfig.getConfig().pushConfig.meta.smallIcon != -1) {
                collapsedViews.setImageViewResource(R.id.smallIcon, SdkConfig.getConfig().pushConfig.meta.smallIcon);
                collapsedViewHelper.styleSmallIcon(context, collapsedViews);
            }
            collapsedViewHelper.addFooter(collapsedViews, template, metaData.payload);
            if (metaData.payload.isPersistent) {
                collapsedViewHelper.addCloseAction(collapsedViews, context, metaData);
            }

            Intent intent = Utils.createRedirectIntent(context, metaData.payload.extras, metaData.notificationId);

            JSONObject meta = new JSONObject();
            meta.put("templateName", template.templateName);
            meta.put("cardId", -1);
            meta.put("widgetId", -1);

            String metaJson = meta.toString();
            intent.putExtra("moe_template_meta", metaJson);

            // Same request code and flags as the banner's default click, so both templates reuse
            // the PendingIntent slot keyed by the notification id.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, metaData.notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            collapsedViews.setOnClickPendingIntent(R.id.collapsedRootView, pendingIntent);
            metaData.notificationBuilder.setCustomContentView(collapsedViews);
            return true;
        } catch (Exception e) {
            Logger.error(logTag + " addColoredCollapsed() : ", e);
            return false;
        }
    }
}
