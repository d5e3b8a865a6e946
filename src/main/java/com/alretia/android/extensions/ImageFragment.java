package com.alretia.android.extensions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.squareup.picasso.Picasso;

public class ImageFragment extends Fragment {

    public String imageUrl;
    public View.OnClickListener clickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        ImageView iv = ButterKnife.findById(view, R.id.mainIV);
        ProgressBar pbar = ButterKnife.findById(view, R.id.progressBar);

        // imageUrl and clickListener must be set before the view is created. A fragment that the
        // system recreates gets the url back from its saved state; the listener cannot be saved.
        if (imageUrl == null && savedInstanceState != null)
            imageUrl = savedInstanceState.getString("imageUrl");

        // The callback hides the progress bar once loading ends.
        Picasso.with(MainActivity.instance).load(imageUrl).into(iv, new ImageLoadCallback(this, pbar));

        if (clickListener != null) {
            iv.setOnClickListener(clickListener);
        }

        // Each page starts dimmed until something else changes its alpha.
        view.setAlpha(0.3f);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageUrl", imageUrl);
    }

}
