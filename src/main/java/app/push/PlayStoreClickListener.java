package app.push;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class PlayStoreClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public PlayStoreClickListener(final Context context) {
        this.context = context;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        context.startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
        // Cancelling here is what closes the update dialog, which cannot be dismissed any other
        // way.
        dialog.cancel();
    }
}
