package com.alretia.android.share;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;

/**
 * Holds a single crouton view shared by the whole app, so showing a new message changes the view
 * that is already on screen. init or initWithButton must be called before any show method.
 */
public class CroutonHelper {
    public static Activity activity;

    // Background
    public static View croutonView;
    public static LinearLayout layout;

    // UI elements
    public static ImageView icon;
    public static TextView text;

    // Background (Button)
    public static View buttonView;
    public static LinearLayout buttonLayout;

    // UI elements (Button)
    public static ImageView buttonIcon;
    public static TextView buttonText;
    public static TextView goToCartText;

    /**
     * Initializes the Crouton helper for toasts with text messages.
     *
     * @param activity The activity which you are displaying toasts on.
     */
    public static void init(Activity activity) {
        CroutonHelper.activity = activity;

        // Inflated with a null parent, so the layout's root layout params are not applied until
        // the crouton library attaches the view.
        croutonView = MainActivity.layoutInflater.inflate(R.layout.crouton, null, false);

        icon = (ImageView) croutonView.findViewById(R.id.croutonIV);
        layout = (LinearLayout) croutonView.findViewById(R.id.croutonLL);
        text = (TextView) croutonView.findViewById(R.id.croutonTV);

        text.setTypeface(AppFonts.regular);
    }

    /**
     * Displays a green Crouton with a checkmark icon and white text in the specified root view.
     *
     * @param text The text for the crouton.
     * @param root The view group to display the crouton in.
     */
    public static void showSuccess(String text, ViewGroup root) {
        layout.setBackgroundResource(R.drawable.crouton_green);
        icon.setImageResource(R.drawable.crouton_check);
        // The text color is reset on every call, because showWarning switches the shared view to
        // black text.
        CroutonHelper.text.setTextColor(Color.parseColor("#FFFFFFFF"));
        CroutonHelper.text.setText(text);

        de.keyboardsurfer.android.widget.crouton.Crouton.show(activity, croutonView, root);
    }

    /**
     * Displays a yellow Crouton with a warning icon and black text in the specified root view.
     *
     * @param text The text for the crouton.
     * @param root The view group to display the crouton in.
     */
    public static void showWarning(String text, ViewGroup root) {
        layout.setBackgroundResource(R.drawable.crouton_yellow);
        icon.setImageResource(R.drawable.crouton_warning);
        CroutonHelper.text.setTextColor(Color.parseColor("#FF000000"));
        CroutonHelper.text.setText(text);

        de.keyboardsurfer.android.widget.crouton.Crouton.show(activity, croutonView, root);
    }

    /**
     * Displays a red Crouton with an error icon and white text in the specified root view.
     *
     * @param text The text for the crouton.
     * @param root The view group to display the crouton in.
     */
    public static void showError(String text, ViewGroup root) {
        layout.setBackgroundResource(R.drawable.crouton_red);
        icon.setImageResource(R.drawable.crouton_error);
        CroutonHelper.text.setTextColor(Color.parseColor("#FFFFFFFF"));
        CroutonHelper.text.setText(text);

        de.keyboardsurfer.android.widget.crouton.Crouton.show(activity, croutonView, root);
    }

    /**
     * Initialises the Crouton helper for toasts with a text and a button.
     *
     * @param activity The activity which you are displaying toasts on.
     */
    public static void initWithButton(Activity activity) {
        // Overwrites the activity that init stored. Both kinds of crouton use whichever activity
        // was set last.
        CroutonHelper.activity = activity;

        buttonView = MainActivity.layoutInflater.inflate(R.layout.crouton_button, null, false);

        buttonIcon = (ImageView) buttonView.findViewById(R.id.croutonIV);
        buttonLayout = (LinearLayout) buttonView.findViewById(R.id.croutonLL);
        buttonText = (TextView) buttonView.findViewById(R.id.croutonTV);
        goToCartText = (TextView) buttonView.findViewById(R.id.goToCartTV);

        // OR-ing in the flag keeps the paint flags that are already set and adds an underline.
        goToCartText.setPaintFlags(goToCartText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        buttonText.setTypeface(AppFonts.regular);
        goToCartText.setTypeface(AppFonts.regular);
    }

    /**
     * Displays a green Crouton with a checkmark icon and a button in the specified root view.
     *
     * @param root The view group to display the crouton in.
     * @param onGoToCartClicked OnClick action for the button.
     */
    public static void showWithButton(String text, ViewGroup root, View.OnClickListener onGoToCartClicked) {
        buttonLayout.setBackgroundResource(R.drawable.crouton_green);
        buttonIcon.setImageResource(R.drawable.crouton_check);
        buttonText.setTextColor(Color.parseColor("#FFFFFFFF"));
        buttonText.setText(text);
        // The listener is replaced on each call, so only the latest callback runs when the link is
        // tapped.
        goToCartText.setOnClickListener(onGoToCartClicked);

        de.keyboardsurfer.android.widget.crouton.Crouton.show(activity, buttonView, root);
    }
}
