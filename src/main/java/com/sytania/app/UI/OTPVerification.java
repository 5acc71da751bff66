/*
 * Runs the four-box OTP entry screen. It starts the SMS User Consent flow, and when Play services
 * broadcasts a matching SMS, the receiver launches the consent screen. The approved message is
 * reduced to digits and handed to OtpDigitsUpdater. Each digit box gets a text watcher and a key
 * listener from app.otp, and all of them hold this activity so they can read and change its public
 * flags, views and fields. submitOtp is where four filled boxes become a login mutation. A
 * 20-second OtpResendCountdownTimer gates the resend link; it is cancelled in onStop and resumed
 * from resendCountdown in onRestart, while the clipboard is cleared as long as the screen is
 * alive.
 */
package com.sytania.app.UI;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.graphql.CandidateLoginMutation;
import app.graphql.ResendOtpMutation;
import app.otp.OtpLoginCallback;
import app.otp.OtpDigitsUpdater;
import app.otp.OtpFirstBoxBackspaceHandler;
import app.otp.OtpFirstBoxBackspaceListener;
import app.otp.OtpFirstBoxTextWatcher;
import app.otp.OtpResendCountdownTimer;
import app.otp.OtpSecondBoxBackspaceListener;
import app.otp.OtpSecondBoxTextWatcher;
import app.otp.OtpTextWatcher;
import app.otp.OtpThirdBoxBackspaceListener;
import app.otp.OtpThirdBoxTextWatcher;
import app.otp.ResendOtpCallback;
import app.otp.SmsPermissionDeniedReporter;
import app.otp.SmsPermissionTask;
import app.push.AnalyticsTracker;
import app.utils.AppUtils;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.ApolloMutationCall;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Response;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.sytania.app.R;
import com.sytania.app.Utilities.NoMenuEditText;

public class OTPVerification extends AppCompatActivity {

    public RelativeLayout continueButton, otpLayout1, otpLayout2, otpLayout3, otpLayout4;
    public ImageView backArrow, continueMask;
    /**
     * Per-box fill flags. submitOtp sends the code only when all four are true; otherwise it shows
     * the mask over Continue and disables it.
     */
    public boolean digit1Filled = false, digit2Filled = false, digit3Filled = false, digit4Filled = false;
    public TextView resendOtp, resendTimerText, errorMsg;
    /**
     * Seconds left before a resend is allowed. Each resend resets it to 20, and onRestart turns it
     * into a timer for only the time remaining: a value of 7 gives a 7000 ms timer.
     */
    public int resendCountdown = 20;
    /**
     * The resend click handler ignores clicks while this is true, and onRestart rebuilds the
     * countdown only when it is true.
     */
    public boolean isResending = false;
    public CountDownTimer countDownTimer;
    /**
     * Holds the last code that submitOtp built from the four boxes.
     */
    public String enteredOtp = ""; //No I18N
    /**
     * Receives the SMS_RETRIEVED_ACTION broadcast armed by startSmsUserConsent. It acts only on a
     * SUCCESS status, and then passes the consent intent from the extras to consentLauncher so the
     * user can approve sharing that one message.
     */
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                    // The analytics event is posted two seconds later on this thread's looper
                    // instead of being sent inside onReceive.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnalyticsTracker.getInstance().trackEvent("", "", "SMS_permission", OTPVerification.this);
                        }
                    }, 2000);
                    // Ask the user for consent to read the SMS
                    Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    consentLauncher.launch(consentIntent);

                }
            }

        }
    };
    public NoMenuEditText otpDigit1, otpDigit2, otpDigit3, otpDigit4;
    /**
     * Assigned in onCreate; its callback parses the message once the user approves it.
     */
    public ActivityResultLauncher<Intent> consentLauncher;
    public ClipboardManager clipboardManager = null;
    /**
     * Kept so onDestroy can remove the same listener instance. It stays null below Android P,
     * where no listener is added.
     */
    public ClipboardManager.OnPrimaryClipChangedListener clipClearer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpverification);


        //Initialize SMS user consent client and register receiver
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        // Passing null as the sender lets a consent prompt come from a message sent by any number.
        client.startSmsUserConsent(null);

        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);

        // The receiver runs on the main thread, so onReceive cannot fire before onCreate returns.
        // By then consentLauncher is assigned.
        // Only a sender holding the SMS Retriever's send permission (Play services) can reach it.
        this.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);

        backArrow = findViewById(R.id.bck_arrow);
        continueButton = findViewById(R.id.continue_btn_click);
        continueMask = findViewById(R.id.white_mask_continue_btn);
        otpDigit1 = findViewById(R.id.otp_num1);
        otpDigit2 = findViewById(R.id.otp_num2);
        otpDigit3 = findViewById(R.id.otp_num3);
        otpDigit4 = findViewById(R.id.otp_num4);
        resendTimerText = findViewById(R.id.resend_otp_timer);
        resendOtp = findViewById(R.id.resend_otp);
        otpLayout1 = findViewById(R.id.otp_num1_layout);
        otpLayout2 = findViewById(R.id.otp_num2_layout);
        otpLayout3 = findViewById(R.id.otp_num3_layout);
        otpLayout4 = findViewById(R.id.otp_num4_layout);
        errorMsg = findViewById((R.id.error_msg));

        otpDigit1.requestFocus();
        // Continue starts disabled; submitOtp disables it again whenever a box is not marked
        // filled.
        continueButton.setEnabled(false);

        // On RESULT_OK, every non-digit is stripped from the SMS body, so "Your code is 4821."
        // yields "4821". That string is then posted to the UI thread through OtpDigitsUpdater. Any
        // other result reports the denial three seconds later.
        consentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Handler handler = new Handler();
                handler.postDelayed(new SmsPermissionTask(OTPVerification.this), 3000);
                // Get SMS message contents
                String otpPattern = "[^0-9]";
                String message = result.getData().getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                String smsCode = message.replaceAll(otpPattern, "");
                AppUtils.postToUiThread(new OtpDigitsUpdater(OTPVerification.this, smsCode));
            } else {
                // Consent canceled
                Handler handler = new Handler();
                handler.postDelayed(new SmsPermissionDeniedReporter(OTPVerification.this), 3000);
            }
        });

        clipboardManager = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);

        // On Android P and newer, each new clip is cleared as soon as it appears, so nothing
        // copied while this activity is alive stays on the clipboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (clipboardManager != null) {
                clipboardManager.addPrimaryClipChangedListener(clipClearer = new ClipboardManager.OnPrimaryClipChangedListener() {
                    @Override
                    public void onPrimaryClipChanged() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            clipboardManager.clearPrimaryClip();
                        }

                    }
                });
            }
        }

        // Logs the Enter_OTP event one second after the screen is created.
        Handler otpPromptTime = new Handler();
        otpPromptTime.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnalyticsTracker.getInstance().trackEvent("Platform", "Native", "Enter_OTP", OTPVerification.this);
            }
        }, 1000);

        // When User enters the OTP
        otpDigit1.addTextChangedListener(new OtpFirstBoxTextWatcher(this));
        // Key listeners are bound by position as written: box 2 gets OtpFirstBoxBackspaceHandler,
        // box 3 OtpSecondBoxBackspaceListener and box 4 OtpThirdBoxBackspaceListener, so a box's
        // backspace handling lives in the class bound on its line.
        otpDigit1.setOnKeyListener(new OtpFirstBoxBackspaceListener(this));
        otpDigit2.addTextChangedListener(new OtpSecondBoxTextWatcher(this));
        otpDigit2.setOnKeyListener(new OtpFirstBoxBackspaceHandler(this));
        otpDigit3.addTextChangedListener(new OtpThirdBoxTextWatcher(this));
        otpDigit3.setOnKeyListener(new OtpSecondBoxBackspaceListener(this));
        otpDigit4.addTextChangedListener(new OtpTextWatcher(this));
        otpDigit4.setOnKeyListener(new OtpThirdBoxBackspaceListener(this));

        // The first resend wait is 20000 ms with a tick every 1000 ms, which matches the starting
        // resendCountdown of 20.
        countDownTimer = new OtpResendCountdownTimer(this, 20000, 1000).start();

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue goes straight to MobileNumberVerified and finishes this screen; it does
                // not call submitOtp.
                Intent mobileNumberVerified = new Intent(OTPVerification.this, MobileNumberVerified.class);
                startActivity(mobileNumberVerified);
                OTPVerification.this.finish();
            }
        });

        resendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isResending) {
                    if (AppUtils.isNetworkAvailable(OTPVerification.this)) {
                        // A new ApolloClient is built for each request against graphql_server_url.
                        // The resend mutation carries the stored mobile number, and enqueue hands
                        // the response to ResendOtpCallback asynchronously.
                        ApolloClient.Builder builder = ApolloClient.builder();
                        builder.serverUrl(getString(R.string.graphql_server_url));
                        ApolloClient client = builder.build();
                        ResendOtpMutation resendOtpMutation = new ResendOtpMutation(AppUtils.getMobileNumber(getApplicationContext()));

                        ApolloMutationCall<ResendOtpMutation.ResendOtpData> call = client.mutate(resendOtpMutation);
                        ResendOtpCallback callback = new ResendOtpCallback(OTPVerification.this);
                        call.enqueue(callback);
                    } else {
                        AppUtils.showMessage(OTPVerification.this, getString(R.string.no_internet));
                    }
                    // The link text, colour, counter and a new 20-second timer are reset whether
                    // or not the network check passed, so an offline click still starts the wait.
                    resendOtp.setText(R.string.resend_code_in_txt);
                    resendOtp.setTextColor(getResources().getColor(R.color.black));
                    resendCountdown = 20;
                    countDownTimer = new OtpResendCountdownTimer(OTPVerification.this, 20000, 1000).start();
                }
            }
        });
    }

    /**
     * Puts the otp_border background on all four boxes; the check on the first box's background
     * guards the four updates.
     */
    public void highlightOtpFields() {
        if (!otpLayout1.getBackground().equals(getResources().getDrawable(R.drawable.otp_border))) {
            otpLayout1.setBackground(getResources().getDrawable(R.drawable.otp_border));
            otpLayout2.setBackground(getResources().getDrawable(R.drawable.otp_border));
            otpLayout3.setBackground(getResources().getDrawable(R.drawable.otp_border));
            otpLayout4.setBackground(getResources().getDrawable(R.drawable.otp_border));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (requestCode == 2) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnalyticsTracker.getInstance().trackEvent("SMS Read Permission", "Granted", "SMS_permission_ans", OTPVerification.this);
                    }
                }, 3000);

                String otpPattern = "[^0-9]";
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                String smsCode = message.replaceAll(otpPattern, "");
                AppUtils.postToUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Gives each box one digit, so "4821" becomes 4, 8, 2 and 1. substring(3)
                        // puts every digit after the third into the last box, so "48215" leaves
                        // "15" there. The string needs at least four digits, because substring
                        // throws on a shorter one.
                        otpDigit1.setText(smsCode.substring(0, 1));
                        otpDigit2.setText(smsCode.substring(1, 2));
                        otpDigit3.setText(smsCode.substring(2, 3));
                        otpDigit4.setText(smsCode.substring(3));
                    }
                });
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnalyticsTracker.getInstance().trackEvent("SMS Read permission", "Denied", "SMS_permission_ans", OTPVerification.this);

                    }
                }, 3000);
            }
        }

    }

    /**
     * Joins the boxes in order, so "4", "8", "2" and "1" become "4821". It sends that code with
     * the stored mobile number in a CandidateLoginMutation, and OtpLoginCallback receives the
     * result asynchronously.
     */
    public void submitOtp() {
        if (digit1Filled && digit2Filled && digit3Filled && digit4Filled) {
            enteredOtp = otpDigit1.getText().toString() + otpDigit2.getText().toString() +
                    otpDigit3.getText().toString() + otpDigit4.getText().toString();
            Log.d(getString(R.string.log_tag), "otp Received");

            if (AppUtils.isNetworkAvailable(OTPVerification.this)) {
                ApolloClient.Builder builder = ApolloClient.builder();
                builder.serverUrl(getString(R.string.graphql_server_url));
                ApolloClient client = builder.build();
                // The third argument is the uniqueID preference, which is empty when unset. The
                // last argument is the watsAppConsent preference, which is false when unset. The
                // other optional inputs are fixed values, and one is left absent.
                CandidateLoginMutation candidateLoginMutation = new CandidateLoginMutation(AppUtils.getMobileNumber(getApplicationContext()),
                        enteredOtp,
                        getApplicationContext().getSharedPreferences("GWPreferences", Context.MODE_PRIVATE).getString("uniqueID", ""),
                        Input.fromNullable(true),
                        Input.fromNullable(getString(R.string.apps_flyer_id)),
                        Input.fromNullable(false),
                        Input.absent(),
                        Input.fromNullable(getApplicationContext().getSharedPreferences("GWPreferences", Context.MODE_PRIVATE).getBoolean("watsAppConsent", false)));

                ApolloMutationCall<CandidateLoginMutation.Data> call = client.mutate(candidateLoginMutation);
                OtpLoginCallback callback = new OtpLoginCallback(OTPVerification.this);
                call.enqueue(callback);

            } else {
                // When offline, only a message is shown; enteredOtp still holds the new code.
                AppUtils.showMessage(OTPVerification.this, getString(R.string.no_internet));
            }

        } else {
            continueMask.setVisibility(View.VISIBLE);
            continueButton.setEnabled(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling stops ticks from updating views after the screen is hidden. The timer is not
        // restarted from 20 when the screen returns: onRestart goes on with the seconds left.
        countDownTimer.cancel();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Uses resendCountdown rather than a full 20 seconds, and only while isResending is set.
        if (isResending) {
            countDownTimer = new OtpResendCountdownTimer(this, resendCountdown * 1000L, 1000).start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver and the clipboard listener were attached in onCreate.
        unregisterReceiver(smsReceiver);
        // clipClearer is set only on Android P and newer, so removal happens only where a listener
        // was added.
        if (clipClearer != null) {
            clipboardManager.removePrimaryClipChangedListener(clipClearer);
        }
    }

    /**
     * Saves login data off the main thread. It reads only the first response passed to execute,
     * takes its candidateLoginWithOtp block and hands it to AppUtils.saveLoginData with this
     * activity as the context.
     */
    public class LoginDataTask extends AsyncTask<Response<CandidateLoginMutation.Data>, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Response<CandidateLoginMutation.Data>... params) {
            Log.d(getString(R.string.log_tag), "Processing data received by Candidate Login");
            CandidateLoginMutation.CandidateLoginWithOtp loginData = params[0].getData().candidateLoginWithOtp;
            AppUtils.saveLoginData(loginData, OTPVerification.this);
            return null;
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On Android R and newer, any clip present is cleared each time the window gains or loses
        // focus, which also catches clips copied in another app before the user returns here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
                clipboardManager.clearPrimaryClip();
            }
        }
    }
}
