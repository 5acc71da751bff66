/*
 * Shows a fixed privacy policy: the fragment inflates its layout and fills one TextView with
 * hard-coded text covering an introduction, the kinds of personal information collected and the
 * purposes they are used for.
 */
package app.terms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sytania.app.R;

/**
 * Holds no fields; all work happens in onCreateView, so each new view is built from scratch.
 */
public class PrivacyPolicyFragment extends Fragment {

    /**
     * The fragment framework calls this whenever it needs the fragment's view, which can happen
     * more than once in the fragment's life, for example after the fragment returns from the back
     * stack.
     */
    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing container still lets its LayoutParams apply to the layout root.
        View v = inflater.inflate(R.layout.fragment_privacy_policy, container, false);

        // The layout must contain a TextView with id textView1, or findViewById returns null and
        // the setText call below fails.
        TextView tv = v.findViewById(R.id.textView1);
        // The whole policy is one constant expression built at compile time from string literals,
        // so any change to the wording is made here and shows the same text in every locale.
        // Sections are separated by "\n\n", each heading is followed by a single "\n", and list
        // items are marked with roman numerals in parentheses. Curly quotes are literal
        // characters, while straight double quotes are escaped with backslashes.
        tv.setText(
            "Introduction\n"+
            "We (collectively referred to as “JobBridge” or “we” or “us”) are committed to respect your privacy and recognize the need for appropriate protection " +
            "of the personal information you share with us. This privacy policy describes how your personal data is collected, used, and processed during your visit to our " +
            "website https://www.jobbridge.example/ (including mobile application) when signing up for interest in JobBridge platform (collectively referred to as “Platform”). " +
            "This privacy policy applies to those who visit, use or register on the Platform (including the workers) and the representatives of the recruiters seeking to hire or " +
            "engage workers through the Platform (\"Users\" or “you” or “your”), as the case may be. By signing up or accessing the Platform or using our services, you expressively " +
            "give us your consent to use and disclose your personal information in accordance with this policy. If you do not agree with the terms of this policy, " +
            "please do not use our services or access the Platform."+

            "\n\nCollection of Personal Information during visit to Platform"+
            "\n‘Personal Information’ means and include all information concerning the User and which is capable of identifying such User such as the name, address, e-mail address, " +
            "phone number, location of the concerned User or the User behavior. The categories of Personal Information which we collect and the ways of collecting such information have been provided below:" +
            "\n\n(i) User-generated content: When a User solely visit our Platform for information purposes, i.e. if the User does not fill in our application form or registers on our Platform or otherwise " +
            "provide information to us, we only collect the Personal Information that the browser of User transmits to our server. When a User views our Platform, we collect the following data, which are technically " +
            "required to display our website and to ensure stability and security: IP address, date and time of the request, time zone difference to Greenwich Mean Time (GMT), content of the request (specific page), " +
            "access status/HTTP status code, data volume transmitted, website where the request originated, browser, operating system and user interface, browser language and version." +
            "\n\n(ii) User registration: When a User intends to join our Platform, we ask the User to provide certain information about the User. If such User is a worker we ask information such as name, " +
            "age, gender, educational qualification, work experience, past remuneration or salary, contact details and location and in case if the User is an employer or representative of the employer we ask such User details " +
            "such as name, employer’s identification number (CIN, GSTIN etc.), address, service industry, authorized signatory, name and contacts details (phone number and email address) of the representative of the employers." +
            "\n\n(iii) E-communication: When a User contact us via WhatsApp or e-mail or through other modes of e-communication, we store the data that a User submits, in order to respond to User’s enquiry. " +
            "Communication of these details is voluntary and with the consent of the User. Where these are details concerning communication channels (such as an e-mail address or telephone number), a User also consents to "+
            "being contacted by us via these channels to respond to User’s enquiry. A User can revoke his consent for the future at any time." +
            "\n\n(iv) Information related to third party integration: We may collect information about the User from third parties to improve our service, or for security and support reasons. " +
            "If you choose to use some of the optional integrations, then we may collect certain information about the User available on these third-party platforms, including but not limited to Facebook, Twitter, " +
            "Instapage, Survey Gizmo, LinkedIn, Google etc." +
            "\n\n(v) Other information: We may request or receive other information such as feedback, questions, comments, suggestions, or ideas to provide you with other benefits or to improve our services."+

            "\n\nPurpose of Collection and usage of information provided"+
            "\nWe will only use User’s Personal Information in a fair and reasonable manner, and where we have a lawful reason to do so. We will use the User’s information to understand what type of workers "+
            "and recruiters/employers are interested in our platform so that we can better design our services, to contact the User for further market research and to provide it to thirty party such as bank, financial "+
            "institutions, insurance companies for verification purposes under a valid contract. We may process your Personal Information for the following purposes:"+

            "\n\n(i) providing our services to Users including to send you job alerts;"+
            "\n\n(ii) to give User relevant search results and recommended jobs and/or candidates (as the case maybe);"+
            "\n\n(iii) facilitate communication as part of the job search, application and interview process;"+
            "\n\n(iv) match the profile of the workers with the relevant employers;"+
            "\n\n(v) protecting our Users and providing Users with customer support;"+
            "\n\n(vi) give User relevant search results and job recommendations / candidates;"+
            "\n\n(vii) to communicate with the User;"+
            "\n\n(viii) using information collected from cookies and other technologies, to improve User’s experience and the overall quality of our services;"+
            "\n\n(ix) preventing, detecting, investigating and taking action against crimes, any other illegal activities, suspected fraud in any jurisdiction.\n"
        );

        // The inflated view, now holding the text, becomes the fragment's view; because nothing is
        // cached, the text is set again each time the view is recreated.
        return v;
    }
}
