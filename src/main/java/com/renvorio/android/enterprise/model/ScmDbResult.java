/*
 * Carries a field data list and an association list together as one value. Both lists start null
 * and are package-private, so code in the same package can reach them directly or through the
 * getters and setters.
 */
package com.renvorio.android.enterprise.model;

import com.renvorio.android.enterprise.room.ScmAssociation;
import com.renvorio.android.enterprise.room.ScmFieldData;

import java.util.List;

/**
 * to transmit ScmFieldData and ScmAssociation
 */
public class ScmDbResult {

    List<ScmFieldData> scmFieldDataList;
    /**
     * The setter stores the list reference it is given, so later changes to that list show up
     * here.
     */
    List<ScmAssociation> scmAssociationBeens;



    public List<ScmFieldData> getScmFieldDataList() {
        return scmFieldDataList;
    }

    public void setScmFieldDataList(List<ScmFieldData> scmFieldDataList) {
        this.scmFieldDataList = scmFieldDataList;
    }

    public List<ScmAssociation> getScmAssociationBeens() {
        return scmAssociationBeens;
    }

    public void setScmAssociationBeens(List<ScmAssociation> scmAssociationBeens) {
        this.scmAssociationBeens = scmAssociationBeens;
    }
}
