package com.alretia.android.fragments.loggedout;

import android.widget.DatePicker;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;

  /**
   * Stores the picked date on the signup form and shows it as DD / MM / YYYY.
   */
  public class SignupBirthdayDialogFragment extends BirthdayDialogFragment {
    final SignupFormFragment fragment;

    /**
     * For the system, which rebuilds a showing picker with this constructor, after a rotation for
     * example.
     */
    public SignupBirthdayDialogFragment() {
      // A null form makes onDateSet look up the signup form on screen instead.
      this(null);
    }

    /**
     * The signup form passes itself, so the picked date goes straight to it.
     */
    SignupBirthdayDialogFragment(SignupFormFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month,
                          int day) {
        // A rebuilt picker has no form of its own, so the date goes to the signup form on screen.
        SignupFormFragment fragment = this.fragment != null ? this.fragment : (SignupFormFragment) MainActivity.instance
                .getSupportFragmentManager().findFragmentById(AlretiaApp.overlayMode ? R.id.overlayContentFL : R.id.slidingmenu_mainframe);
        // The fragment in the looked-up container must be a SignupFormFragment, or the cast above
        // fails.
        fragment.birthDay = day;
        // DatePicker months start at 0, so 0 for January becomes 1.
        fragment.birthMonth = month + 1;
        fragment.birthYear = year;

        // Day and month are zero-padded to two digits, so 5 March 1990 is shown as "05 / 03 /
        // 1990".
        fragment.birthdayTV.setText(String.format("%02d", fragment.birthDay) + " / " + String.format("%02d", fragment.birthMonth) + " / " + fragment.birthYear);
    }
}
