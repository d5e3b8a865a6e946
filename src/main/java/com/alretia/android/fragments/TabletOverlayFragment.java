/*
 * Full-screen tablet overlay whose background tap unwinds the back stack down to and including the
 * entry named BeforeOverlay. ButterKnife.inject runs the view injector, which wires the background
 * view to onBackgroundPressed.
 */
package com.alretia.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;

public class  TabletOverlayFragment extends Fragment {

    public TabletOverlayFragment()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tablet_overlay, container,false);

        bindViews(view);

        // Injection must follow inflation, since the background view is looked up in this view.
        ButterKnife.inject(this, view);

        return view;
    }

    private void bindViews(View view)
    {

    }

    @OnClick(R.id.backgroundFL)
    public void onBackgroundPressed() {
        FragmentManager fm = MainActivity.instance.getSupportFragmentManager();
        // Pops what was pushed over the overlay one entry at a time, while its content frame still
        // exists, then the overlay itself.
        while (fm.getBackStackEntryCount() > 0
                && !"BeforeOverlay".equals(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName())) {
            fm.popBackStackImmediate();
        }
        // If no BeforeOverlay entry exists, the loop has already emptied the stack and this pop
        // does nothing; otherwise it removes that entry.
        fm.popBackStackImmediate();
    }
}
