// Stands in for PictureSelector v3 SelectModeConfig: single or multiple selection.
package com.luck.picture.lib.config;

public final class SelectModeConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
