// Stands in for XPopup 2.x PopupInfo: the settings a Builder hands to its popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView;
    public boolean hasShadowBg = true;
    public boolean hasStatusBarShadow;
    public boolean isClickThrough;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean isDestroyOnDismiss;
    public boolean isViewMode;
    public boolean isDarkTheme;
    public boolean autoDismiss = true;
    public boolean isRequestFocus = true;
    public boolean isCenterHorizontal;
    public boolean enableDrag = true;
    public boolean moveUpToKeyboard = true;
    public boolean autoOpenSoftInput;
    public PopupPosition popupPosition;
    public int offsetX;
    public int offsetY;
    public XPopupCallback xPopupCallback;
}
