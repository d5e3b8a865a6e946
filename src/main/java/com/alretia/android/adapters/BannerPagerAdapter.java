/*
 * Feeds a fragment pager with banner images from homepage content. The constructor keeps only
 * items that have an image name, in their original order. getCount reports a near-endless page
 * count, and getItem maps each page back onto that list, building an ImageFragment whose click
 * listener calls openBannerLink. That method sends an analytics event, loads search parameters
 * from the banner's first link and opens the product list.
 */
package com.alretia.android.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.extensions.ImageFragment;
import com.alretia.android.service.response.GetHomepageContentResponse;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.SearchState;

import java.util.ArrayList;

public class BannerPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<GetHomepageContentResponse.Data.HomepageItem> banners = new ArrayList<GetHomepageContentResponse.Data.HomepageItem>();

    public BannerPagerAdapter(FragmentManager fragmentManager, ArrayList<GetHomepageContentResponse.Data.HomepageItem> items) {
        super(fragmentManager);

        for (GetHomepageContentResponse.Data.HomepageItem item : items) {
            // Items without an image name are dropped, so page positions count only the banners
            // that were kept.
            if (item.imageName != null)
                banners.add(item);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The position wraps around the list; for example, with 3 banners, position 7 shows banner
        // 1. With no banners there are no pages to ask for.
        final GetHomepageContentResponse.Data.HomepageItem banner = banners.get(position % banners.size());

        ImageFragment fragment = new ImageFragment();
        fragment.imageUrl = banner.imageName;
        fragment.clickListener = new BannerClickListener(this, banner);

        return fragment;
    }

    @Override
    public int getCount() {
        // effectively endless pager; positions wrap around the banner list
        return banners.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    void openBannerLink(GetHomepageContentResponse.Data.HomepageItem banner) {
        // The event is sent before the link is followed, so a click is tracked even when following
        // the link fails.
        Analytics.trackEvent("Banner", "Click", banner.imageName);

        // do the deeplink works
        try {
            // Only the first link is used. A missing or empty link list makes this line throw, so
            // control goes to the catch block and the product list is not opened.
            SearchState.getInstance().searchParameters.getParametersFromLinkHashMap(banner.link.get(0));
            MainActivity.instance.showProductList(true);
        } catch (Exception ex) {
            // Any failure while reading the link or opening the list is logged and otherwise
            // ignored, which leaves the user on the current screen.
            com.analytics.logging.Logger.log(ex);
        }
    }
}
