/*
 * Shows a fixed block of service terms inside a fragment. When the framework asks for the
 * fragment's view, onCreateView inflates fragment_termsof_service, finds textView1 in that new
 * tree, sets a long string literal on it and hands the tree back. Nothing is stored in fields, so
 * each call builds a fresh view and sets the same text again. That is also what happens after a
 * configuration change or when the fragment comes back from the back stack. The only call order
 * the code needs is the one the Fragment lifecycle already imposes: the text is set on the
 * inflated tree before that tree is returned.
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
 * Declares no fields and no constructor, so the compiler supplies the public no-argument
 * constructor. Fragment needs that constructor to recreate the fragment after a configuration
 * change or process death. Adding a constructor with parameters and no no-argument one would make
 * that recreation fail at runtime. Because nothing is passed in, every instance shows exactly the
 * same content.
 */
public class TermsOfServiceFragment extends Fragment {
    /**
     * The fragment manager calls this once each time the view is created, after onCreate and
     * before onViewCreated. The returned tree becomes the fragment's root view, which getView()
     * returns from then on. savedInstanceState is ignored on purpose: the text is a constant, so a
     * recreated view looks the same without restoring anything.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot only borrows the container to build the right layout
        // params for the root element; the fragment manager adds the returned view to the
        // container itself. Passing true would attach the view here as well. The manager's own add
        // would then throw IllegalStateException, because the view would already have a parent.
        // When container is null, as for a fragment hosted without a parent view, the root
        // element's layout attributes cannot be turned into layout params and are dropped.
        View view=inflater.inflate(R.layout.fragment_termsof_service, container, false);

        // Looks the view up through the newly inflated view, not through getView(), because
        // getView() returns null until this method has returned. This only works if textView1
        // in fragment_termsof_service is a TextView or a subclass of it. If it is another widget
        // type, this line throws ClassCastException. If the id is missing from that layout,
        // findViewById returns null and the next line throws NullPointerException.
        TextView textview= view.findViewById(R.id.textView1);
        // Every piece of the argument is a string literal joined with +, so the compiler folds it
        // into one compile-time constant and no StringBuilder work happens at runtime. In the
        // class file that constant is limited to 65535 bytes of modified UTF-8, and text beyond
        // that fails to compile with "constant string too long". Lines are split with \n, and
        // paragraphs are separated by lines holding a single space, which show as blank gaps.
        // setText replaces any text given to textView1 in the layout XML. The literal contains
        // curly quotation marks and other non-ASCII characters, so the source must be compiled
        // with an encoding that matches the file, usually UTF-8, or those characters come out
        // garbled. The wording is fixed in code rather than taken from string resources, so it is
        // not localised, and changing any clause means editing this literal and rebuilding.
        textview.setText("Introduction\n" +
                "We maintain and operate a platform i.e. https://www.jobbridge.example/ (including mobile application) (collectively referred to as “Platform”). The Platform only serves as a preliminary medium of contact and exchange of information between the employer, their representatives and the workers or job seekers. These terms and conditions (“Terms”) govern the use of or access to the Platform and availing other services provided by JobBridge to the users.\n" +
                " \n" +
                "For the purpose of these Terms, wherever the context so requires, the term \"User\" or “you” or “your”, shall mean the person who visits, uses or registers on the Platform including the workers, job seekers, employers and the representatives of the employers seeking to employ, hire or engage workers through the Platform as the case may be. These Terms constitute a binding and enforceable legal contract between JobBridge and a User. These Terms also include our privacy policy, available at https://www.jobbridge.example/privacy-policy.html and any other supplementary terms, amendments, policies, or disclaimers made available or issued by us from time to time. The Terms shall be read in conjunction with the privacy policy adopted by JobBridge.\n" +
                " \n" +
                "By continuing to browse, access or use the Platform or any service on the Platform, you signify your acceptance to be bound by these Terms. Please read these Terms carefully and if you do not agree to all of these Terms or comply with the requirements contained herein, please do not access the Platform or use our services.\n" +
                "These Terms are contained in 3 (three) parts:\n" +
                "(a) Part A, is applicable to all the Users i.e. both the job seekers and employers;\n" +
                "(b) Part B, is only applicable to the employers and the representatives of the employers; and\n" +
                "(c) Part C, is only applicable to the workers or the job seekers.\n" +
                "Part A\n" +
                "(Terms applicable to all the Users i.e. both the job seekers and employers)\n" +
                "1. Eligibility\n" +
                "Use of the Platform is available only to persons who can form legally binding contracts under Indian Contract Act, 1872. Persons who are \"incompetent to contract\" within the meaning of the Indian Contract Act, 1872 including minors, un-discharged insolvents etc. are not eligible to use the Platform. We reserve the right to revoke your registration and / or refuse to provide you access to the Platform if it is brought to our notice or if it is discovered that you are under the age of 18 (eighteen) years or otherwise incompetent to contract. You represent and warrant that you are 18 (eighteen) years of age or older, and that you have the right, authority and capacity to use the Platform and agree to and abide by these Terms. Persons using the Platform on behalf of corporate entities (i.e. companies etc.) represent and warrant to JobBridge they have the right, capacity and the authority to use the Platform on behalf of such corporate entities.\n" +
                "2. Account and Registration Obligations\n" +
                "The User shall be solely responsible for maintaining confidentiality of the password and identity of the User and all connected activities performed by the User using the User’s account. Whilst using the Platform an obligation is cast upon you to only provide true and correct information from registering your profile on the Platform till the time your registration is maintained with the Platform, you undertake to at all times keep the information up to date. You agree that if you provide any information that is untrue, inaccurate, not current or incomplete or we have reasonable grounds to suspect that such information is untrue, inaccurate, not current or incomplete, or not in accordance with the this Terms, we shall have the right to indefinitely suspend or terminate or block access of such User’s account on the Platform and refuse to provide the access to the Platform. JobBridge will not be liable on account of any inaccuracy of information on the Platform.\n" +
                "3. Use of Platform\n" +
                "A User may use the content available on the Platform solely for personal non-commercial use. Your use of the Platform is also subject to our account deactivation policy and community guidelines. The User further undertakes that whilst using the Platform the User shall not:\n" +
                " \n" +
                "(i) use the Platform to host, display, upload, modify, publish, transmit, update, distribute, share, store or destroy any information in violation of any applicable law or regulations or is misleading of deceiving in any way;\n" +
                " \n" +
                "(ii) shall not upload, post, transmit, publish, or distribute any material or information that is unlawful, or which may potentially be perceived as being harmful, threatening, abusive, harassing, defamatory, libelous, vulgar, obscene, or racially, ethnically, or otherwise objectionable;\n" +
                " \n" +
                "(iii) infringe on any intellectual property rights of any person / entity or retain information / download any information from any computer system or otherwise with an intention to do so;\n" +
                " \n" +
                "(iv) promote illegal activities or conduct that is abusive, threatening, obscene, defamatory or libellous;\n" +
                " \n" +
                "(v) impersonate as another person;\n" +
                " \n" +
                "(vi) resale the services offered to the User through the Platform;\n" +
                " \n" +
                "(vii) use the Platform to upload, post, email, transmit or otherwise make available either directly or indirectly, any unsolicited bulk e-mail or unsolicited commercial e-mail;\n" +
                " \n" +
                "(viii) spam the Platform or indiscriminately and repeatedly post jobs/forward mail indiscriminately etc;\n" +
                " \n" +
                "(ix) impose an unreasonable or disproportionately large load on the Platform;\n" +
                " \n" +
                "(x) gain unauthorized access or exceeds the scope of authorized access to the Platform;\n" +
                " \n" +
                "(xi) involve in an act of reverse engineering, decompiling, disassembling, deciphering or otherwise attempting to derive the source code for the Platform or any related technology or any part thereof;\n" +
                " \n" +
                "(xii) engage in framing, mirroring, or otherwise simulating the appearance or function of the Platform;\n" +
                " \n" +
                "(xiii) attempt to probe, scan or test the vulnerability of a system or network;\n" +
                " \n" +
                "(xiv) use automated or manual means to crawl and/or scrape content from the Platform;\n" +
                " \n" +
                " \n" +
                "(xv) attempt or breach security or authentication measures without proper authorization;\n" +
                " \n" +
                "(xvi) provide deeplinks into the Platform without prior permission of JobBridge;\n" +
                " \n" +
                "(xvii) make any negative, denigrating or defamatory statement(s) or comment(s) about us or the brand name or domain name used by us or otherwise engage in any conduct or action that might tarnish or dilute the image or reputation of JobBridge, Platform, trademark or service marks, trade name and/or goodwill associated with such trade or service marks, trade name as may be owned or used by us; and\n" +
                " \n" +
                "(xviii) not to use any device, software or routine to interfere or attempt to interfere with the proper working of the Platform or any transaction being conducted on the Platform, or with any other person's use of the Platform.\n" +
                "4. User Content\n" +
                "By posting the job contents, information, biodata or any other information on the Platform, you automatically grant, and represent and warrant that you have the right to grant to JobBridge and its affiliates an irrevocable, perpetual, non-exclusive, fully paid, worldwide license to use, copy, perform, display, and distribute such content and information and to prepare derivative works of, or incorporate into other works and to grant and authorize sublicenses thereof.\n" +
                "5. Communications\n" +
                "When you use the Platform or send emails or message us or provide other data, information or communication to us, you agree and understand that you are communicating with us through electronic means and you consent to receive communications through electronic means from us periodically and as and when required. We may communicate with you by email, WhatsApp or by such other mode of communication, electronic or otherwise.\n" +
                "6. External links and other content\n" +
                "The Platform may contain links to other sites which are owned and/or operated by third-party vendors and other third parties. You acknowledge that we are not responsible or liable for any such third parties or for the availability of, or the materials located on or through any external sites. These links are provided solely as convenience to you and the presence of these links should not under any circumstances be considered as an endorsement of the contents of the same and if you chose to access these websites or avail the services of other websites, you do so at your own risk.\n" +
                "7. Disclaimer of Liability\n" +
                "JobBridge will make best efforts to do so but does not warrant that any of the Platform or any affiliate site(s) or network system linked to it is free of any operational errors nor does it warrant that it will be free of any virus, computer contaminant, worm, or other harmful components. JobBridge does not warrant that the Platform will be constantly available, or available at all or the information on the Platform is complete, true, accurate. The Platform and all the materials and information (including but not limited to software) and services, made available to the User through the Platform are provided on \"as is\" and \"as available\" basis without any representation or warranties, express or implied. JobBridge and its affiliates, and its and their third-party licensors, expressly disclaim to the fullest extent permitted by law all warranties, whether express, implied, statutory or otherwise, including, without limitation, the warranties of merchantability, fitness for a particular purpose, completeness, usefulness or non-infringement of proprietary rights.\n" +
                " \n" +
                "JobBridge further disclaims all liability for any technical malfunction of the Platform, including but not limited to failure of any service, computer systems, servers or providers, computer or mobile phone equipment, software, failure of email delivery (including attachments), account login, as a result of technical problems or traffic congestion on the internet or any third party website or combination thereof, including injury or damage to your or to any other person’s computer, mobile device or other hardware or software, related to or resulting from using or downloading any information in connection with the Platform. The User understands and agree that you download or otherwise obtain material or data through the use of the Platform at your own discretion and risk and that you will be solely responsible for any damages to your computer system or loss of data that results from downloading or obtaining any such material or data.\n" +
                "8. Limitation of Liability\n" +
                "Under no circumstances shall JobBridge or its affiliates, or its or their third-party service providers or licensors (“JobBridge Entities”), be liable to any user on account of that User’s use or misuse of or reliance on the Platform. In no event, shall JobBridge Entities be, severally or jointly, held liable for any special, incidental, indirect, consequential damages, exemplary or punitive damages of any kind in connection with these Terms whether such claim is based on warranty, contract, tort (including negligence), indemnity, or otherwise, even if the User has been informed in advance of the possibility of such damages.\n" +
                "9. Indemnity\n" +
                "The User shall indemnify and hold harmless JobBridge, its affiliates, subsidiaries, group companies (as applicable) and their respective officers, directors, agents, and employees, from any allegations, claim or demand, damage, liability, loss, obligation, cost, expense or actions including reasonable attorneys' fees, made by any third party or penalty imposed due to or arising out of your usage of the Platform, breach of these Terms, privacy policy and other policies, information provided by you or your violation of any law, rules or regulations or the rights (including infringement of intellectual property rights) of a third party.\n" +
                "10. Trademark, Copyright and Restriction\n" +
                "The Platform is controlled and operated by JobBridge. All material and information on the Platform, including images, illustrations, audio clips, and video clips, are protected by copyrights, trademarks, and other intellectual property rights. Any material and information on Platform is solely for use in accordance with these Terms and the privacy policy. You must not without the prior written of JobBridge, copy, reproduce, modify, republish, upload, post, transmit or distribute such material in any way, including by email or other electronic means and whether directly or indirectly and you must not assist any other person to do so.\n" +
                "11. Termination / Suspension of registration of User\n" +
                "Users shall be required to comply with the Terms hereof, failing which, JobBridge reserves the right to suspend, terminate any User or block access to or limit the usage of the Platform. Without prejudice to the above, JobBridge may also suspend, terminate any User or block access to or limit the usage of the Platform if the conduct of any User is not in the best interest of other User or JobBridge or for any reason whatsoever in the sole and absolute discretion of JobBridge.\n" +
                "12. Compliance with Law\n" +
                "The User shall comply with all the applicable laws applicable to them respectively for using the Platform and the payment facility on the Platform.\n" +
                "13. Applicable Law\n" +
                "These Terms shall be governed by the laws of India\n" +
                "14. Dispute Resolution\n" +
                "If any dispute arises between a User and JobBridge arising out of use of Platform or thereafter, in connection with the validity, interpretation, implementation or alleged breach of any provision of these Terms, the dispute shall be referred to a sole arbitrator who shall be an independent and neutral third party identified by JobBridge. Decision of the arbitrator shall be final and binding on both the parties to the dispute. The place of arbitration shall be Mumbai, India. The Arbitration and Conciliation Act, 1996 as amended, shall govern the arbitration proceedings. Subject to the aforesaid, the exclusive forum for any disputes arising out of or relating to these Terms shall be a court of law located in Mumbai, India.\n" +
                "15. Modification\n" +
                "We reserve the right, at our sole discretion, to change, modify, add or remove portions of these Terms, at any time without any prior written notice to the User. It is your responsibility to review these Terms periodically for updates / changes. Your continued use of the Platform following the posting of changes will mean that you accept and agree to the revisions. As long as you comply with these Terms, we grant you a personal, non-exclusive, non-transferable, limited privilege to access and use the Platform.\n" +
                "16. Assignment\n" +
                "The User shall not license, sell, transfer or assign your rights, obligations, or covenants under these Terms in any manner without the prior written consent of JobBridge. JobBridge may grant or withhold this consent in its sole discretion and subject to any conditions it deems appropriate. JobBridge may assign its rights to any of its affiliates, subsidiaries, or parent companies, or to any successor in interest of any business associated with the Platform without any prior notice to you.\n" +
                "17. Contact\n" +
                "All notices, requests, demands, and determinations for JobBridge under these Terms (other than routine operational communications) shall be sent to info@jobbridge.example.\n" +
                "18. Term and Termination\n" +
                "These Terms will remain in full force and effect while you are a User of the Platform at any level. JobBridge reserves the right, at its sole discretion, to pursue all of its legal remedies, including but not limited to deletion of your User account/registration from the Platform and immediate termination of your registration with or ability to access the Platform and/or any other services provided to you by JobBridge, upon any breach by you of the Terms or if JobBridge is unable to verify or authenticate any information submit by you on the Platform.\n" +
                "Part- B\n" +
                "(Terms which are only applicable to the employers and the representatives of the employers)\n" +
                "For purposes of this Part B of these Terms, all references to “you” or “your” shall mean the employers and the representatives of the employers.\n" +
                "1. Job Posting\n" +
                "You are solely responsible for the details of the job opportunities and requirements provided to us. The information provided to us by you (including details pertaining to the name, contact details, service industry of the employer and the job opportunities) should not be misleading, deceiving, inaccurate or false and should not contain the names, logos or trademarks of unaffiliated companies. The details of job opportunities provided to us should properly give the description of the job including information pertaining to description of work, salary, location, qualification of job seeker, past experiences etc. You will not raise any job requirement with us which in any manner is not permitted under the applicable law. Whilst accessing the Platform or using any information you shall:\n" +
                " \n" +
                "(i) comply with all applicable data protection laws while processing or using of personal data;\n" +
                " \n" +
                "(ii) implement adequate technical and organizational controls to protect the shared personal data obtained from JobBridge against unauthorised or unlawful processing and against accidental loss, destruction, damage, alteration or disclosure;\n" +
                " \n" +
                "(iii) not disclose or transfer personal data or information including the sensitive personal data and information obtained to any sub-processors or third party without the consent of JobBridge; and\n" +
                " \n" +
                "(iv) retain or process shared personal data including the sensitive personal data and information for no longer than is necessary to carry out the agreed purposes.\n" +
                " \n" +
                "JobBridge reserves the right to not acknowledge any job opportunity, which in the reasonable exercise of JobBridge’s discretion, does not comply with these Terms, deactivation policy or the community guidelines or if JobBridge believes is not in the best interest of JobBridge. If at any time during your use of our services, you made a misrepresentation of fact to JobBridge or otherwise misled JobBridge in regard to the nature of your business activities, JobBridge will have the right to terminate your services. Please note that we will, at our discretion, share the job posting made by you with the workers that we think will fit and will be best suited for the job description. However, we may from time to time, seek further information / clarification from you for better understanding of your job opportunities and identifying the best suited candidate for such job opportunity.\n" +
                "2. Information sharing and interview process\n" +
                "JobBridge will share the details of the workers who in our opinion are fit, qualified and best suited for the job and are also interested in the job. You shall use the information of the worker shared by JobBridge in accordance with these Terms. You shall use the information in accordance with all applicable privacy and data protection laws and agree that you shall not further disclose any of the data from JobBridge’s database to any third party. The information of the worker shall not be used for any purpose other than for employing, engaging, recruiting or hiring appropriate worker or job seeker.\n" +
                " \n" +
                "If the profile of any particular worker suits your requirement, you may independently contact such workers for further assessment. However, you shall keep JobBridge informed about all the developments in the assessment process including your decision about hiring or not hiring a particular worker. Please note that JobBridge shall not in any way be responsible for any employment decisions, for whatever reason, made by you pursuant to posting the job opportunities on the Platform. Further, once the worker is onboard with you, JobBridge shall in no way be responsible for the work done by the worker or other aspects relating to the employment of such worker with you. However, JobBridge may, at its sole discretion, provide a replacement of any worker to an employer on premature or abrupt termination of employment of such worker subject to availability of a suitable worker.\n" +
                "3. Information regarding prior termination of worker\n" +
                "You shall confirm the details of the job offered by you to a worker through the Platform including the date of joining, last date of employment, job description, salary details, etc. Further, you shall be under an obligation to inform JobBridge, when a worker hired through the Platform leaves the employment prior to the scheduled last date of employment (along with the reasons thereof).\n" +
                "4. Payment for services\n" +
                "JobBridge reserves the right to charge fee for the services offered by us through the Platform and non-payment may result in denial of usage of the Platform. The fee will be paid as per the agreed pricing structure between the parties. The fee shall be paid in advance or within such time period mutually agreed between the parties and on such other agreed terms and conditions. All payments made by you shall be in Indian Rupees. Refund, if any will be at the sole discretion of JobBridge. JobBridge offers no guarantees whatsoever for the accuracy or timeliness of the refunds reaching your card/bank accounts. JobBridge gives no guarantee of server uptime or applications working properly, which is on a best effort basis and liability is limited to refund of fee amount only.\n" +
                " \n" +
                "JobBridge shall not be liable for any loss or damage sustained by reason of any disclosure (inadvertent or otherwise) of any information concerning your account and / or information relating to or regarding online transactions using credit cards / debit cards and / or their verification process and particulars nor for any error, omission or inaccuracy with respect to any information so disclosed and used whether or not in pursuance of a legal process or otherwise.\n" +
                "5. Experience Letter\n" +
                "Upon successful completion of employment of a worker with you, hired through the Platform, you may provide an experience letter to the worker or grant permission to JobBridge to issue the suitable letter to the worker.\n" +
                "Part- C\n" +
                "(Terms which are only applicable to the workers or the job seekers)\n" +
                " \n" +
                "For purposes of this Part C of the Terms, all references to “you” or “your” shall mean the concerned worker or the job seeker.\n" +
                "1. Information\n" +
                "The information submitted by you should be accurate and true. You will submit the information in the form and manner requested by us. You acknowledge and agree that you are solely responsible for the form, content and accuracy of any biodata or other information placed by you on the Platform. Please note that the job opportunities will be shared with you only upon the verification of your identity, by our third party information verifier. Whilst registering on the Platform or providing the biodata and information to us, you agree that:\n" +
                " \n" +
                "(i) your data including the contact information will be shared with the employer or its representative;\n" +
                " \n" +
                "(ii) we provide no guarantee or warranty that there would be a satisfactory response or any response at all once the biodata or information is placed by you on the Platform;\n" +
                " \n" +
                "(iii) we do not provide any guarantees or offer any warranty about the credentials or otherwise status of the prospective employer or its representative which downloads your biodata or information from the Platform;\n" +
                " \n" +
                "(iv) we would not be held liable for loss of any data technical or otherwise, or of the biodata or other information for any reasons beyond our control like corruption of data or delay or failure to perform, tampering of data by unauthorized persons like hackers, distributed denial of service attacks, virus attacks, war and natural calamities etc;\n" +
                " \n" +
                "(v) we reserve the right to reject and delete any biodata or information placed by you on the Platform without assigning any reason;\n" +
                " \n" +
                "(vi) we will not be responsible for the content of the employer's application form, messages, screening questions, testing assessments, etc.; and\n" +
                " \n" +
                "(vii) we will in no way be responsible for the actions of the employer in relation to any employment related aspects, either prior or after you are engaged or employed with the employer.\n" +
                "2. Verification\n" +
                "We may verify the information and documents provided by you (whether by ourselves or through a third party service provider) including your identity proof and previous employment details such as name of previous employers, total experience, roles and responsibilities, date of joining, date of termination of employment etc. By providing us your information and documents, you consent to the abovementioned verification of your information and sharing the same with a third party service provider. In case, during the verification conducted by us, it is observed that, any information submitted by you is incorrect, we may, at our sole discretion, terminate / suspend your registration from the Platform or take any other action as may be deemed necessary. Therefore, you are requested to provide the true and accurate copy of identity proof (with all the correct details) and details of the employment. Please note that the job opportunities will be shared with you only upon the verification of your identity.\n" +
                "3. Biodata and recommended jobs\n" +
                "We will identify the job opportunities that in our opinion match with your credentials and we will present such job opportunities to you for your interest. Please note that this shall in no manner be considered as a job offer, nor do we guarantee that the employer will be interested in interviewing or screening you. Upon confirmation provided by you we will share your information and biodata with the employer against such job opportunities that JobBridge believes may have an interest in your profile. We may determine the recommended jobs on the basis of a variety of factors, including but not limited to, any information you input on the Platform about yourself.\n" +
                " \n" +
                "Pursuant to sharing of your information with the employer, if you are selected by any employer then we will notify you about the same. Please note that your assessment process with a particular employer will be undertaken solely by the employer and JobBridge shall have no role and / or responsibility in such assessment. However, you are under an obligation to keep JobBridge informed about all the developments in the interview process. If you receive the job offer from an employer, you shall also provide us about the details of such offer (including period of employment, salary etc.). If your employment is terminated prior to the scheduled date of termination, you shall inform us about such termination along with the reasons of termination thereof.\n" +
                "4. Usage of the biodata\n" +
                "You can use the biodata maintained with JobBridge beyond the Platform. In case, you wish not to avail our services, you may also remove your biodata from the Platform.\n");

        // Returns the tree that was just filled in; the fragment manager attaches it to the
        // container. Returning null instead would leave the fragment with no UI at all, and
        // getView() would then stay null.
        return view;
    }
}
