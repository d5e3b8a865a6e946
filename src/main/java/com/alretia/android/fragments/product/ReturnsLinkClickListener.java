/*
 * The page is shown as an overlay on tablets, and by replacing the main frame with slide
 * animations otherwise.
 */
package com.alretia.android.fragments.product;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.about.StaticContentFragment;

/**
 * Opens the returns page when the returns terms link is tapped; the clicked text itself is ignored.
 */
class ReturnsLinkClickListener implements com.klinker.android.link_builder.Link.OnClickListener {
    final ProductDetailFragment productFragment;

    ReturnsLinkClickListener(ProductDetailFragment productFragment) {
        this.productFragment = productFragment;
    }

    @Override
    public void onClick(String clickedText) {
        StaticContentFragment staticContentFragment = new StaticContentFragment();
        staticContentFragment.pageKey = "returns";
        // On tablets, replaceWithOverlay is used and the phone transaction below is skipped.
        if (AlretiaApp.isTablet.booleanValue()) {
            MainActivity.instance.replaceWithOverlay(staticContentFragment);
            return;
        }
        // The four animations cover enter, exit, and the reverse pair used when Back pops the
        // "AboutMain" entry.
        MainActivity.instance.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).replace(R.id.slidingmenu_mainframe, staticContentFragment).addToBackStack("AboutMain").commit();
    }
}
