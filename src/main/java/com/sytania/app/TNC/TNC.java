/*
 * Activity that shows two pages in a ViewPager2, terms first and privacy second, with a TabLayout
 * kept in step through TabLayoutMediator. The continue button and back arrow both close the screen
 * with a slide animation, while the system back key first steps back through pages. The page count
 * and order live in TermsPagerAdapter.
 */
package com.sytania.app.TNC;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.terms.PrivacyPolicyFragment;
import app.terms.TermsOfServiceFragment;
import app.terms.TncHolder;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sytania.app.R;

public class TNC extends AppCompatActivity {
    public ImageView backArrow;
    public RelativeLayout continueButton;
    public FragmentStateAdapter pagerAdapter;

    /**
     * Static, so the field holds the pager of the most recently created instance, which
     * onBackPressed reads.
     */
    public static ViewPager2 pager;
    /**
     * Titles in page order, matching createFragment's order.
     */
    public String[] tabTitles = {"Terms of Service","Privacy Policy"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tnc);
        pager = findViewById(R.id.mypager);
        continueButton=findViewById(R.id.continue_btn_click);
        backArrow=findViewById(R.id.bck_arrow);
        // The adapter must be set before attach(), as TabLayoutMediator throws
        // IllegalStateException when the pager has no adapter.
        pagerAdapter = new TermsPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        TabLayout tabs = findViewById(R.id.tab_layout);
        // link the tabs to the pager and its adapter
        TabLayoutMediator mediator = new TabLayoutMediator(tabs, pager, new TncHolder(this));
        mediator.attach();
        // The continue button and back arrow run the same close-and-animate steps.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slidein_right,R.anim.slideout_right);
            }
        });
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slidein_right,R.anim.slideout_right);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Example: on page 1, back moves to page 0; a second back leaves the activity with the
        // slide animation.
        if (pager.getCurrentItem() == 0) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slidein_right,R.anim.slideout_right);
        } else {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }

    public class TermsPagerAdapter extends FragmentStateAdapter {
            public TermsPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }


        @Override
        public int getItemCount() {
            // Must stay in step with createFragment and the two titles above.
            return 2;
        }

        @Override
        public Fragment createFragment(int position) {
            // Any position other than 0 yields the privacy page, so with a count of 2 position 1
            // is privacy.
            return position == 0 ? new TermsOfServiceFragment() : new PrivacyPolicyFragment();
        }

    }

}
