/*
 * Two static helpers on a Context: Copy puts the text on the system clipboard as a plain-text
 * clip, and Share opens the system chooser with a text/plain send intent.
 */
package com.message.valentine.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

public class sFunction {

    public static void Copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the copied content is the second argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void Share(Context context, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        // With a null title the chooser shows its default heading.
        context.startActivity(Intent.createChooser(share, null));
    }
}
