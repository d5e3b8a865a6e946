/*
 * Lets the user pick a star rating and then act on it. Star taps call updateStars, which records
 * the rating and fills the stars up to it. The done button then branches on that rating: with none
 * chosen it shows an error dialog, 1 to 3 shows a thank-you dialog, and 4 or 5 opens the app's
 * store page. In the last two cases the fragment is removed and a preference records that the user
 * rated. Close and remind-later only pop the back stack and leave that preference unset.
 */
package com.alretia.android.overlays;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.storage.prefs.Preferences;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.share.AppFonts;

public class RateFragment extends Fragment {
    ImageView star1Image;
    ImageView star2Image;
    ImageView star3Image;
    ImageView star4Image;
    ImageView star5Image;
    TextView titleText;
    TextView paymentCompleteText;
    TextView rateUsText;
    TextView doneText;
    TextView remindText;
    /**
     * -1 means no star has been chosen yet. The star handlers only pass values from 1 to 5.
     */
    private Integer rating = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.overlay_rate, container, false);

        // inject binds the @OnClick handlers, and bindViews then looks up the views and sets their
        // fonts.
        ButterKnife.inject(this, rootView);
        bindViews(rootView);

        return rootView;
    }

    @OnClick({R.id.btnClose, R.id.btnRemindLater})
    public void onClosePressed() {
        MainActivity.instance.getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.star1)
    public void onStar1Pressed() {
        updateStars(1);
    }

    @OnClick(R.id.star2)
    public void onStar2Pressed() {
        updateStars(2);
    }

    @OnClick(R.id.star3)
    public void onStar3Pressed() {
        updateStars(3);
    }

    @OnClick(R.id.star4)
    public void onStar4Pressed() {
        updateStars(4);
    }

    @OnClick(R.id.star5)
    public void onStar5Pressed() {
        updateStars(5);
    }

    @OnClick(R.id.btnDone)
    public void rateButtonPressed() {
        // rating is an Integer compared with int literals, so it is unboxed here. It cannot be
        // null, because it starts at -1 and is only set from the star handlers.
        if (rating == -1) {
            new MaterialDialog.Builder(MainActivity.instance)
                    .title("Hata")
                    .content("Lütfen vermek istediğiniz yıldızlara basarak seçiniz.")
                    .positiveText("Tamam")
                    .icon(getResources().getDrawable(R.drawable.app_icon))
                    .show();
        } else if (rating >= 1 && rating <= 3) {
            new MaterialDialog.Builder(MainActivity.instance)
                    .title("Teşekkürler")
                    .content("Oyunuz başarı ile kaydedilmiştir.")
                    .positiveText("Tamam")
                    .icon(getResources().getDrawable(R.drawable.app_icon))
                    .show();
            // The dialog is built on the activity, so it stays visible after this fragment is
            // removed.
            MainActivity.instance.getSupportFragmentManager().beginTransaction().remove(this).commit();
            Preferences.set("UserDidRateApp", true);
        } else if (rating == 4 || rating == 5) {
            final String appPackageName = MainActivity.instance.getPackageName(); // getPackageName() from Context or Activity object
            try {
                // The market: URI needs an installed store app. If no activity handles it,
                // ActivityNotFoundException is thrown and the same details page is opened as an
                // https link instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            MainActivity.instance.getSupportFragmentManager().beginTransaction().remove(this).commit();
            Preferences.set("UserDidRateApp", true);
        }
    }

    /**
     * Star 1 is always filled, and star n is filled whenever the rating is at least n. For
     * example, rating 3 gives full stars 1 to 3 and empty stars 4 and 5. Star 5 uses the inverted
     * test < 5, which gives the same result.
     */
    private void updateStars(Integer ratingFrom1to5) {
        rating = ratingFrom1to5;
        star1Image.setImageResource(R.drawable.rate_star_full);
        star2Image.setImageResource(ratingFrom1to5 >= 2 ? R.drawable.rate_star_full : R.drawable.rate_star);
        star3Image.setImageResource(ratingFrom1to5 >= 3 ? R.drawable.rate_star_full : R.drawable.rate_star);
        star4Image.setImageResource(ratingFrom1to5 >= 4 ? R.drawable.rate_star_full : R.drawable.rate_star);
        star5Image.setImageResource(ratingFrom1to5 < 5 ? R.drawable.rate_star : R.drawable.rate_star_full);
    }

    private void bindViews(View rootView) {
        star1Image = (ImageView) ButterKnife.findById(rootView, R.id.star1);
        star2Image = (ImageView) ButterKnife.findById(rootView, R.id.star2);
        star3Image = (ImageView) ButterKnife.findById(rootView, R.id.star3);
        star4Image = (ImageView) ButterKnife.findById(rootView, R.id.star4);
        star5Image = (ImageView) ButterKnife.findById(rootView, R.id.star5);
        titleText = (TextView) ButterKnife.findById(rootView, R.id.txtStaticTitle);
        paymentCompleteText = (TextView) ButterKnife.findById(rootView, R.id.paymentCompleteTV);
        rateUsText = (TextView) ButterKnife.findById(rootView, R.id.rateUsTV);
        doneText = (TextView) ButterKnife.findById(rootView, R.id.txtDoneButton);
        remindText = (TextView) ButterKnife.findById(rootView, R.id.txtRemindButton);

        titleText.setTypeface(AppFonts.bold);
        paymentCompleteText.setTypeface(AppFonts.regular);
        rateUsText.setTypeface(AppFonts.regular);
        doneText.setTypeface(AppFonts.bold);
        remindText.setTypeface(AppFonts.bold);
    }
}
