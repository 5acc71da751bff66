package app.terms;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sytania.app.TNC.TNC;

/**
 * This wraps a TNC instance so it can be passed where TabLayoutMediator.TabConfigurationStrategy is expected.
 */
public final class TncHolder implements TabLayoutMediator.TabConfigurationStrategy {

    /**
     * The field is final and set only in the constructor. It may be null if null is passed.
     */
    public final TNC tnc;

    public TncHolder(final TNC tnc) {
        this.tnc = tnc;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(tnc.tabTitles[position]);
    }
}
