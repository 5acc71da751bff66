package com.sytania.app.TNC;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.terms.TncHolder;

import b.f.a.c.y.e_2;

import com.google.android.material.tabs.TabLayout;
import com.sytania.app.R;

import d.b.a.j;
import d.l.a.m;

public class TNC extends j {
    public ImageView backArrow;
    public RelativeLayout continueButton;
    public FragmentStateAdapter pagerAdapter;

    public static ViewPager2 pager;
    public String[] tabTitles = {"Terms of Service","Privacy Policy"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tnc);
        pager = findViewById(R.id.mypager);
        continueButton=findViewById(R.id.continue_btn_click);
        backArrow=findViewById(R.id.bck_arrow);
        pagerAdapter = new TermsPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        TabLayout tabs = findViewById(R.id.tab_layout);
        // link the tabs to the pager and its adapter
        e_2 mediator = new e_2(tabs, pager, new TncHolder(this));
        // A mediator may be attached only once.
        if (mediator.e) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        // The pager's adapter must be set before this step, which is why setAdapter comes earlier.
        mediator.d = pager.getAdapter();
        if (mediator.d == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.e = true;
        e_2.c_2 pageChangeCallback = new e_2.c_2(tabs);
        mediator.f = pageChangeCallback;
        // Pager page changes move the tab selection through this callback.
        pager.l.a.add(pageChangeCallback);
        e_2.d_2 tabSelectedListener = new e_2.d_2(pager, true);
        mediator.g = tabSelectedListener;
        // The contains check keeps the listener from being added twice.
        if (!tabs.R_2.contains(tabSelectedListener)) {
            tabs.R_2.add(tabSelectedListener);
        }
        e_2.a adapterObserver = mediator.new a();
        mediator.h = adapterObserver;
        // The observer rebuilds the tabs when the adapter's data changes.
        mediator.d.a_4.registerObserver(adapterObserver);
        // Builds the tabs from the adapter's current contents.
        mediator.a();
        // Selects the tab for the pager's current page with no offset, so tab and page agree from
        // the start.
        tabs.l(pager.getCurrentItem(),0.0f,true,true);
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
        // Back steps to the previous page and only leaves the screen from the first page.
        if (pager.getCurrentItem() == 0) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slidein_right,R.anim.slideout_right);
        } else {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }

    public class TermsPagerAdapter extends FragmentStateAdapter {
            public TermsPagerAdapter(m fragmentManager) {
            super(fragmentManager);
        }


        @Override
        public int c() {
            // One page for each of the two tab titles.
            return 2;
        }

    }

}
