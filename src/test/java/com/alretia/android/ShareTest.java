/*
 * Checks that every action in a product's share sheet passes on the product's link. The test makes
 * two share targets known to the shadow package manager, opens the sheet from the product page,
 * taps each row, and reads the intent it started or, for the last row, the clipboard.
 * getNextStartedActivity takes intents off a queue, so each read returns the intent started by the
 * tap just before it.
 */
package com.alretia.android;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.product.ProductDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import static com.alretia.android.ProductDetailTest.openProduct;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppHost {

    @Test
    public void eachActionOfTheShareSheetSendsTheProductsLink() {
        ProductDetailFragment detail = openProduct(101, "Çiçekli Midi");
        MainActivity main = MainActivity.instance;
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        // A resolve info for plain-text ACTION_SEND makes this package look able to receive a
        // share.
        ResolveInfo facebook = new ResolveInfo();
        facebook.activityInfo = new ActivityInfo();
        facebook.activityInfo.packageName = "com.facebook.katana";
        facebook.activityInfo.name = "com.facebook.composer.shareintent.ImplicitShareIntentHandler";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), facebook);
        // The second target only needs to be installed; it does not need to resolve an intent.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        packages.installPackage(whatsapp);
        // The expected link is taken from the first picture's name on the loaded product, not from
        // a fixed string.
        String link = detail.productDetail.pictures.get(0).name;

        detail.getView().findViewById(R.id.shareButton).performClick();
        MaterialDialog sheet = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Paylaş", sheet.getTitleView().getText().toString());
        View view = sheet.getCustomView();

        view.findViewById(R.id.facebookShareFL).performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.facebook.katana", sent.getPackage());
        // This target gets a leading sentence, a newline, then the link.
        assertEquals("Trendora'da gördüğüm ürün.\n" + link, sent.getStringExtra(Intent.EXTRA_TEXT));

        view.findViewById(R.id.twitterShareFL).performClick();
        sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        // The web share action opens a URL whose last parameter is the link.
        assertTrue(sent.getDataString(), sent.getDataString().startsWith("http://twitter.com/share?") && sent.getDataString().endsWith("&url=" + link));

        view.findViewById(R.id.whatsappShareFL).performClick();
        sent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        // This target receives the link alone as its text.
        assertEquals(link, sent.getStringExtra(Intent.EXTRA_TEXT));

        view.findViewById(R.id.sendEmailFL).performClick();
        sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
        // Mail goes through a chooser that wraps a message/rfc822 intent whose text ends with the
        // link.
        Intent mail = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));

        view.findViewById(R.id.copyLinkFL).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the link in the first item of the primary clip.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
