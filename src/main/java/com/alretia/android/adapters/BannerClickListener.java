/*
 * Click handler for one banner page: it keeps the adapter and the banner it was built for, and on
 * click passes that banner to the adapter's openBannerLink.
 */
package com.alretia.android.adapters;

import android.view.View;

import com.alretia.android.service.response.GetHomepageContentResponse;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter pagerAdapter;

    final GetHomepageContentResponse.Data.HomepageItem banner;

    BannerClickListener(BannerPagerAdapter pagerAdapter, GetHomepageContentResponse.Data.HomepageItem banner) {
        this.pagerAdapter = pagerAdapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        pagerAdapter.openBannerLink(this.banner);
    }
}
