// Stand-in for the maker's view SDK: replaces its OnCancelListener dialog callback.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
