/*
 * Tests the mobile number screen. This covers how typed digits are grouped and validated, the
 * terms and WhatsApp checkboxes, sending the OTP through the local back end, the terms link,
 * clipboard clearing, the phone-number hint picker, and the Truecaller login path with its
 * fallbacks. The static helpers are package-level so the OTP screen's tests can build on the same
 * state. Anything that waits on the back end goes through await, which alternates idling the main
 * looper with short sleeps because Apollo answers on another thread.
 */
package com.sytania.app.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.apollographql.apollo.exception.ApolloNetworkException;
import com.google.android.gms.auth.api.credentials.Credential;
import com.sytania.app.R;
import com.sytania.app.TNC.TNC;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowClipboardManager;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.function.BooleanSupplier;

import app.otp.CandidateLoginCallback;
import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MobileVerificationTest {
    /**
     * A ten-digit number, shown grouped as "9876 543 210" once typed.
     */
    static final String MOBILE = "9876543210";
    private MobileVerification screen;

    @Before
    public void setUp() {
        // started per test: when another process held the port at class start and has since let it go
        BackendServer.start();
    }

    // ---- helpers shared by the tests of both screens ----

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the back end's answer (Apollo calls back on its own thread), idling the main looper meanwhile. */
    static void await(BooleanSupplier done) {
        // Allows 15 seconds in all; each pass idles first, so a callback posted to the main thread
        // can satisfy the condition before it is tested.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                // fail throws an AssertionError, which is the only other way out of the loop.
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("GWPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Robolectric records the resource id a drawable was inflated from, which lets tests compare
     * backgrounds and checkbox icons by id.
     */
    static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    static void noNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Sends a down event and then an up event, as a real key press would.
     */
    static void key(View view, int keyCode) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** Types the digits one key press at a time. */
    static void type(View view, String digits) {
        for (char c : digits.toCharArray()) {
            // KEYCODE_0 to KEYCODE_9 are consecutive, so '5' gives KEYCODE_0 + 5; any character
            // that is not a digit would map to some other key code.
            key(view, KeyEvent.KEYCODE_0 + (c - '0'));
        }
    }

    /** The next screen this activity started (the hint picker and Truecaller intents name no class). */
    static String nextScreen(Activity activity) {
        Intent intent;
        // Each call takes intents off the queue, so an intent returned or skipped here is not seen
        // by a later call.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                return intent.getComponent().getClassName();
            }
        }
        return null;
    }

    static String awaitScreen(Activity activity) {
        String[] screen = {null};
        // The one-element array lets the lambda pass the found class name back out.
        await(() -> (screen[0] = nextScreen(activity)) != null);
        return screen[0];
    }

    /** As on the device, clearing an empty clipboard tells no listener (Robolectric's would loop on the app's listener). */
    @Implements(ClipboardManager.class)
    public static class PlatformClipboard extends ShadowClipboardManager {
        @Implementation
        @Override
        protected void clearPrimaryClip() {
            // Delegates only when a clip is present, so a clear triggered from the listener on an
            // already empty clipboard returns without notifying again.
            if (hasPrimaryClip()) {
                super.clearPrimaryClip();
            }
        }
    }

    static MobileVerification open() {
        MobileVerification activity = Robolectric.buildActivity(MobileVerification.class).setup().get();
        idle();
        return activity;
    }

    /** The number screen as the user leaves it: number typed, Continue tapped, the OTP "sent". */
    static Intent continueWith(String mobile) {
        // Removing uniqueID first means the wait below ends only on the id stored for this
        // request.
        prefs().edit().remove("uniqueID").commit();
        MobileVerification activity = open();
        type(activity.mobileNumber, mobile);
        activity.continueButton.performClick();
        await(() -> !prefs().getString("uniqueID", "").isEmpty());
        assertEquals(OTPVerification.class.getName(), nextScreen(activity));
        // Builds an intent for the OTP screen against this activity, so a caller can start that
        // screen with it.
        return new Intent(activity, OTPVerification.class);
    }

    private String text() {
        return screen.mobileNumber.getText().toString();
    }

    /**
     * Answers the hint picker the screen launched through an IntentSender, either with a
     * Credential carrying the number or, when number is null, with no data; it then idles so the
     * result is applied.
     */
    private void pickHint(int resultCode, String number) {
        ShadowActivity.IntentSenderRequest request = shadowOf(screen).getLastIntentSenderRequest();
        assertNotNull("hint picker launched", request);
        Intent data = number == null ? null
                : new Intent().putExtra(Credential.EXTRA_KEY, new Credential.Builder(number).build());
        screen.onActivityResult(request.requestCode, resultCode, data);
        idle();
    }

    /**
     * Installing a package named com.truecaller makes the screen launch the Truecaller intent for
     * result with request code 100 as soon as it opens.
     */
    private MobileVerification openWithTruecaller() {
        PackageInfo truecaller = new PackageInfo();
        truecaller.packageName = "com.truecaller";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(truecaller);
        screen = open();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.truecaller", request.intent.getPackage());
        assertEquals(100, request.requestCode);
        return screen;
    }

    /** The profile the Truecaller app shares, signed as the back end checks it. */
    private static Intent profile(String phone, boolean signed) throws Exception {
        // The payload is the Base64 text of a JSON object holding the phone number. A valid
        // signature is the Base64 of the SHA-256 digest taken over that Base64 text, not over the
        // raw JSON. The value "forged" gives a signature that fails.
        String payload = Base64.encodeToString(("{\"phoneNumber\":\"" + phone + "\"}").getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(payload.getBytes(StandardCharsets.UTF_8));
        return new Intent().putExtra("phoneNumber", phone).putExtra("payload", payload)
                .putExtra("signature", signed ? Base64.encodeToString(digest, Base64.NO_WRAP) : "forged")
                .putExtra("signatureAlgorithm", "SHA-256");
    }

    // ---- jobs ----

    @Test
    public void typedNumberIsGroupedAndValidated() {
        screen = open();
        type(screen.mobileNumber, "98765");
        // Five digits are split after the fourth, giving "9876 5"; all ten give groups of 4, 3 and
        // 3.
        assertEquals("9876 5", text());
        assertEquals(str(R.string.enter_num), screen.errorMessage.getText().toString());
        // A visible continueMask means Continue is blocked, along with the red border and the
        // error text.
        assertEquals(View.VISIBLE, screen.continueMask.getVisibility());
        assertEquals(R.drawable.rounded_corner_red_border, resId(screen.mobileNumberLayout.getBackground()));
        type(screen.mobileNumber, "43210");
        assertEquals("9876 543 210", text());
        assertEquals(View.GONE, screen.continueMask.getVisibility());
        assertEquals("", screen.errorMessage.getText().toString());
        assertEquals(R.drawable.rounded_corner_green_border, resId(screen.mobileNumberLayout.getBackground()));
    }

    @Test
    public void backspaceOverSeparatorRemovesTheSpaceToo() {
        screen = open();
        type(screen.mobileNumber, "98765");
        // From "9876 5", one delete removes the 5 and the space before it, leaving "9876".
        key(screen.mobileNumber, KeyEvent.KEYCODE_DEL);
        assertEquals("9876", text());
        type(screen.mobileNumber, "543");
        assertEquals("9876 543", text());
    }

    @Test
    public void checkboxesToggle() {
        screen = open();
        type(screen.mobileNumber, MOBILE);
        // Terms start checked; one click unchecks them and blocks Continue, and a click on the
        // terms text checks them again.
        screen.termsCheckbox.performClick();
        assertEquals("unchecked", screen.termsCheckbox.getTag());
        assertEquals(R.drawable.checkbox_without_tick, resId(screen.termsCheckbox.getDrawable()));
        assertEquals(str(R.string.agree_conditions_error_msg), screen.errorMessage.getText().toString());
        assertEquals(View.VISIBLE, screen.continueMask.getVisibility());
        // While masked, Continue starts no screen.
        screen.continueButton.performClick();
        assertNull(nextScreen(screen));
        screen.termsText.performClick();
        assertEquals("checked", screen.termsCheckbox.getTag());
        assertEquals(R.drawable.checkbox_tick, resId(screen.termsCheckbox.getDrawable()));
        assertEquals(View.GONE, screen.continueMask.getVisibility());

        // The WhatsApp box starts in whatever state the stored consent says, and each click on the
        // box or its text flips both the tag and the stored flag, so two clicks return to the
        // start.
        boolean consent = prefs().getBoolean("watsAppConsent", false);
        assertEquals("checked".equals(screen.whatsAppCheckbox.getTag()), consent);
        screen.whatsAppCheckbox.performClick();
        // The default passed is the opposite of the expected value, so a missing key fails the
        // check.
        assertEquals(!consent, prefs().getBoolean("watsAppConsent", consent));
        screen.whatsAppText.performClick();
        assertEquals(consent, prefs().getBoolean("watsAppConsent", !consent));
        assertEquals(consent ? R.drawable.checkbox_tick : R.drawable.checkbox_without_tick,
                resId(screen.whatsAppCheckbox.getDrawable()));
    }

    @Test
    public void continueSendsOtpAndOpensOtpScreen() {
        continueWith(MOBILE);
        assertEquals(MOBILE, prefs().getString("mobileNumber", ""));
        // The back end must have recorded an OTP for this number.
        assertNotNull(BackendServer.lastOtp(MOBILE));
    }

    @Test
    public void continueWithoutNetworkOnlyShowsMessage() {
        screen = open();
        type(screen.mobileNumber, MOBILE);
        // The network is dropped after typing, so only the Continue request sees it missing.
        noNetwork();
        screen.continueButton.performClick();
        idle();
        assertEquals(str(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(screen));
    }

    @Test
    public void termsLinkOpensTermsScreen() {
        screen = open();
        InputMethodManager imm = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean keyboard = shadowOf(imm).isSoftInputVisible();
        screen.termsClickText.performClick();
        // The link flips the soft keyboard relative to its state before the click, hence the
        // comparison with the captured value.
        assertEquals(!keyboard, shadowOf(imm).isSoftInputVisible());
        assertEquals(TNC.class.getName(), nextScreen(screen));
        assertEquals(R.anim.slidein_left, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slideout_left, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    @Config(shadows = PlatformClipboard.class)
    public void clipboardIsCleared() {
        // Runs with PlatformClipboard, because the default clipboard shadow would loop on the
        // screen's clipboard listener.
        assertClipboardCleared(MobileVerification.class);
    }

    /**
     * A clip already there goes when the screen gets the focus; one put there while it is open goes at once; once the
     * screen is destroyed, clips stay.
     */
    static void assertClipboardCleared(Class<? extends Activity> screenClass) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "9876543210"));
        // The window gaining focus is what removes the clip that was already there.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screenClass).setup()
                .windowFocusChanged(true);
        assertFalse(clipboard.hasPrimaryClip());
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "4821"));
        assertFalse(clipboard.hasPrimaryClip());
        // After destroy no listener remains, so a new clip survives.
        controller.pause().stop().destroy();
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "4821"));
        assertTrue(clipboard.hasPrimaryClip());
    }

    @Test
    public void hintPickerFillsPickedNumber() {
        screen = open();
        // The +91 prefix is dropped and the ten digits are grouped; the number then counts as
        // valid and Continue is unmasked.
        pickHint(Activity.RESULT_OK, "+91" + MOBILE);
        assertEquals("9876 543 210", text());
        assertTrue(screen.phoneValid);
        assertEquals(View.GONE, screen.continueMask.getVisibility());
    }

    @Test
    public void cancelledHintPickLeavesField() {
        screen = open();
        type(screen.mobileNumber, "98");
        // A cancelled pick with no data keeps the "98" already typed.
        pickHint(Activity.RESULT_CANCELED, null);
        assertEquals("98", text());
    }

    @Test
    public void truecallerProfileLogsIn() throws Exception {
        openWithTruecaller();
        // The request code 100 matches the Truecaller launch; a signed profile fills and stores
        // the number without its prefix, then shows progress until the back end answers.
        screen.onActivityResult(100, Activity.RESULT_OK, profile("+91" + MOBILE, true));
        assertEquals("9876 543 210", text());
        assertEquals(MOBILE, prefs().getString("mobileNumber", ""));
        assertTrue(screen.progressDialog.isShowing());
        // Reaching the verified screen must also hide the progress dialog and leave a token
        // stored.
        assertEquals(MobileNumberVerified.class.getName(), awaitScreen(screen));
        assertFalse(screen.progressDialog.isShowing());
        assertFalse(prefs().getString("token", "").isEmpty());
    }

    @Test
    public void truecallerGraphqlErrorDismissesDialogAndShowsIt() throws Exception {
        openWithTruecaller();
        // The forged signature makes the back end return an error, which is shown as a toast while
        // no screen starts.
        screen.onActivityResult(100, Activity.RESULT_OK, profile("+91" + MOBILE, false));
        await(() -> !screen.progressDialog.isShowing());
        assertEquals("Truecaller profile could not be verified.", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(screen));
    }

    @Test
    public void truecallerLoginOfflineOrFailedDismissesDialog() throws Exception {
        openWithTruecaller();
        // The network is dropped after the Truecaller launch, so only the login request finds it
        // missing.
        noNetwork();
        screen.onActivityResult(100, Activity.RESULT_OK, profile("+91" + MOBILE, true));
        idle();
        assertFalse(screen.progressDialog.isShowing());
        assertEquals(str(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // a request that was sent and then failed
        screen.progressDialog.show();
        new CandidateLoginCallback(screen).onFailure(new ApolloNetworkException("no route"));
        idle();
        assertFalse(screen.progressDialog.isShowing());
        assertEquals("Login to JobBridge failed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void truecallerDifferentNumberFallsBackToHintPicker() {
        openWithTruecaller();
        assertNull(shadowOf(screen).getLastIntentSenderRequest());
        // Before the result there is no IntentSender request; errorType 14 makes the screen launch
        // the hint picker.
        screen.onActivityResult(100, Activity.RESULT_CANCELED, new Intent().putExtra("errorType", 14));
        assertNotNull(shadowOf(screen).getLastIntentSenderRequest());
    }

    // ---- rules ----

    @Test
    public void otherTruecallerErrorsLeaveManualEntry() {
        openWithTruecaller();
        // With errorType 2 no hint picker request is made, so the number must be typed by hand.
        screen.onActivityResult(100, Activity.RESULT_CANCELED, new Intent().putExtra("errorType", 2));
        assertNull(shadowOf(screen).getLastIntentSenderRequest());
    }
}
