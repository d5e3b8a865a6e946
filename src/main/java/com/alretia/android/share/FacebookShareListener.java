/*
 * Handler for the share dialog's Facebook row. It asks ShareHelper.shareToApp for an app whose
 * package or activity name contains "katana".
 */
package com.alretia.android.share;

import android.view.View;

final class FacebookShareListener implements View.OnClickListener {
    final String url;

    FacebookShareListener(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        ShareHelper.shareToApp(url, "katana");
    }
}
