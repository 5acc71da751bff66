package app.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;

/** Helpers of the rich-push templates. */
public final class Utils {

    /** The bitmap with its corners rounded (4dp), as the banner shows it. */
    public static Bitmap transformBitmap(Context context, Bitmap bitmap) {
        // 4dp in pixels; at density 2.0 this is 8px.
        float radius = 4 * context.getResources().getDisplayMetrics().density;
        // ARGB_8888 keeps the cut corners transparent. The size matches the source, so nothing is
        // scaled.
        Bitmap rounded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(rounded).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return rounded;
    }

    /** Opens the app (its launcher activity) with the push extras and the notification id. */
    public static Intent createRedirectIntent(Context context, Bundle extras, int notificationId) {
        // The package must have a launcher activity; the lookup returns null otherwise.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.putExtras(extras);
        intent.putExtra("MOE_NOTIFICATION_ID", notificationId);
        // Needed to start an activity from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
