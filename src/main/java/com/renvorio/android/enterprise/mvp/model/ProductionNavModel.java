/*
 * Declares the four prebuilt PrUiModel items the production navigation list uses: two button
 * styles and two divider styles.
 */
package com.renvorio.android.enterprise.mvp.model;

import com.renvorio.android.enterprise.main.workorders.production.v2.PrUiModel;

public interface ProductionNavModel {
    PrUiModel getGeneralButton();
    PrUiModel getSimpleDivider();
    PrUiModel getDualDivider();
    PrUiModel getDisabledButton();
}
