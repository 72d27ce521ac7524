package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the TastyToast library, which no registry serves: shows the text as a plain Toast.
 * length is Toast's own (0 short, 1 long); the style type is not drawn.
 */
public class TastyToast {

    public static void makeText(Context context, String msg, int length, int type) {
        Toast.makeText(context, msg, length).show();
    }
}
