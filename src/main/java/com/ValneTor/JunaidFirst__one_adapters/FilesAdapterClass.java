/*
 * A single shared dialog button listener that only dismisses the dialog; FilesAdapter uses it for
 * Cancel.
 */
package com.ValneTor.JunaidFirst__one_adapters;

import android.content.DialogInterface;

public final class FilesAdapterClass implements DialogInterface.OnClickListener {
    public static final FilesAdapterClass INSTANCE = new FilesAdapterClass();

    private FilesAdapterClass() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
