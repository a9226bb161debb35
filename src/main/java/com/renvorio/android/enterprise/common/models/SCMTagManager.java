/*
 * Builds SCM tags and option lists on the client from local data: a two-choice boolean status tag,
 * a list tag of campaign products, and Option lists for products or outlets. Every builder creates
 * new objects and walks its input in order. It uses the loop index as each option's position, so
 * the input order becomes the position order. An empty input list gives no options.
 */
package com.renvorio.android.enterprise.common.models;

import com.renvorio.android.enterprise.main.tasksv2.models.Option;
import com.melletra.mobile.android_api.model.QA.CampaignProduct;
import com.melletra.mobile.android_api.model.QA.OutletResponse;
import com.melletra.mobile.android_api.model.QA.ScmTag;
import com.melletra.mobile.android_api.model.QA.ScmTagOption;

import java.util.ArrayList;
import java.util.List;

public class SCMTagManager {
    public static ScmTag getStatusTAG(String tagName,String tagValue){
        ScmTag statusTag = new ScmTag();
        statusTag.setName(tagName);
        // The status tag and the product tag get the fixed ids Integer.MAX_VALUE and
        // Integer.MAX_VALUE - 1 and the positions -1 and -2, so the two always differ from each
        // other.
        statusTag.setId(Integer.MAX_VALUE);
        statusTag.setIsLu(false);
        statusTag.setPosition(-1);
        statusTag.setKey("status");
        statusTag.setIsPublic(true);
        statusTag.setType("boolean");
        statusTag.setIsRequired(true);
        statusTag.setUiType("boolean");
        statusTag.setIsArchived(false);
        List<ScmTagOption> statusTagOptions = new ArrayList<>();
        // There are exactly two options. Id 0 has value "" and shows tagValue, and id 1 has value
        // "1" and shows tagName.
        for (int i = 0; i < 2; i++) {
            ScmTagOption scmTagOption = new ScmTagOption();
            scmTagOption.setId(i);
            if (i==0){
                scmTagOption.setValue("");
                scmTagOption.setDescription(tagValue);
            }else {
                scmTagOption.setDescription(tagName);
                scmTagOption.setValue("1");
            }
            scmTagOption.setPosition(i);
            scmTagOption.setIsArchived(false);
            statusTagOptions.add(scmTagOption);
        }
        statusTag.setOptions(statusTagOptions);
        return statusTag;
    }

    public static ScmTag getProductTAG(List<CampaignProduct> campaignProductList,String tagName){
        ScmTag productTag = new ScmTag();
        productTag.setName(tagName);
        productTag.setId(Integer.MAX_VALUE -1);
        productTag.setIsLu(false);
        productTag.setPosition(-2);
        productTag.setKey("product");
        productTag.setIsPublic(true);
        productTag.setType("list");
        productTag.setIsRequired(true);
        productTag.setUiType("list");
        productTag.setIsArchived(false);
        List<ScmTagOption> statusTagOptions = new ArrayList<>();
        for (int i = 0; i < campaignProductList.size(); i++) {
            CampaignProduct campaignProduct = campaignProductList.get(i);
            ScmTagOption scmTagOption = new ScmTagOption();
            // Option ids are list indexes, while the value is the product id as text. For products
            // with ids 42 and 7, the options get ids 0 and 1 and values "42" and "7".
            scmTagOption.setId(i);
            scmTagOption.setSku(campaignProduct.getSku());
            scmTagOption.setDescription(campaignProduct.getName());
            scmTagOption.setSku(campaignProduct.getSku());
            scmTagOption.setValue(campaignProduct.getId()+"");
            scmTagOption.setPosition(i);
            scmTagOption.setIsArchived(false);
            statusTagOptions.add(scmTagOption);
        }
        productTag.setOptions(statusTagOptions);
        return productTag;
    }


    public static List<Option> getProductOptions(List<CampaignProduct> campaignProductList, String tagName){
        List<Option> statusTagOptions = new ArrayList<>();
        for (int i = 0; i < campaignProductList.size(); i++) {
            CampaignProduct campaignProduct = campaignProductList.get(i);
            Option scmTagOption = new Option();
            // Unlike getProductTAG, the id here is the index as text, and tagName is stored on
            // each option as its product display key instead of naming a tag.
            scmTagOption.setId(i+"");
            scmTagOption.setSku(campaignProduct.getSku());
            scmTagOption.setName(campaignProduct.getName());
            scmTagOption.setProductDisplayKey(tagName);
            scmTagOption.setValue(campaignProduct.getId()+"");
            scmTagOption.setPosition(i);
            statusTagOptions.add(scmTagOption);
        }

        return statusTagOptions;
    }
    public static List<Option> getOutletOptions(List<OutletResponse.Outlet> outlets){
        List<Option> statusTagOptions = new ArrayList<>();
        for (int i = 0; i < outlets.size(); i++) {
            OutletResponse.Outlet outlet = outlets.get(i);
            Option scmTagOption = new Option();
            // For outlets, the id, the value and the sku all come from the outlet id, so an outlet
            // with id 15 gets id and value "15".
            scmTagOption.setId(outlet.getId()+"");
            scmTagOption.setSku(outlet.getId());
            scmTagOption.setName(outlet.getName());
            scmTagOption.setValue(outlet.getId()+"");
            scmTagOption.setPosition(i);
            statusTagOptions.add(scmTagOption);
        }

        return statusTagOptions;
    }
}
