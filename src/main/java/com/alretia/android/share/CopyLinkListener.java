/*
 * Click handler from the share dialog that copies the shared URL to the clipboard as plain text
 * and confirms with a short toast. It uses MainActivity.instance for both steps, so that activity
 * must already exist.
 */
package com.alretia.android.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alretia.android.activities.MainActivity;

final class CopyLinkListener implements View.OnClickListener {
    final String url;

    CopyLinkListener(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) MainActivity.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        // "label" is only the clip's description; the copied text is the URL.
        ClipData clip = ClipData.newPlainText("label", url);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(
                MainActivity.instance,
                "Link kopyalandı..",
                Toast.LENGTH_SHORT).show();
    }
}
