// Stand-in for the maker's view SDK: replaces its XDialog (the custom-layout dialog).
package com.brabevel.yyviewsdklibrary.Dialog.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class XDialog extends Dialog {
    public XDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
