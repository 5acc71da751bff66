/*
 * Wraps event tracking for the push and engagement library behind one shared instance. Each event
 * carries one attribute from the caller plus the app language from AppUtils. Events are sent under
 * a lock, so concurrent calls build and send their attribute sets one at a time.
 */
package app.push;

import android.content.Context;

import app.utils.AppUtils;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.Properties;

public class AnalyticsTracker {
    public static AnalyticsTracker instance;
    /**
     * Guards the building and sending in trackEvent so that calls from different threads do not
     * overlap.
     */
    public Object lock;

    public AnalyticsTracker() {
        this.lock = new Object();
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null)
            instance = new AnalyticsTracker();
        return instance;
    }

    public void trackEvent(String attributeName, String attributeValue, String event, Context context) {
        synchronized (lock) {
            final Properties attributes = new Properties();
            attributes.addAttribute(attributeName, attributeValue);
            attributes.setNonInteractive();
            attributes.addAttribute("App Lang", AppUtils.getLanguage(context));
            attributes.setNonInteractive();
            MoEHelper.getInstance(context).trackEvent(event, attributes);
        }
    }
}
