/*
 * Collects the user's mobile number on one screen and starts login or OTP verification with it. On
 * create it initialises the Truecaller SDK: if the SDK is usable it requests the shared profile,
 * whose success callback fills the field and sends a CandidateLoginMutation directly; otherwise it
 * opens the platform phone-number hint picker, whose result fills the field. Typed input gets
 * separator spaces as the user types and is checked with libphonenumber. updateValidationState
 * combines that check with the terms checkbox to mask or unmask Continue. Continue stores the
 * digits through AppUtils, and moveToOTPSCreen sends SendOtpViaSmsMutation and opens
 * OTPVerification.
 */
package com.sytania.app.UI;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.graphql.CandidateLoginMutation;
import app.graphql.SendOtpViaSmsMutation;
import app.graphql.type.TruecallerProfileInput;
import app.push.AnalyticsTracker;
import app.otp.CandidateLoginCallback;
import app.otp.SendOtpCallback;
import app.utils.AppUtils;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.ApolloMutationCall;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.internal.Utils;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.moe.pushlibrary.MoEHelper;
import com.sytania.app.R;
import com.sytania.app.TNC.TNC;
import com.sytania.app.Utilities.NoMenuEditText;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;
import com.truecaller.android.sdk.TruecallerSdkScope;

import java.util.Calendar;
import java.util.Date;

/**
 * Every view and flag is a public field shared by the listeners set up in onCreate, the Truecaller
 * callback, the hint result callback and updateValidationState.
 */
public class MobileVerification extends AppCompatActivity {

     /**
      * Holds the typed number with the spaces added by the text watcher; each place that stores it
      * strips the spaces first.
      */
     public NoMenuEditText mobileNumber;
     public ImageView backArrow,termsCheckbox,whatsAppCheckbox,continueMask;
     public RelativeLayout continueButton,mobileNumberLayout;
     public TextView termsText,errorMessage,termsClickText,whatsAppText;
     /**
      * The key listener sets this to true on a delete key-down and to false on any other key
      * event; afterTextChanged reads it to choose between removing a trailing separator and
      * inserting separators.
      */
     public boolean deleting=false;
     /**
      * phoneValid and termsAccepted are the two conditions for Continue; termsAccepted starts
      * true, so only the number gates it until the terms box is unticked. truecallerAvailable
      * decides at the end of onCreate whether the hint picker opens.
      */
     public boolean phoneValid=false,termsAccepted=true,truecallerAvailable=false;
     /**
      * Receives the outcome of the profile request made in onCreate, which the SDK delivers after
      * onActivityResult forwards the result.
      */
     public final ITrueCallback trueCallback = new ITrueCallback()  {

          @Override
          public void onSuccessProfileShared(@NonNull final TrueProfile trueProfile) {
               Log.d(getString(R.string.log_tag),"Profile shared from"+"truecaller");
               AnalyticsTracker.getInstance().trackEvent("","","Truecaller_continue",MobileVerification.this);
               // setText runs the text watcher, which adds separator spaces and updates
               // phoneValid; substring(3) drops the first three characters, e.g. +919876543210
               // becomes 9876543210.
               mobileNumber.setText(trueProfile.phoneNumber.substring(3));
               // The watcher's spaces are removed so the stored value is digits only, e.g. 9876
               // 543 210 becomes 9876543210.
               String enteredNumber=mobileNumber.getText().toString().replace(" ","");

               //save phone number
               AppUtils.setMobileNumber(MobileVerification.this,enteredNumber);
               // The user cannot dismiss the dialog; it is kept in the public progressDialog
               // field, so code given this activity can reach it.
               AlertDialog.Builder progressBuilder = new AlertDialog.Builder(MobileVerification.this);
               progressBuilder.setView(R.layout.custom_progress_dialog);

               progressDialog=progressBuilder.create();
               progressDialog.setCancelable(false);
               progressDialog.setCanceledOnTouchOutside(false);
               progressDialog.show();


               if (!AppUtils.isNetworkAvailable(MobileVerification.this)) {
                    // Offline no request is sent, so the dialog closes here.
                    progressDialog.dismiss();
                    AppUtils.showMessage(MobileVerification.this, getString(R.string.no_internet));
               } else {
                    // A new client is built on each call, pointed at the server URL resource.
                    ApolloClient.Builder builder = ApolloClient.builder();

                    builder.serverUrl(getString(R.string.graphql_server_url));
                    ApolloClient client = builder.build();
                    String payload=trueProfile.payload;
                    String signature=trueProfile.signature;
                    String signatureAlgorithm=trueProfile.signatureAlgorithm;
                    // Each signed field of the profile must be non-null; checkNotNull throws
                    // before any request is built if one is missing.
                    Utils.checkNotNull(payload, "payload == null");
                    Utils.checkNotNull(signature, "signature == null");
                    Utils.checkNotNull(signatureAlgorithm, "signatureAlgorithm == null");
                    TruecallerProfileInput trueProfileInput = new TruecallerProfileInput
                            (payload, signature, signatureAlgorithm);
                     CandidateLoginMutation mutation  = null;
                    SharedPreferences myPrefs = getApplicationContext().
                            getSharedPreferences("GWPreferences", Context.MODE_PRIVATE);
                    // This local String hides the mobileNumber view field until the block ends, so
                    // the mutation uses the number just stored through AppUtils rather than the
                    // field text.
                    String mobileNumber = AppUtils.getMobileNumber(getApplicationContext());
                    // Each optional argument is wrapped with Input.fromNullable; the boolean flags
                    // are fixed, and whatsAppConsent comes from the GWPreferences key
                    // watsAppConsent, false when the key is absent.
                    Input<Boolean> isMobileVerificationDirect  = Input.fromNullable(true);
                    Input<String> appsFlyerId= Input.fromNullable(getString(R.string.apps_flyer_id));
                    Input<Boolean> isTrueCaller  = Input.fromNullable(true);
                    Input<TruecallerProfileInput> trueCallerProfile = Input.fromNullable(trueProfileInput);
                    Input<Boolean> whatsAppConsent = Input.fromNullable(myPrefs.getBoolean("watsAppConsent",false));
                    Utils.checkNotNull(mobileNumber, "mobile == null");
                    Utils.checkNotNull("0000", "otp == null");
                    Utils.checkNotNull("0000", "uniqueId == null");
                    // On this path the otp and uniqueId arguments are the fixed string 0000, sent
                    // with isTrueCaller and the signed profile.
                    mutation =   new CandidateLoginMutation(mobileNumber, "0000", "0000",
                            isMobileVerificationDirect, appsFlyerId, isTrueCaller,
                            trueCallerProfile, whatsAppConsent);
                    ApolloMutationCall<CandidateLoginMutation.Data> call = client.mutate(mutation);
                          // CandidateLoginCallback receives this activity and handles the
                          // response; on this online path the dialog is not dismissed in this
                          // method.
                          CandidateLoginCallback candidateLoginCallback=new CandidateLoginCallback(MobileVerification.this);
                    call.enqueue(candidateLoginCallback);

               }

          }

          @Override
          public void onFailureProfileShared(@NonNull final TrueError trueError) {
               Log.d(getString(R.string.log_tag),"User denied truecaller profile sharing!!");
              // Only error type 14 falls back to the phone-number hint picker; any other failure
              // leaves the field for manual entry.
              if(trueError.getErrorType()==14)
              {
                   requestPhoneHint();
              }

          }

          // Nothing is done when the SDK reports that verification is required.
          @Override
          public void onVerificationRequired(@Nullable final TrueError trueError) {
          }
     };
     /**
      * A new dialog is created for each shared profile and replaces the previous reference.
      */
     public AlertDialog progressDialog;
     /**
      * Assigned in onCreate; when the service lookup gives null, neither clipboard hook does
      * anything.
      */
     public ClipboardManager clipboardManager = null;
     /**
      * Assigned only when the change listener is registered; onDestroy uses it to decide whether
      * to unregister.
      */
     public ClipboardManager.OnPrimaryClipChangedListener clipClearer;
     /**
      * Assigned in onCreate; requestPhoneHint must not run before that assignment.
      */
     public ActivityResultLauncher<IntentSenderRequest> credentialLauncher;
     /**
      * Builds a hint request for phone-number identifiers, wraps the picker PendingIntent in an
      * IntentSenderRequest and hands it to credentialLauncher, whose callback in onCreate fills
      * the field. It is called from onCreate when the Truecaller SDK is not usable and from
      * onFailureProfileShared.
      */
     public void requestPhoneHint()
     {
          AnalyticsTracker.getInstance().trackEvent("","","Mobile_number_suggest",this);
          CredentialsClient credentialsClient = Credentials.getClient(MobileVerification.this, CredentialsOptions.DEFAULT);
            HintRequest hintRequest = new HintRequest.Builder()
                    .setPhoneNumberIdentifierSupported(true)
                        .build();

          // Builds the credential picker intent for the phone number hint
          PendingIntent intent = credentialsClient.getHintPickerIntent(hintRequest);

          credentialLauncher.launch(new IntentSenderRequest.Builder(intent.getIntentSender()).build());
     }
     @Override
     public void onCreate(Bundle savedInstanceState)
     {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_mobile_verification);

          backArrow=findViewById(R.id.bck_arrow);
          termsCheckbox=findViewById(R.id.terms_checkbox);
          whatsAppCheckbox=findViewById(R.id.watsapp_checkbox);
          // The layout's initial tag seeds the consent: if it starts as checked, consent is stored
          // as true; otherwise nothing is stored here.
          if(whatsAppCheckbox.getTag().toString().contentEquals("checked")) {
               AppUtils.setWhatsAppConsent(this, true);
          }

          mobileNumber=findViewById(R.id.mobile_num);
          continueButton=findViewById(R.id.continue_btn_click);
          continueMask=findViewById(R.id.white_mask_continue_btn);
          mobileNumberLayout=findViewById(R.id.mobile_num_entry_layout);
          errorMessage=findViewById(R.id.error_msg);
          termsText=findViewById(R.id.tems_and_conditions);
          whatsAppText=findViewById(R.id.watsapp_txt);
          termsClickText=findViewById(R.id.click_tems_and_conditions);//This is also terms and condition view, in the first TextView only have text, here will add link.

          mobileNumber.requestFocus();

         clipboardManager  = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
          // On API level P and above the listener clears the clipboard each time its primary clip
          // changes; clipClearer keeps the reference so onDestroy can remove it.
          if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && clipboardManager!=null)
          {
               clipboardManager.addPrimaryClipChangedListener(clipClearer = new ClipboardManager.OnPrimaryClipChangedListener() {
                    @Override
                    public void onPrimaryClipChanged() {
                         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                         {

                              clipboardManager.clearPrimaryClip();

                         }
                    }
               });
          }

          Calendar calendar = Calendar.getInstance();
          Date dateObj = calendar.getTime();
          // Records the screen entry event with the current time as its string value.
          AnalyticsTracker.getInstance().trackEvent ("Event Trigger Time",dateObj.toString(),"Enter_phone_number",
                  MobileVerification.this);




          backArrow.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    onBackPressed();
               }
          });


          termsCheckbox.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
               // The view tag, not the image, holds the state; each click flips the tag, the icon
               // and termsAccepted together, then refreshes the button and the terms message.
               if(view.getTag().toString().contentEquals("checked"))
                    {

                         termsCheckbox.setImageResource(R.drawable.checkbox_without_tick);
                         view.setTag("unchecked");
                         termsAccepted=false;
                    }
               else
                    {

                         termsCheckbox.setImageResource(R.drawable.checkbox_tick);
                         view.setTag("checked");
                         termsAccepted=true;
                    }
                    updateValidationState("termscheck");
               }
          });
          termsText.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                         // Clicking the label acts exactly like clicking the box.
                         termsCheckbox.callOnClick();
               }
          });
          whatsAppCheckbox.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    // Same tag toggle as the terms box, but the result is stored through AppUtils
                    // rather than a field, and the Continue state is not refreshed.
                    if(view.getTag().toString().contentEquals("checked"))
                    {

                         whatsAppCheckbox.setImageResource(R.drawable.checkbox_without_tick);
                         view.setTag("unchecked");
                         AppUtils.setWhatsAppConsent(MobileVerification.this,false);
                    }
                    else
                    {
                         whatsAppCheckbox.setImageResource(R.drawable.checkbox_tick);
                         view.setTag("checked");
                         AppUtils.setWhatsAppConsent(MobileVerification.this,true);
                    }

               }
          });
          whatsAppText.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    whatsAppCheckbox.callOnClick();
               }
          });
          mobileNumber.addTextChangedListener(new TextWatcher() {

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {

                         // Runs on every change, including the setText calls made by
                         // afterTextChanged and by the profile and hint callbacks.
                         String phone_num = s.toString();
                         // Shared phone number util instance, created on first use
                         PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                         boolean valid;
                         try {
                              // The text is parsed with +91 prepended and no default region, and
                              // isValidNumber decides phoneValid; text that cannot be parsed
                              // counts as invalid.
                              valid = phoneUtil.isValidNumber(phoneUtil.parse("+91" + phone_num, null));
                         } catch (NumberParseException e) {
                              System.err.println("NumberParseException was thrown: " + e.toString());
                              valid = false;
                         }
                         phoneValid = valid;
                         updateValidationState("validPhnum");
               }

               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               }

               @Override
               public void afterTextChanged(Editable editable) {



                    // After a delete key, if text of five or more characters now ends in a space,
                    // one more delete is sent, so deleting from 9876 5 leaves 9876 rather than
                    // 9876 followed by a space. No separators are inserted while deleting.
                    if (deleting) {
                         if (deleting && editable.length() >= 5 && Character.isWhitespace(editable.charAt(editable.length() - 1))) {

                              KeyEvent deleteKeyEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 0);
                              mobileNumber.dispatchKeyEvent(deleteKeyEvent);
                         }
                         return;

                    }
                    if(!deleting)
                    {
                         // Separators go at index 4 and then at index 8, giving groups of four,
                         // three and the rest: 98765 becomes 9876 5, and 9876 5432 becomes 9876
                         // 543 2.
                         StringBuffer sb = new StringBuffer(editable);

                         if(editable.length()>=5)
                         {
                              char[] textChar=editable.toString().toCharArray();
                              if (textChar.length>=5 && textChar[4]!=' ')
                              {
                                   if(sb.length()>=5)
                                   {
                                        sb.insert(4, ' ');
                                        // setText re-enters this watcher with the new text, which
                                        // already has a space at index 4; the cursor is then moved
                                        // to the end.
                                        mobileNumber.setText(sb.toString());
                                        mobileNumber.setSelection(sb.length());
                                   }
                              }
                              // The second separator is considered only once at least nine
                              // characters exist.
                              if(editable.length()>=9)
                              {
                                   textChar=editable.toString().toCharArray();
                                   if (textChar.length>=9 && textChar[8]!=' ')
                                   {
                                        if(sb.length()>=9)
                                        {
                                             sb.insert(8, ' ');
                                             mobileNumber.setText(sb.toString());
                                             mobileNumber.setSelection(sb.length());
                                        }
                                   }
                              }


                         }

                    }
               }
          });
          // Returning false lets the key still reach the field; the listener only records whether
          // the latest key event was a delete key-down.
          mobileNumber.setOnKeyListener(new View.OnKeyListener() {
               @Override
               public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                         deleting = true;
                    } else {
                         deleting = false;
                    }
                    return false;
               }
          });
          continueButton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    // Clicks do nothing unless both flags hold, whatever the mask shows.
                    if(phoneValid && termsAccepted) {
                         Log.d(getString(R.string.log_tag),"Phone num Valid and terms accepted!1");
                         // When offline, a message is shown and nothing is stored or sent.
                         if (!AppUtils.isNetworkAvailable(MobileVerification.this))
                              AppUtils.showMessage(MobileVerification.this, getString(R.string.no_internet));
                         else {
                              //save phone number
                              Log.d(getString(R.string.log_tag),"Moving to OTP screen");
                              // Spaces are removed and the number is stored before
                              // moveToOTPSCreen, which reads it back through AppUtils.getMobileNumber.
                              String enteredNumber =mobileNumber.getText().toString().replace(" ","");
                              AppUtils.setMobileNumber(MobileVerification.this,enteredNumber);
                              moveToOTPSCreen();
                         }
                    }
               }
          });
          termsClickText.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    // Toggles the soft keyboard, then opens the terms screen with a slide-in
                    // transition.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);


                    Intent intent = new Intent(MobileVerification.this, TNC.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slidein_left, R.anim.slideout_left);
               }

          });

          // Registration happens in onCreate, before the activity starts, as the AndroidX result
          // API requires; it must also come before the requestPhoneHint call at the end of this
          // method.
          credentialLauncher =registerForActivityResult(
                    new ActivityResultContracts.StartIntentSenderForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                         @Override
                         public void onActivityResult(ActivityResult result) {
                              // A cancelled or failed pick leaves the field unchanged.
                              if (result.getResultCode()==Activity.RESULT_OK) {
                                   Intent data = result.getData();
                                   Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                                   String phoneNumber = credential.getId();
                                   Log.d(getString(R.string.log_tag),"User selected num from auto select: "+phoneNumber );
                                   // The first three characters of the credential id are dropped,
                                   // e.g. +919876543210 becomes 9876543210; setText triggers the
                                   // watcher, and phoneValid is then set to true whatever the
                                   // watcher computed.
                                   mobileNumber.setText(phoneNumber.substring(3));
                                   phoneValid=true;
                                   updateValidationState("validPhnum");
                              }
                         }
                    });
          //TrueCaller
          TruecallerSdkScope truecallerSdkScope = new TruecallerSdkScope.Builder(this, trueCallback)
                  .consentMode(128)
                  .buttonColor(getResources().getColor(R.color.border_green))
                  .buttonTextColor(Color.WHITE)
                  .loginTextPrefix(0).loginTextSuffix(0)
                  .ctaTextPrefix(0)
                  .buttonShapeOptions(1024).footerType(256)
                  .consentTitleOption(0)
                  .sdkOptions(16)
                  .build();
          // The scope carries trueCallback, so profile results arrive there; isUsable then chooses
          // between requesting the profile and opening the hint picker below.
          TruecallerSDK.init(truecallerSdkScope);
          if(TruecallerSDK.getInstance().isUsable()){
               MoEHelper.getInstance(this).setUserAttribute("Truecaller_installed", true);
               truecallerAvailable=true;
               // Starts the profile request; its result comes back through onActivityResult.
               TruecallerSDK.getInstance().getUserProfile(this);
               Log.d(getString(R.string.log_tag),"Truecaller available on this device");
          }
          else
          {
               truecallerAvailable=false;
               Log.d(getString(R.string.log_tag),"Truecaller is not available on this device");
               MoEHelper.getInstance(this).setUserAttribute("Truecaller_installed", false);
          }
          //if no truecaller, ask hint
          if(!truecallerAvailable)
               requestPhoneHint();
     }
  /**
   * When online, sends the OTP request for the stored number; after the branch it starts
   * OTPVerification whether or not the request was sent.
   */
  void moveToOTPSCreen()
     {
             if (!AppUtils.isNetworkAvailable(MobileVerification.this))
                  AppUtils.showMessage(MobileVerification.this, getString(R.string.no_internet));
             else
             {

                  ApolloClient.Builder builder = ApolloClient.builder();

                  builder.serverUrl(getString(R.string.graphql_server_url));
                  ApolloClient client = builder.build();

                  // Reads the number saved by the Continue handler just before this call;
                  // checkNotNull throws if none is stored.
                  String mobile = AppUtils.getMobileNumber(getApplicationContext());
                  Utils.checkNotNull(mobile, "mobile == null");
                  SendOtpViaSmsMutation mutation = new SendOtpViaSmsMutation(mobile);
                  ApolloMutationCall<SendOtpViaSmsMutation.SendOtpViaSmsData> call = client.mutate(mutation);
                  // SendOtpCallback handles the response with this activity; the OTP screen is
                  // started without waiting for it.
                  SendOtpCallback sendOtpCallback=new SendOtpCallback(MobileVerification.this);
                  call.enqueue(sendOtpCallback);


             }

             Intent otpIntent =new Intent(MobileVerification.this,OTPVerification.class);
             startActivity(otpIntent);


     }

     /**
      * Both flags decide whether Continue is unmasked. from picks which message to show when they
      * fail: "validPhnum" for the number, "termscheck" for the terms. Any other value only masks
      * the button.
      */
     public void updateValidationState(String from)
     {
          // When both conditions hold, the button is unmasked, the border turns green and the
          // message clears, whatever from is.
          if(phoneValid && termsAccepted)
          {
               continueMask.setVisibility(View.GONE);
               mobileNumberLayout.setBackground(getResources().getDrawable(R.drawable.rounded_corner_green_border));
               errorMessage.setText("");
          }
          else
          {
               continueMask.setVisibility(View.VISIBLE);

               if(from.contentEquals("validPhnum"))
               {
                    if(!phoneValid)
                    {
                         mobileNumberLayout.setBackground(getResources().getDrawable(R.drawable.rounded_corner_red_border));
                         errorMessage.setText(getResources().getString(R.string.enter_num));
                    }
                    else
                    {
                         mobileNumberLayout.setBackground(getResources().getDrawable(R.drawable.rounded_corner_green_border));
                         errorMessage.setText("");
                    }
               }
               else if(from.contentEquals("termscheck"))
               {
                    // In the terms case the border is not touched, so a red number border can
                    // remain while only the message changes.
                    if(!termsAccepted)
                    {
                         errorMessage.setText(getResources().getString(R.string.agree_conditions_error_msg));
                    }
                    else
                    {
                         errorMessage.setText("");
                    }

               }

          }

     }
     @Override
     public void onActivityResult(int requestCode, int responseCode, Intent data) {
          super.onActivityResult(requestCode, responseCode, data);
          // Only request code 100 is forwarded to the Truecaller SDK; any other result reaches
          // only the superclass.
          if(requestCode==100)
          {
               TruecallerSDK.getInstance().
                       onActivityResultObtained(this, requestCode, responseCode, data);
          }




     }

     @Override
     public void onDestroy() {
          super.onDestroy();
          // Releases the SDK instance set up by init in onCreate.
          TruecallerSDK.clear();
          // clipClearer is null when the listener was never registered, either below API level P
          // or without a clipboard service.
          if (clipClearer != null) {
               clipboardManager.removePrimaryClipChangedListener(clipClearer);
          }
     }

     @Override
     public void onWindowFocusChanged(boolean hasFocus) {
          super.onWindowFocusChanged(hasFocus);
          // On API level R and above, any clip present is cleared each time focus is gained or
          // lost.
          if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
          {
               if (clipboardManager!=null && clipboardManager.hasPrimaryClip()) {
                    clipboardManager.clearPrimaryClip();
               }
          }
     }
}
