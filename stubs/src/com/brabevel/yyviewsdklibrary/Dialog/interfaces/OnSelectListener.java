// Stand-in for the maker's view SDK: replaces its OnSelectListener dialog callback.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
