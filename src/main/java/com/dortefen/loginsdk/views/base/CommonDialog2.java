package com.dortefen.loginsdk.views.base;

import android.content.Context;

/**
 * Titled message dialog used by the authorisation pages; same layout and rules as CommonDialog.
 */
public class CommonDialog2 extends CommonDialog {

    public CommonDialog2(Context context) {
        super(context);
    }

    public static class CommonDialogBuilder extends CommonDialog.DialogBuilder {

        public CommonDialogBuilder(Context context) {
            super(context);
        }

        @Override
        public CommonDialog2 create() {
            CommonDialog2 dialog = new CommonDialog2(context);
            bind(dialog);
            return dialog;
        }
    }
}
