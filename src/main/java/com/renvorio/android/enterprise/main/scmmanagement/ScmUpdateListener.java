/*
 * Contract the hosting activity fulfils for its fragments: getters and setters over the shared
 * association state (associate-from and associate-to keys and names, number, id, spinner lists,
 * parent flag), read access to the session's products and SCM fields, and screen control through
 * the toolbar title, loading dialog, back handling and finishing.
 */
package com.renvorio.android.enterprise.main.scmmanagement;

import com.renvorio.android.enterprise.controller.BackPressListener;
import com.melletra.mobile.android_api.model.QA.CampaignProduct;

import java.util.List;
import java.util.Map;

public interface ScmUpdateListener
{
    void setToolbarTitle(String title);

    String getAssociateFromLuKey();

    String getAssociateFromLuName();

    String getAssociateToLuKey();

    void setAssociateToLuKey(String val);

    String getAssociateToNumber();

    void setAssociateToNumber(String val);

    void showLoadingDialog(String msg);

    int getAssociateFromLuPosition();

    List<String> getAssociateToSpinnerNamesList();

    void setAssociateToSpinnerNamesList(List<String> val);

    /**
     * The id set here also picks the spinner key that getAssociateToLuKey returns when no
     * associate-to key is set.
     */
    int getAssociateToId();

    void setAssociateToId(int val);

    List<CampaignProduct> getAllProducts();

    Boolean getParentAssociation();

    void setParentAssociation(Boolean parentAssociation);

    void setAssociateToLuName(String val);

    void myFinish();

    void setBackPresslistener(BackPressListener backPresslistener);

    void dismissLoadingDialog();

    List<String> getAssociateToSpinnerKeysList();

    void setAssociateToSpinnerKeysList(List<String> val);

    Boolean isScmEnabled();

    Map<String, String> getScmFields();
}
