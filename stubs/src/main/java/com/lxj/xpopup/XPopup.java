// Stands in for XPopup 2.x XPopup: the Builder that configures a custom popup.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    public static class Builder {
        private final PopupInfo info = new PopupInfo();
        private final Context context;

        public Builder(Context context) { this.context = context; }

        public Builder atView(View v) { info.atView = v; return this; }

        public Builder hasShadowBg(boolean b) { info.hasShadowBg = b; return this; }

        /**
         * These flags are only stored: this stub's popups never read hasStatusBarShadow,
         * isClickThrough, isViewMode, isDarkTheme, autoDismiss, isCenterHorizontal, enableDrag,
         * moveUpToKeyboard, autoOpenSoftInput or offsetX, whereas XPopup uses them.
         */
        public Builder hasStatusBarShadow(boolean b) { info.hasStatusBarShadow = b; return this; }

        public Builder isClickThrough(boolean b) { info.isClickThrough = b; return this; }

        public Builder dismissOnTouchOutside(boolean b) { info.dismissOnTouchOutside = b; return this; }

        public Builder dismissOnBackPressed(boolean b) { info.dismissOnBackPressed = b; return this; }

        public Builder isDestroyOnDismiss(boolean b) { info.isDestroyOnDismiss = b; return this; }

        public Builder isViewMode(boolean b) { info.isViewMode = b; return this; }

        public Builder isDarkTheme(boolean b) { info.isDarkTheme = b; return this; }

        public Builder autoDismiss(boolean b) { info.autoDismiss = b; return this; }

        public Builder isRequestFocus(boolean b) { info.isRequestFocus = b; return this; }

        public Builder isCenterHorizontal(boolean b) { info.isCenterHorizontal = b; return this; }

        public Builder enableDrag(boolean b) { info.enableDrag = b; return this; }

        public Builder moveUpToKeyboard(boolean b) { info.moveUpToKeyboard = b; return this; }

        public Builder autoOpenSoftInput(boolean b) { info.autoOpenSoftInput = b; return this; }

        public Builder popupPosition(PopupPosition p) { info.popupPosition = p; return this; }

        public Builder offsetX(int x) { info.offsetX = x; return this; }

        public Builder offsetY(int y) { info.offsetY = y; return this; }

        public Builder setPopupCallback(XPopupCallback cb) { info.xPopupCallback = cb; return this; }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }
    }
}
