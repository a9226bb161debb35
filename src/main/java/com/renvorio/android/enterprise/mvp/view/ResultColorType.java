/*
 * Maps four result states to color resource ids, and each state carries an explicit index equal to
 * its declaration position.
 */
package com.renvorio.android.enterprise.mvp.view;

import com.renvorio.android.enterprise.R;

public enum ResultColorType {
    ColorGenuine(0, R.color.grass_green),
    ColorFailure(1, R.color.bright_red),
    ColorActive(2, R.color.blue_vivid),
    ColorTypeNull(3, R.color.blue_vivid);

    public int getIndex() {
        return index;
    }

    public int getColorResourceId() {
        return colorResourceId;
    }

    /**
     * Returns the constant at position index, so 1 gives ColorFailure and 4 or -1 gives null; the
     * constant it is called on plays no part.
     */
    public ResultColorType getColorType(int index) {

        if (index>=0 && index< ResultColorType.values().length)
            return ResultColorType.values()[index];

        return null;
    }

    private int index = 0;
    private int colorResourceId = R.color.bright_red;

    ResultColorType(int index, int resourceId) {
        this.index = index;
        this.colorResourceId = resourceId;
    }
}
