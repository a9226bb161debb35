package com.renvorio.android.enterprise.main.campaign;

import com.renvorio.android.enterprise.controller.BackPressListener;
import com.melletra.mobile.android_api.model.QA.Bundle;
import com.melletra.mobile.android_api.model.QA.CampaignProduct;

import java.util.List;

/** What CampaignActivity shares with its pages: the campaign's bundles, products, selected SCM field, menu item, title and back key. */
public interface CampaignsUpdateListener {
    Bundle getCurrentActivatedBundle();
    void setCurrentActivatedBundle(Bundle bundle);
    List<Bundle> getAllBundlesWithoutUnshipped();
    void setAllBundlesWithoutUnshipped(List<Bundle> bundles);
    List<CampaignProduct> getAllProducts();
    void setCurrentSCMName(String name);
    void setCurrentSCMKey(String key);
    String getCurrentMenuItemText();
    void setToolbarTitle(String title);
    void setBackPressListener(BackPressListener listener);
}
