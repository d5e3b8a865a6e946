/*
 * Builds the product share dialog and performs the sharing. showShareDialog wires each dialog row
 * to a listener that holds the URL, and those listeners either call shareToApp or sendEmail or
 * share on their own. All three methods use MainActivity.instance, and the dialog also uses
 * MainActivity.layoutInflater, so they work only after MainActivity has been created.
 */
package com.alretia.android.share;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.GravityEnum;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;

import java.util.List;

public class ShareHelper {
    public static void showShareDialog(String url) {
        View view = MainActivity.layoutInflater.inflate(R.layout.fragment_share_product, null, false);
        TextView facebookTV = (TextView) ButterKnife.findById(view, R.id.facebookTV);
        TextView twitterTV = (TextView) ButterKnife.findById(view, R.id.twitterTV);
        TextView whatsappTV = (TextView) ButterKnife.findById(view, R.id.whatsappTV);
        TextView mailTV = (TextView) ButterKnife.findById(view, R.id.emailTV);
        TextView copyLinkTV = (TextView) ButterKnife.findById(view, R.id.copyLinkTV);

        facebookTV.setTypeface(AppFonts.regular);
        twitterTV.setTypeface(AppFonts.regular);
        whatsappTV.setTypeface(AppFonts.regular);
        mailTV.setTypeface(AppFonts.regular);
        copyLinkTV.setTypeface(AppFonts.regular);

        // Each listener captures the url passed here, so every row shares the same link.
        ButterKnife.findById(view, R.id.facebookShareFL).setOnClickListener(new FacebookShareListener(url));
        ButterKnife.findById(view, R.id.twitterShareFL).setOnClickListener(new TwitterShareListener(url));
        ButterKnife.findById(view, R.id.sendEmailFL).setOnClickListener(new EmailShareListener(url));
        ButterKnife.findById(view, R.id.copyLinkFL).setOnClickListener(new CopyLinkListener(url));
        ButterKnife.findById(view, R.id.whatsappShareFL).setOnClickListener(new WhatsappShareListener(url));

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(MainActivity.instance)
                .title("Paylaş").titleColor(Color.parseColor("#FFFFFFFF"))
                .titleGravity(GravityEnum.CENTER).typeface(AppFonts.medium,
                        AppFonts.regular).customView(view, false);

        dialog.show();

    }

    /**
     * Looks for an installed activity that accepts a plain-text ACTION_SEND and whose lowercased
     * package or activity name contains name. Because name itself is not lowercased, callers must
     * pass it in lower case. Only the first match receives the product text and URL.
     */
    public static void shareToApp(String url, String name) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        List<ResolveInfo> shareCapableList = MainActivity.instance.getPackageManager()
                .queryIntentActivities(sharingIntent, 0);
        // With no share-capable activity at all, nothing happens, not even the Twitter fallback.
        if (!shareCapableList.isEmpty()) {
            boolean isFound = false;
            for (ResolveInfo info : shareCapableList) {
                // Example: name "twitter" matches a package containing "Twitter" in any letter
                // case.
                if (info.activityInfo.packageName.toLowerCase().contains(name) || info.activityInfo.name.toLowerCase().contains(name)) {
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "Trendora'da gördüğüm ürün.\n" + url);
                    sharingIntent.setPackage(info.activityInfo.packageName);
                    MainActivity.instance.startActivity(sharingIntent);
                    isFound = true;
                    break;
                }
            }
            // Falls back to the Twitter web share page when no Twitter app is installed
            if (!isFound && name.equals("twitter"))
            {
                // For names other than "twitter", a search that finds no match starts nothing.
                String tweetUrl = "http://twitter.com/share?text=Trendora'da gördüğüm ürün.&url="+ url;
                Intent tweetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl));
                MainActivity.instance.startActivity(tweetIntent);
            }
        }
    }

    /**
     * Offers a chooser of apps that handle message/rfc822 so the user picks a mail app. If
     * startActivity throws ActivityNotFoundException, a toast is shown instead.
     */
    public static void sendEmail(String url) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_TEXT, "Trendora'da gördüğüm ürün.\n " + url);
        try {
            MainActivity.instance.startActivity(Intent.createChooser(i, "Mail Gönder..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(MainActivity.instance, "Kayıtlı mail programı bulunamadı.", Toast.LENGTH_SHORT).show();
        }
    }
}
