/*
 * Handler for the share dialog's Twitter row; for this name, shareToApp falls back to the web
 * share page.
 */
package com.alretia.android.share;

import android.view.View;

final class TwitterShareListener implements View.OnClickListener {
    final String url;

    TwitterShareListener(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        ShareHelper.shareToApp(url, "twitter");
    }
}
