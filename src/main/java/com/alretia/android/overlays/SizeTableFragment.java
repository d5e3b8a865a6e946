/*
 * Shows a size chart from a bundled HTML asset in a WebView. onCreateView inflates the layout,
 * binds the views and then loads the page. The close icon and the done button share one listener
 * that pops the back stack.
 */
package com.alretia.android.overlays;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.android.R;
import com.alretia.android.share.AppFonts;

public class SizeTableFragment extends Fragment {

    View rootView;
    WebView webView;
    TextView staticTitle;
    ImageView closeButton;
    FrameLayout doneButton;
    TextView doneButtonText;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.overlay_size_table, container, false);

        bindViews();

        // Loaded after bindViews, so JavaScript is already enabled when the page starts running.
        webView.loadUrl("file:///android_asset/html/size-table-page-alone.html");

        return rootView;
    }

    /**
     * Created when the instance is constructed, before bindViews attaches it to both buttons.
     */
    View.OnClickListener closeListener = new SizeTableCloseListener(this);

    private void bindViews(){
        webView = (WebView)rootView.findViewById(R.id.sizeTableWV);
        staticTitle = (TextView)rootView.findViewById(R.id.txtStaticTitle);
        closeButton = (ImageView)rootView.findViewById(R.id.btnClose);
        doneButton = (FrameLayout)rootView.findViewById(R.id.btnDone);
        doneButtonText = (TextView)rootView.findViewById(R.id.txtDoneButton);

        staticTitle.setTypeface(AppFonts.titleFont);

        doneButtonText.setTypeface(AppFonts.titleFont);

        doneButton.setOnClickListener(closeListener);
        closeButton.setOnClickListener(closeListener);

        // JavaScript is enabled for the bundled page.
        webView.getSettings().setJavaScriptEnabled(true);
    }
}
