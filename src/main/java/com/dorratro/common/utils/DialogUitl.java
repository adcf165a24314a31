/*
 * Builds a non-cancelable progress dialog that the caller must show and dismiss itself. Also shows
 * a list dialog whose entries are string resources; choosing one reports its text and its resource
 * id.
 */
package com.dorratro.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogUitl {

    public static Dialog loadingDialog(Context context, String text) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(text);
        dialog.setCancelable(false);
        return dialog;
    }

    public static void showStringArrayDialog(Context context, final Integer[] array, final StringArrayDialogCallback callback) {
        final String[] texts = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            texts[i] = context.getString(array[i]);
        }
        // which indexes both arrays, so the tag passed on is the string resource id of the chosen
        // row.
        new AlertDialog.Builder(context).setItems(texts, (dialog, which) -> callback.onItemClick(texts[which], array[which])).show();
    }

    public interface StringArrayDialogCallback {
        void onItemClick(String text, int tag);
    }
}
