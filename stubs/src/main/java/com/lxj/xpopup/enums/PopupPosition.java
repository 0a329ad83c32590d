// Stands in for XPopup 2.x PopupPosition: where a popup sits next to its anchor.
package com.lxj.xpopup.enums;

public enum PopupPosition { Left, Right, Top, Bottom }
