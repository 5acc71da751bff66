/*
 * Robolectric tests for the OTP screen, run against BackendServer so the code typed is the one it
 * issued for the number. Each test opens the screen one of two ways: as if coming from the number
 * screen, which makes the back end send an OTP, or directly with only a stored number. Shared
 * helpers type into the four digit boxes, read them back and check their borders. Other helpers
 * move the main looper clock for the resend countdown and fake the SMS Retriever broadcast and
 * consent result. A login counts as done when the verified screen opens, the borders turn green
 * and token, candidate id and mutation object are in preferences.
 */
package com.sytania.app.UI;

import static com.sytania.app.UI.MobileVerificationTest.await;
import static com.sytania.app.UI.MobileVerificationTest.awaitScreen;
import static com.sytania.app.UI.MobileVerificationTest.nextScreen;
import static com.sytania.app.UI.MobileVerificationTest.continueWith;
import static com.sytania.app.UI.MobileVerificationTest.idle;
import static com.sytania.app.UI.MobileVerificationTest.key;
import static com.sytania.app.UI.MobileVerificationTest.noNetwork;
import static com.sytania.app.UI.MobileVerificationTest.prefs;
import static com.sytania.app.UI.MobileVerificationTest.resId;
import static com.sytania.app.UI.MobileVerificationTest.str;
import static com.sytania.app.UI.MobileVerificationTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.moe.pushlibrary.MoEHelper;
import com.sytania.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OTPVerificationTest {
    /**
     * Both ways of opening the screen use this number, and sms() must read the back end's OTP with
     * the same value.
     */
    static final String MOBILE = "9123456780";
    /**
     * Set by open(); tests that pause or restart the screen drive it through this controller,
     * while assertions read the activity held in screen.
     */
    private ActivityController<OTPVerification> controller;
    private OTPVerification screen;

    @Before
    public void backEnd() {
        // started per test: when another process held the port at class start and has since let it go
        BackendServer.start();
    }

    private OTPVerification open(Intent intent) {
        // setup runs create, start and resume with the given intent; a null intent means the
        // screen starts with no extras at all.
        controller = Robolectric.buildActivity(OTPVerification.class, intent).setup();
        screen = controller.get();
        idle();
        return screen;
    }

    /** Comes from the number screen, so the back end has "sent" the OTP SMS. */
    private OTPVerification fromNumberScreen() {
        return open(continueWith(MOBILE));
    }

    private OTPVerification openDirectly() {
        // Stores the number under mobileNumber before open(null), so the screen starts with no
        // intent but a saved number; commit writes it synchronously before the activity is built.
        prefs().edit().putString("mobileNumber", MOBILE).commit();
        return open(null);
    }

    /** The OTP as the user reads it in the SMS. */
    private static String sms() {
        // Each test types whatever OTP the back end last generated for MOBILE, not a fixed code,
        // so after a resend this returns the newer one.
        return BackendServer.lastOtp(MOBILE);
    }

    /**
     * Needs at least four characters or substring throws; each box gets exactly one character in
     * box order, and anything past the fourth is ignored.
     */
    private void typeOtp(String otp) {
        type(screen.otpDigit1, otp.substring(0, 1));
        type(screen.otpDigit2, otp.substring(1, 2));
        type(screen.otpDigit3, otp.substring(2, 3));
        type(screen.otpDigit4, otp.substring(3, 4));
    }

    private String boxes() {
        // The leading empty string makes + build a String from the CharSequence values; with all
        // boxes empty the result is "", as the refused-consent test expects.
        return "" + screen.otpDigit1.getText() + screen.otpDigit2.getText() + screen.otpDigit3.getText()
                + screen.otpDigit4.getText();
    }

    private void assertBorders(int drawable) {
        // All four box layouts must carry the same background, so a single box with a different
        // border fails the check.
        for (RelativeLayout box : new RelativeLayout[]{screen.otpLayout1, screen.otpLayout2, screen.otpLayout3,
                screen.otpLayout4}) {
            assertEquals(drawable, resId(box.getBackground()));
        }
    }

    private void awaitVerifiedScreen() {
        // The screen change comes first and the token is awaited rather than read once; candidate
        // id and mutation object are read right after, so they must be stored by then.
        assertEquals(MobileNumberVerified.class.getName(), awaitScreen(screen));
        assertBorders(R.drawable.rounded_corner_green_border);
        await(() -> !prefs().getString("token", "").isEmpty());
        assertTrue(prefs().getInt("candidateId", 0) > 0);
        assertFalse(prefs().getString("mutationObj", "").isEmpty());
        assertTrue(screen.isFinishing());
    }

    private void tick(int seconds) {
        // Robolectric's paused main looper runs delayed tasks only when its clock moves; idleFor
        // advances it and runs everything due, driving the countdown without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The SMS Retriever's broadcast, sent by Play services (holding its send permission) or by another app. */
    private ShadowActivity.IntentForResult smsBroadcast(int statusCode, String senderPermission) {
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.USER_CONSENT");
        // statusCode lets the rule tests send a non-success status in the same broadcast shape.
        Intent broadcast = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(statusCode))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
        // With null as the second argument the broadcast goes out without the Play services
        // permission, which the last test expects to be ignored.
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast, senderPermission);
        idle();
        // Null when the broadcast led to no activity for result; otherwise the caller hands its
        // intent back through receiveResult.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    private MoEHelper.TrackedEvent lastEvent() {
        List<MoEHelper.TrackedEvent> events = MoEHelper.getInstance(screen).getEvents();
        // With no tracked events, size() - 1 is -1 and get throws.
        return events.get(events.size() - 1);
    }

    // ---- jobs ----

    @Test
    public void boxesMoveFocusAndBackspaceGoesBack() {
        openDirectly();
        assertTrue(screen.otpDigit1.isFocused());
        type(screen.otpDigit1, "1");
        // Typing a digit sets that box's filled flag and moves focus on to the next box.
        assertTrue(screen.digit1Filled);
        assertTrue(screen.otpDigit2.isFocused());
        type(screen.otpDigit2, "2");
        type(screen.otpDigit3, "3");
        assertTrue(screen.otpDigit4.isFocused());
        // With three of four boxes filled the continue button stays disabled and covered by its
        // mask.
        assertEquals(View.VISIBLE, screen.continueMask.getVisibility());
        assertFalse(screen.continueButton.isEnabled());
        // Box 2 is made red by hand so the later check shows that backspace resets every box to
        // the plain otp_border.
        screen.otpLayout2.setBackgroundResource(R.drawable.rounded_corner_red_border);
        key(screen.otpDigit4, KeyEvent.KEYCODE_DEL);
        assertTrue(screen.otpDigit3.isFocused());
        idle();
        assertBorders(R.drawable.otp_border);
        // Backspace in box 3, which holds "3", empties it, clears digit3Filled and moves focus
        // back to box 2.
        key(screen.otpDigit3, KeyEvent.KEYCODE_DEL);
        assertEquals("", screen.otpDigit3.getText().toString());
        assertFalse(screen.digit3Filled);
        assertTrue(screen.otpDigit2.isFocused());
        key(screen.otpDigit2, KeyEvent.KEYCODE_DEL);
        assertTrue(screen.otpDigit1.isFocused());
    }

    @Test
    public void rightOtpLogsIn() {
        fromNumberScreen();
        typeOtp(sms());
        awaitVerifiedScreen();
        assertEquals(View.GONE, screen.continueMask.getVisibility());
    }

    @Test
    public void wrongOtpTurnsBoxesRed() {
        fromNumberScreen();
        // Always a different four-digit code: "1234" becomes 1235, formatted "1235"; "9999"
        // becomes 10000 % 10000 = 0, formatted "0000".
        String wrong = String.format("%04d", (Integer.parseInt(sms()) + 1) % 10000);
        typeOtp(wrong);
        // The error text appears only after the back end answers, so it is awaited instead of
        // checked right away.
        await(() -> str(R.string.error_otp).equals(screen.errorMsg.getText().toString()));
        assertBorders(R.drawable.rounded_corner_red_border);
        assertNull(nextScreen(screen));
    }

    @Test
    public void resendCountdownThenResend() {
        fromNumberScreen();
        assertEquals(" 20 secs", screen.resendTimerText.getText().toString());
        tick(5);
        assertEquals(" 15 secs", screen.resendTimerText.getText().toString());
        // Tapping resend while the countdown runs does not restart it: 15 seconds left minus 14
        // ticks leaves 01.
        screen.resendOtp.performClick();
        tick(14);
        assertEquals(" 01 secs", screen.resendTimerText.getText().toString());
        tick(1);
        // At zero the timer text is emptied and the resend label switches to its green text.
        assertEquals("", screen.resendTimerText.getText().toString());
        assertEquals(str(R.string.resend_code_txt), screen.resendOtp.getText().toString());
        assertEquals(screen.getResources().getColor(R.color.border_green), screen.resendOtp.getCurrentTextColor());

        // This tap goes through: the label turns back to black waiting text, and after idle the
        // countdown is at 20 again.
        screen.resendOtp.performClick();
        assertEquals(str(R.string.resend_code_in_txt), screen.resendOtp.getText().toString());
        assertEquals(screen.getResources().getColor(R.color.black), screen.resendOtp.getCurrentTextColor());
        idle();
        assertEquals(" 20 secs", screen.resendTimerText.getText().toString());
        // The toast depends on the back end's reply; the code read afterwards is the resent one,
        // and it must still log in.
        await(() -> ("OTP sent again to " + MOBILE).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(sms());
        typeOtp(sms());
        awaitVerifiedScreen();
    }

    @Test
    public void resendWithoutNetworkShowsMessageAndRestartsCountdown() {
        openDirectly();
        // Twenty seconds run the countdown out so resend is open before the network goes away.
        tick(20);
        noNetwork();
        screen.resendOtp.performClick();
        idle();
        // Without a network the tap shows the no-internet toast, yet the countdown still restarts
        // at 20 and isResending is true.
        assertEquals(str(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(" 20 secs", screen.resendTimerText.getText().toString());
        assertTrue(screen.isResending);
    }

    @Test
    public void leavingPausesTheCountdownAndReturningResumesIt() {
        openDirectly();
        controller.pause().stop();
        // 25 seconds spent stopped leave the timer untouched at 20.
        tick(25);
        assertEquals(" 20 secs", screen.resendTimerText.getText().toString());
        // back on the screen, the countdown goes on from where it stopped and resend opens again
        controller.restart().resume();
        tick(1);
        assertEquals(" 18 secs", screen.resendTimerText.getText().toString());
        // Another 19 seconds end the countdown: resend is open again and isResending is false.
        tick(19);
        assertFalse(screen.isResending);
        assertEquals(str(R.string.resend_code_txt), screen.resendOtp.getText().toString());
    }

    @Test
    public void smsConsentFillsBoxesAndLogsIn() {
        fromNumberScreen();
        ShadowActivity.IntentForResult consent = smsBroadcast(CommonStatusCodes.SUCCESS, SmsRetriever.SEND_PERMISSION);
        assertEquals("com.google.android.gms.auth.api.phone.USER_CONSENT", consent.intent.getAction());
        String otp = sms();
        // The accepted result carries an SMS whose text starts with the OTP; the screen must pull
        // the four digits out of it into the boxes.
        shadowOf(screen).receiveResult(consent.intent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, otp + " is your OTP"));
        idle();
        assertEquals(otp, boxes());
        awaitVerifiedScreen();
    }

    @Test
    public void refusedSmsConsentIsReported() {
        openDirectly();
        ShadowActivity.IntentForResult consent = smsBroadcast(CommonStatusCodes.SUCCESS, SmsRetriever.SEND_PERMISSION);
        // RESULT_CANCELED with no data is the user refusing to share the SMS.
        shadowOf(screen).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        // Three seconds let delayed work run before the tracked event is read.
        tick(3);
        assertEquals("SMS_permission_ans", lastEvent().name);
        assertEquals("Denied", lastEvent().properties.getPayload().optString("SMS Read permission"));
        assertEquals("", boxes());
    }

    @Test
    public void requestCodeTwoResultFillsBoxes() {
        openDirectly();
        // Request code 2 goes straight to onActivityResult; the digits sit at the end of "Your OTP
        // is 4821" and still land one per box.
        screen.onActivityResult(2, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your OTP is 4821"));
        idle();
        assertEquals("4821", boxes());
        assertTrue(screen.digit4Filled);
    }

    @Test
    @Config(shadows = MobileVerificationTest.PlatformClipboard.class)
    public void clipboardIsCleared() {
        // The shared clipboard check runs against this activity, using the clipboard shadow
        // configured above.
        MobileVerificationTest.assertClipboardCleared(OTPVerification.class);
    }

    // ---- rules ----

    @Test
    public void smsWithoutSuccessStatusAsksNoConsent() {
        openDirectly();
        // A TIMEOUT status must not start the consent activity.
        assertTrue(smsBroadcast(CommonStatusCodes.TIMEOUT, SmsRetriever.SEND_PERMISSION) == null);
    }

    @Test
    public void smsBroadcastWithoutThePlayServicesPermissionIsIgnored() {
        openDirectly();
        // A success broadcast sent without the Play services permission must start nothing either.
        assertNull(smsBroadcast(CommonStatusCodes.SUCCESS, null));
    }
}
