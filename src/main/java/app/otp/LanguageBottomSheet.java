/*
 * Bottom sheet that lets the user pick one of three interface languages. On creation it finds the
 * three rows, their check marks and the close button. It highlights the language AppUtils reports
 * as current and attaches one click listener per row. Each row's listener calls highlightLocale
 * and then applyLocale, which saves the choice, passes it to the hosting LandingActivity and
 * dismisses the sheet.
 */
package app.otp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.utils.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sytania.app.R;
import com.sytania.app.UI.LandingActivity;

public class LanguageBottomSheet extends BottomSheetDialogFragment {

    public View rootView;
    public RelativeLayout hinglishLayout, englishLayout, hindiLayout;
    public ImageView hinglishCheck, englishCheck, hindiCheck, closeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false);

        hinglishLayout = rootView.findViewById(R.id.hinglish);
        hindiLayout = rootView.findViewById(R.id.hindi);
        englishLayout = rootView.findViewById(R.id.english);
        hinglishCheck = rootView.findViewById(R.id.hinglish_slected_img);
        hindiCheck = rootView.findViewById(R.id.hindi_slected_img);
        englishCheck = rootView.findViewById(R.id.english_slected_img);
        closeButton = rootView.findViewById(R.id.close_btn_sheet);

        // This must run after the findViewById calls, because highlightLocale uses the row and
        // check views. A stored language matching no case leaves the views as the layout inflated
        // them.
        highlightLocale(AppUtils.getLanguage(getActivity()));

        hinglishLayout.setOnClickListener(new HinglishLanguageClickListener(this));
        hindiLayout.setOnClickListener(new HindiLanguageClickListener(this));
        englishLayout.setOnClickListener(new EnglishLanguageClickListener(this));
        closeButton.setOnClickListener(new SheetDismissClickListener(this));

        // Tapping outside the sheet closes it without changing the language.
        this.getDialog().setCanceledOnTouchOutside(true);
        return rootView;
    }

    /**
     * The matching row gets the highlight background and a visible check; the other two get the
     * plain border and hidden checks. Only "hi", "hi-en" and "en" match. Any other string changes
     * nothing, and a null locale makes the String switch throw NullPointerException.
     */
    public void highlightLocale(String locale) {
        switch (locale) {
            case "hi":

                hindiLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_corner_highlight));
                hinglishLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.light_blue_border));
                englishLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.light_blue_border));

                hinglishCheck.setVisibility(View.GONE);
                hindiCheck.setVisibility(View.VISIBLE);
                englishCheck.setVisibility(View.GONE);
                break;

            case "hi-en":

                hindiLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.light_blue_border));
                hinglishLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_corner_highlight));
                englishLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.light_blue_border));

                hinglishCheck.setVisibility(View.VISIBLE);
                hindiCheck.setVisibility(View.GONE);
                englishCheck.setVisibility(View.GONE);
                break;

            case "en":

                hindiLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.light_blue_border));
                hinglishLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.light_blue_border));
                englishLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_corner_highlight));

                hinglishCheck.setVisibility(View.GONE);
                hindiCheck.setVisibility(View.GONE);
                englishCheck.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * The choice is saved through AppUtils first, then applied on the host, then the sheet closes.
     * The cast requires a LandingActivity host; any other host throws ClassCastException.
     */
    public void applyLocale(String locale) {
        AppUtils.setLanguage(getActivity(), locale);
        ((LandingActivity) getActivity()).setLocale(locale);
        dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if called before the dialog is created, so it belongs in
        // onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);

    }
}
