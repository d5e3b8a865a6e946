/*
 * Click handler for the share dialog's WhatsApp row. It confirms the package is installed, then
 * sends the bare URL as plain text straight to that package, without the text prefix that
 * shareToApp adds.
 */
package com.alretia.android.share;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.alretia.android.activities.MainActivity;

final class WhatsappShareListener implements View.OnClickListener {
    final String url;

    WhatsappShareListener(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        PackageManager pm = MainActivity.instance.getPackageManager();
        try {
            // Throws NameNotFoundException when WhatsApp is not installed
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            waIntent.setPackage("com.whatsapp");

            waIntent.putExtra(Intent.EXTRA_TEXT, url);
            MainActivity.instance.startActivity(waIntent);


        } catch (PackageManager.NameNotFoundException e) {
            // Only the missing-package case is caught; the toast tells the user that WhatsApp is
            // not installed.
            Toast.makeText(MainActivity.instance, "Cihazınızda WhatsApp kurulu değil.", Toast.LENGTH_SHORT).show();
        }
    }
}
