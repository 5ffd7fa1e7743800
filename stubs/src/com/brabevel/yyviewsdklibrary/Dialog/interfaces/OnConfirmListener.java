// Stand-in for the maker's view SDK: replaces its OnConfirmListener dialog callback.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
