// Stand-in for the maker's view SDK: replaces its OnInputConfirmListener dialog callback.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
