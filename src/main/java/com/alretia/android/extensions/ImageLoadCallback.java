/*
 * Picasso callback that hides an image fragment's progress bar once loading ends.
 */
package com.alretia.android.extensions;

import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class ImageLoadCallback implements Callback {

    final ImageFragment fragment;
    final ProgressBar progressBar;

    ImageLoadCallback(ImageFragment f, ProgressBar pbar) {
        fragment = f;
        progressBar = pbar;
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(ProgressBar.GONE);
    }

    @Override
    public void onError() {
        // A failed load hides the bar as well, so the spinner does not stay over an empty image.
        progressBar.setVisibility(ProgressBar.GONE);
    }
}
