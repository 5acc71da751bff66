/*
 * Shows a fixed message as a long toast when run, so the toast can be posted to the main thread
 * from elsewhere.
 */
package app.push;

import android.content.Context;
import android.widget.Toast;

public class ToastRunnable implements Runnable {
	public final Context context;
    public final String message;

    public ToastRunnable(final Context context, final String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {

		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
