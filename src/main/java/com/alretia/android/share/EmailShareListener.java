/*
 * Click handler for the share dialog's email row; it forwards the captured URL to
 * ShareHelper.sendEmail.
 */
package com.alretia.android.share;

import android.view.View;

final class EmailShareListener implements View.OnClickListener {
    final String url;

    EmailShareListener(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        ShareHelper.sendEmail(url);
    }
}
