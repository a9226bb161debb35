/*
 * Shows the result of authenticating a scanned code as a vertical layout inflated from a
 * data-binding layout. It has a header block for the scanned code and four collapsible sections
 * for product, work order, campaign and supply-chain data. The constructor fills the header from
 * the scan result and the AuthHeader, wires the section toggles, collapses every section by
 * clicking each toggle once, and fills the sections from the AuthResult. A later call to updateUI
 * supplies the code lookup response, kept in codeInfo, which refreshes the work order, campaign
 * and supply-chain sections and sets up the consumer URL row. Expand and collapse state lives in
 * four boolean flags that the click handler flips after each toggle.
 */
package com.renvorio.android.enterprise.main.auth;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.common.ImgUtil;
import com.renvorio.android.enterprise.databinding.ViewAuthResultBinding;
import com.renvorio.android.enterprise.model.CodeApplicationType;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.ViewUtil;
import com.melletra.mobile.android_api.model.QA.CodeLookupResponse;
import com.melletra.mobile.android_api.model.auth.AuthResult;
import com.melletra.mobile.android_sdk.core.BarcodeData;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the four section toggle views; the scan-again button gets an
 * outside listener through setOnClickScanAgainListener.
 */
public class AuthResultView extends LinearLayout implements View.OnClickListener {

    ViewAuthResultBinding binding;

    /**
     * True means the next toggle click collapses the section and turns its arrow from 180 to 360
     * degrees; the constructor's first click sets each flag to false.
     */
    private boolean productDetailExpand = true;
    private boolean workOrderDetailExpand = true;
    private boolean campaignDetailExpand = true;
    private boolean scmDetailExpand = true;

    private AuthResult authResult = null;
    /**
     * Null until updateUI runs; while it is null the work order, campaign and supply-chain
     * updaters show their empty state.
     */
    private CodeLookupResponse codeInfo = null;
    private LayoutInflater mInflater;
    private Context context;
    Resources resources;

    /**
     * Keys read from each supply-chain map: position is parsed as an integer to order and place
     * entries, while name and value form the displayed text.
     */
    String SCM_KEY_POSITION = "position";
    String SCM_KEY_VALUE = "value";
    String SCM_KEY_NAME = "name";

    public AuthResultView(final Context context, final AuthResult authResultParam, AuthHeader header, final BarcodeData scanResult, boolean letScanServerDecideSupportedCodeType) {
        super(context);
        mInflater = LayoutInflater.from(context);

        // Inflated without a parent and then added as the only child, so binding fields and
        // findViewById on this layout reach the same view tree.
        binding = DataBindingUtil.inflate(mInflater, R.layout.view_auth_result, null, false);
        addView(binding.getRoot());

        this.authResult = authResultParam;
        this.context = context;
        resources = this.context.getResources();

        // The code header (extended id, serial, description and warning) is filled only when the
        // scan result carries a message; otherwise those views keep their layout defaults.
        if (scanResult != null && scanResult.getMessage() != null) {
            if (scanResult != null && scanResult.getMessage() != null) {
                // Prefix and code id go on two lines; the copy button puts only the raw code id on
                // the clipboard, with the prefix string as the clip label.
                binding.codeLayout.extendedId.setText(resources.getString(R.string.extended_id_prefix) + "\n" + scanResult.getMatcherResult().getCodeId());
                binding.codeLayout.copyExtendedId.setOnClickListener(v -> {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(resources.getString(R.string.extended_id_prefix), scanResult.getMatcherResult().getCodeId());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
                });
            }
            
            binding.codeLayout.txtDescription.setTextColor(resources.getColor(header.getColorID()));
            binding.codeLayout.txtDescription.setText(header.getHeaderStr());

            binding.codeLayout.txtSerial.setTextColor(resources.getColor(header.getColorID()));
            // With no serial the line shows the null placeholder and the copy button only shows a
            // toast; otherwise the copy handler copies the serial number held in codeInfo's code.
            if (TextUtils.isEmpty(authResultParam.getSerialNumber())) {
                binding.codeLayout.txtSerial.setText(resources.getString(R.string.prefix_serial_number) + " " + resources.getString(R.string.value_null));
                binding.codeLayout.copySerial.setOnClickListener(v -> Toast.makeText(context, resources.getString(R.string.no_serial_found), Toast.LENGTH_SHORT).show());
            } else {
                binding.codeLayout.txtSerial.setText(resources.getString(R.string.prefix_serial_number) + " " + authResultParam.getSerialNumber());
                binding.codeLayout.copySerial.setOnClickListener(v -> {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(resources.getString(R.string.prefix_serial_number), codeInfo.getCode().getSerial_number());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
                });
            }
            // Only an exactly empty warning string hides the warning line; any other text, even
            // spaces, is shown in the header's warning color. getWarningStr must not return null,
            // since equals is called on it.
            if (header.getWarningStr().equals("")) {
                binding.codeLayout.txtWarning.setVisibility(GONE);
            } else {
                binding.codeLayout.txtWarning.setVisibility(VISIBLE);
                binding.codeLayout.txtWarning.setText(header.getWarningStr());
                binding.codeLayout.txtWarning.setTextColor(resources.getColor(header.getWarningColorId()));
            }
        }
        // Each toggle routes through onClick to animationLayout, which picks the section by view
        // id.
        binding.expandProduct.setOnClickListener(this);
        binding.expandWo.setOnClickListener(this);
        binding.expandCampaign.setOnClickListener(this);
        binding.expandScm.setOnClickListener(this);

        // With all flags starting true, one click per toggle collapses every section: the arrow
        // turns 180 to 360, the detail layout collapses, and the flag becomes false, so the user's
        // first click expands it.
        binding.expandProduct.callOnClick();
        binding.expandWo.callOnClick();
        binding.expandCampaign.callOnClick();
        binding.expandScm.callOnClick();

        // codeInfo is still null here, so only the product section gets real data and the others
        // show their none values.
        updateHeaderInfo(header);
    }

    /**
     * Refreshes all four sections from the current authResult and codeInfo.
     */
    public void updateHeaderInfo(AuthHeader header) {
        // Product
        updateProductionInfo();
        updateWorkOrderInfo();
        updateCampaignInfo();

        updateSCMDataInfo();
    }

    private void updateProductionInfo() {
        TextView txtProductName = (TextView) findViewById(R.id.txt_product_name);
        // The name view gets the prefix plus a fixed suffix first, so it has text even when
        // authResult is null and the method returns early.
        txtProductName.setText(resources.getString(R.string.prefix_product_name) + "2131952321");

        if (authResult == null) {
            return;
        }
        ImageView imgProductionImage = (ImageView) findViewById(R.id.img_production_logo);
        // The product image is preferred and the brand image is used when the product image is
        // empty; when both are empty the image view is left as it is. With no product the name
        // shows none and the image is hidden.
        if (authResult.getProduct() != null) {
            ((TextView) findViewById(R.id.txt_product_name)).setText(authResult.getProduct().getName() );
            String imageProduct = authResult.getProduct().getImage();
            String imageBrand = authResult.getBrand() != null ? authResult.getBrand().getImage() : null;

            if (!TextUtils.isEmpty(imageProduct)) {
                ImgUtil.getImg(getContext(), imageProduct, R.drawable.auth_product_default, R.drawable.auth_product_default, imgProductionImage);
            } else if(!TextUtils.isEmpty(imageBrand)) {
                ImgUtil.getImg(getContext(), imageBrand, R.drawable.auth_product_default, R.drawable.auth_product_default, imgProductionImage);
            }
        } else {
            ((TextView) findViewById(R.id.txt_product_name)).setText(R.string.string_none);
            imgProductionImage.setVisibility(GONE);
        }


        // The brand line is always set; with no brand it shows the none string.
        if (authResult.getBrand() != null) {
            updateTextView(R.id.txt_brand, R.string.lbl_auth_result_brand, authResult.getBrand().getName());
        } else {
            updateTextView(R.id.txt_brand, R.string.lbl_auth_result_brand, context.getString(R.string.string_none));
        }
    }

    /**
     * Stores the lookup response and redraws the sections that depend on it. The consumer URL row
     * is set up only here, and updateConsumerUrlHeader reads both codeInfo and authResult, so both
     * must be non-null.
     */
    public void updateUI(CodeLookupResponse codeInfo) {
        this.codeInfo = codeInfo;
        Logger.d("updateUI to set serial number.");
        Logger.json(this.codeInfo);

        updateWorkOrderInfo();
        updateCampaignInfo();
        updateSCMDataInfo();

        updateConsumerUrlHeader();
    }

    /**
     * Consumer URL resolution: <br>
     * If the campaign's consumer options are enabled and both a consumer URL and an STC mode
     * are configured, the consumer URL of the auth result is used. <br>
     * Otherwise the URL is taken from the product, and if there is none, from the brand.
     */
    public void updateConsumerUrlHeader() {

        // All five conditions must hold; for example, an enabled campaign with a consumer URL but
        // an empty STC mode falls through to the product or brand URL.
        boolean stcEnabled = (codeInfo.getCampaign() != null)
                && (codeInfo.getCampaign().getConsumer_options() != null)
                && (codeInfo.getCampaign().getConsumer_options().is_enabled())
                && !TextUtils.isEmpty(codeInfo.getCampaign().getConsumer_options().getConsumer_url())
                && !TextUtils.isEmpty(codeInfo.getCampaign().getConsumer_options().getStc_mode());

        String configLevel;
        String consumerUrl;

        if (stcEnabled) {
            // The label suffix is the STC mode upper-cased, so mode "static" shows "STATIC"; the
            // link opened is the auth result's consumer URL.
            configLevel = codeInfo.getCampaign().getConsumer_options().getStc_mode().toUpperCase();
            consumerUrl = authResult.getConsumerUrl();
        } else if (authResult.getProduct() != null) {
            configLevel = resources.getString( R.string.header_product);
            consumerUrl = authResult.getProduct().getUrl();
        } else if (authResult.getBrand() != null) {
            configLevel = resources.getString( R.string.header_brand);
            consumerUrl = authResult.getBrand().getUrl();
        } else {
            // With neither product nor brand, the label shows the null placeholder and the link is
            // an empty string.
            configLevel =  resources.getString( R.string.value_null);
            consumerUrl = "";
        }

        // The row is made visible in every branch, the empty-URL one included.
        binding.codeLayout.urlRl.setVisibility(VISIBLE);

        // Copied into an effectively final local so the lambda can capture it; on click the string
        // is parsed as a URI and a view intent is started, and any exception, such as no app
        // handling the link, is caught and dropped with no message to the user.
        final String finalConsumerUrl = consumerUrl;
        binding.codeLayout.openUrl.setOnClickListener((v) -> {
            try {
                Uri uri = Uri.parse(finalConsumerUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
                getContext().startActivity(intent);
            } catch (Exception ignored) {

            }
        });

        binding.codeLayout.consumerUrl.setText(resources.getString( R.string.lbl_auth_result_consumer_url) + " " + configLevel);
    }

    /**
     * Toggle visibility of the work order detail.
     * 
     * @param visibility visibility applied to the work order detail views. 
     */
    void toggleWoSubDetailsVisibility(int visibility) {
        // The placeholder is hidden when details are shown but never shown again here, so a later
        // GONE call leaves neither placeholder nor details visible.
        boolean turnedOn = visibility == View.VISIBLE;
        if (turnedOn) {
            binding.woDummy.setVisibility(View.GONE);
        }

        // txt_sku is not in this set; updateWorkOrderInfo sets its visibility separately.
        binding.txtReference.setVisibility(visibility);
        binding.textRequestedQuantity.setVisibility(visibility);
        binding.txtCodes.setVisibility(visibility);
        binding.txtSubstrate.setVisibility(visibility);
        binding.txtBundleId.setVisibility(visibility);
    }
    
    private void updateWorkOrderInfo() {

        // Reset to visible on each call, because updateTextView only ever hides views and never
        // shows them again.
        findViewById(R.id.txt_workorder_id).setVisibility(View.VISIBLE);

        if (codeInfo != null && codeInfo.getWorkorder() != null) {
            toggleWoSubDetailsVisibility(View.VISIBLE);
    
            updateTextView(R.id.txt_workorder_id, R.string.lbl_auth_result_workorder_id, String.valueOf(codeInfo.getWorkorder().getId()) );
            updateTextView(R.id.txt_reference, R.string.lbl_auth_result_reference, codeInfo.getWorkorder().getReference());

            {
                
                // Checks run in order and the first match wins: hybrid gives 4, static print 1, a
                // missing code layout 3, and anything else 2. For example, a hybrid order with no
                // code layout still gives 4. The number goes to CodeApplicationType.get for the
                // displayed text.
                int type;
                if (codeInfo.getWorkorder().is_hybrid()) {
                    type = 4;
                } else if (codeInfo.getWorkorder().is_static_print()) {
                    type = 1;
                } else if (codeInfo.getWorkorder().getCode_layout() == null) {
                    type = 3;
                } else {
                    type = 2;
                }
                CodeApplicationType codeApplicationType = CodeApplicationType.get(type);
                updateTextView(R.id.txt_codes, R.string.lbl_auth_result_codes, codeApplicationType.getTypeString() );
            }

            // The SKU line is shown only when the product exists, its SKU is non-empty and the
            // lookup reports that the code exists; otherwise it is hidden.
            if ((codeInfo.getProduct() != null)
                        && !TextUtils.isEmpty(codeInfo.getProduct().getSku())
                        && codeInfo.getExists()) {
                updateTextView(R.id.txt_sku, R.string.lbl_auth_result_sku, codeInfo.getProduct().getSku());
                findViewById(R.id.txt_sku).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.txt_sku).setVisibility(View.GONE);
            }



            // Without a substrate name the line is hidden directly instead of being written.
            if ((codeInfo.getWorkorder().getSubstrate() != null) && (codeInfo.getWorkorder().getSubstrate().getName() != null)) {
                updateTextView(R.id.txt_substrate, R.string.lbl_auth_result_substrate, codeInfo.getWorkorder().getSubstrate().getName() );
            } else {
                findViewById(R.id.txt_substrate).setVisibility(View.GONE);
            }

            // Quantity and bundle id pass through String.valueOf, so they are never empty and
            // updateTextView never hides them; getBundle must not return null here.
            updateTextView(R.id.text_requested_quantity, R.string.lbl_auth_result_requested_quantity, String.valueOf(codeInfo.getWorkorder().getQuantity()));

            updateTextView(R.id.txt_bundle_id, R.string.lbl_auth_result_bundle_id, String.valueOf(codeInfo.getBundle().getId()));
            
        } else {
            // With no work order only the id line stays, showing none, and the sub-detail lines
            // are hidden.
            updateTextView(R.id.txt_workorder_id, R.string.lbl_auth_result_workorder_id, context.getString(R.string.string_none));
            toggleWoSubDetailsVisibility(View.GONE);
        }
    }

    /**
     * Toggle visibility of the campaign details.
     */
    void toggleCampaignDetails(int visibility) {
        // As with the work order section, the placeholder is hidden on show and not restored on
        // hide.
        boolean turnedOn = visibility == View.VISIBLE;
        if (turnedOn) {
            binding.campaignDummy.setVisibility(View.GONE);
        }

        {
            binding.txtCampaignName.setVisibility(visibility);
        }
    }

    private void updateCampaignInfo() {
        // Resets the id to none and hides the name first, so a response without a campaign clears
        // earlier campaign values; a present campaign then overwrites both.
        updateTextView(R.id.txt_campaign_id, R.string.lbl_auth_result_campaign_id, context.getString(R.string.string_none));
        toggleCampaignDetails(View.GONE);
        
        if (codeInfo != null && codeInfo.getCampaign() != null) {
            toggleCampaignDetails(View.VISIBLE);

            updateTextView(R.id.txt_campaign_id, R.string.lbl_auth_result_campaign_id, String.valueOf(codeInfo.getCampaign().getId()));
            updateTextView(R.id.txt_campaign_name, R.string.lbl_auth_result_campaign_name, codeInfo.getCampaign().getName());
        }
    }

    private void updateSCMDataInfo() {       
        
        // by default assume s/c tracking is off
        // if there is scm data it will be updated later
        updateTextView(R.id.txt_scm_tracking, R.string.lbl_auth_result_scm_tracking, context.getString(R.string.string_none));
        // With no lookup response the tracking line stays at none and the supply-chain lines keep
        // their current state.
        if (codeInfo == null)
            return;

        //to check if campaign is present or not
        updateCampaignCodeInfo(codeInfo.getCampaign());
        // Runs after the campaign check, so non-empty supply-chain data sets tracking to on last.
        // It also shows the first two lines again even when a disabled campaign has just hidden
        // them.
        updateScmCodeInfo(codeInfo.getScmData());
    }

    private void updateScmCodeInfo(List<Map<String, String>> scm_data) {
        // Expects a non-null list. An empty list hides both fixed lines and shows the placeholder,
        // and tracking keeps whatever the campaign check set.
        if (scm_data.size() <= 0) {
            binding.txtScm1st.setVisibility(View.GONE);
            binding.txtScm2nd.setVisibility(View.GONE);
            binding.scmDummy.setVisibility(View.VISIBLE);
        } else {
            // Sorts the caller's list in place by numeric position; a missing or non-numeric
            // position makes Integer.valueOf throw NumberFormatException.
            Collections.sort(scm_data, (scmItemOne, scmItemTwo) -> {
                Integer order_one = Integer.valueOf(scmItemOne.get(SCM_KEY_POSITION));
                Integer order_two = Integer.valueOf( scmItemTwo.get(SCM_KEY_POSITION));

                return order_one.compareTo(order_two);
            });

            // After sorting, positions 0 and 1 fill the two fixed lines. Any other position,
            // negative or above 1, inflates an extra line that is appended to ll_scm_detail, so
            // each later call appends more lines.
            for (Map<String, String> scm_item: scm_data) {
                int pos = Integer.valueOf(scm_item.get(SCM_KEY_POSITION));
                switch (pos) {
                    case 0:
                        TextView txt_scm_1st = (TextView) findViewById(R.id.txt_scm_1st);
                        // The text is name, colon, value, with each literal backslash-n pair of
                        // characters turned into a newline before HTML parsing.
                        txt_scm_1st.setText(Html.fromHtml((scm_item.get(SCM_KEY_NAME) + ": " + scm_item.get(SCM_KEY_VALUE)).replaceAll("\\\\n", "\n")));
                        binding.txtScm1st.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        TextView txt_scm_2nd = (TextView) findViewById(R.id.txt_scm_2nd);
                        txt_scm_2nd.setText(Html.fromHtml((scm_item.get(SCM_KEY_NAME) + ": " + scm_item.get(SCM_KEY_VALUE)).replaceAll("\\\\n", "\n")));
                        binding.txtScm2nd.setVisibility(View.VISIBLE);
                        // Only the second fixed line hides the placeholder; a lone position 0
                        // leaves it visible.
                        binding.scmDummy.setVisibility(View.GONE);
                        break;
                    default:
                        TextView txt_addition = (TextView) mInflater.inflate(R.layout.scm_data_view, null);
                        updateTextView(txt_addition, Html.fromHtml((scm_item.get(SCM_KEY_NAME) + ": " + scm_item.get(SCM_KEY_VALUE)).replaceAll("\\\\n", "\n")));
                        LinearLayout ll_scm = (LinearLayout)findViewById(R.id.ll_scm_detail);
                        ll_scm.addView(txt_addition);

                        // The first extra line added while the placeholder is still visible hides
                        // it, clicks the toggle once, and then replaces the toggle listener with
                        // one that only turns the arrow and flips scmDetailExpand. For example,
                        // with positions 0 and 5 this runs at 5; with positions 1 and 5, position
                        // 1 has already hidden the placeholder, so it is skipped.
                        if (binding.scmDummy.getVisibility() == View.VISIBLE) {
                            binding.scmDummy.setVisibility(View.GONE);

                            binding.expandScm.callOnClick();
                            binding.expandScm.setOnClickListener((view) -> {
                                animateExpansion(binding.expandScm, scmDetailExpand);
                                scmDetailExpand =  !scmDetailExpand;
                            });
                        }
                        break;
                }
            }

            // Any non-empty list ends with tracking shown as on.
            updateTextView(R.id.txt_scm_tracking, R.string.lbl_auth_result_scm_tracking, getContext().getString(R.string.scm_option_on));
        }
    }

    private void updateCampaignCodeInfo(CodeLookupResponse.Campaign campaign) {
        // With consumer options enabled, tracking shows on in black. Otherwise both fixed lines
        // are hidden, the placeholder is shown, and tracking shows off in dark gray. A null
        // campaign changes nothing.
        if (campaign == null)
            return;
        // Is tracking disabled for this campaign?
        if (campaign.getConsumer_options() != null && Boolean.TRUE.equals(campaign.getConsumer_options().is_enabled())) {
            updateTextView(R.id.txt_scm_tracking, R.string.lbl_auth_result_scm_tracking, getContext().getString(R.string.scm_option_on));
            ((TextView) findViewById(R.id.txt_scm_tracking)).setTextColor(getResources().getColor(R.color.black));
        } else {
            findViewById(R.id.txt_scm_1st).setVisibility(View.GONE);
            findViewById(R.id.txt_scm_2nd).setVisibility(View.GONE);
            binding.scmDummy.setVisibility(View.VISIBLE);

            //we knew there is campaign option so we still set up scm tracking value
            updateTextView(R.id.txt_scm_tracking, R.string.lbl_auth_result_scm_tracking, getContext().getString(R.string.scm_option_off));
            ((TextView) findViewById(R.id.txt_scm_tracking)).setTextColor(getResources().getColor(R.color.dark_gray));
        }
    }

    public void setOnClickScanAgainListener(View.OnClickListener listener) {
        // Sets the caller's listener on the scan-again button, replacing any earlier one.
        binding.btnScanAgain.setOnClickListener(listener);
    }

    private String upperFistLetter(String str){
		// Trims, then upper-cases only the first character, so " abc" gives "Abc"; the string
		// needs at least one non-space character, since substring(0,1) throws on an empty string.
		str = str.trim();
		String first = str.substring(0,1);
		String after = str.substring(1);
		first = first.toUpperCase();
		return first + after;
	}

    private void updateTextView(int stringId, Object value) {
        // The first parameter is a view id; null values give empty text.
        String str = (value != null) ? value.toString() : "";
        TextView textView = ((TextView)binding.getRoot().findViewById(stringId));
        textView.setText(str);
    }

    private void updateTextView(int stringId, int resourceLabelId, String valueToAppend) {
        // Writes the label, a space, then the value; a null value gives the label and a trailing
        // space. An empty value hides the line, and nothing here shows it again.
        String str = (valueToAppend != null) ? valueToAppend.toString() : "";
        TextView textView = ((TextView)binding.getRoot().findViewById(stringId));
        textView.setText(getContext().getString(resourceLabelId) + " " + str);

        if (TextUtils.isEmpty(valueToAppend)) {
            binding.getRoot().findViewById(stringId).setVisibility(GONE);
        }
    }

    private void updateTextView(TextView textView, Object value) {
        // Same null-to-empty rule for a view already in hand; the supply-chain code uses it for
        // inflated extra lines.
        String str = (value != null) ? value.toString() : "";
        textView.setText(str);
    }

    @Override
    public void onClick(View view) {
        animationLayout(view);
    }

    private void animationLayout(View view) {
        // Each case turns the arrow, collapses the section when the flag is true or expands it
        // when false, and then flips the flag, so the flag always tells what the next click will
        // do.
        switch (view.getId()) {
            case R.id.expand_wo: {
                animateExpansion(binding.expandWo, workOrderDetailExpand);
                expandOrCollapseLayout(workOrderDetailExpand,  findViewById(R.id.ll_workorder_detail));
                workOrderDetailExpand = !workOrderDetailExpand;
                break;
            }
            case R.id.expand_product: {
                animateExpansion(binding.expandProduct, productDetailExpand );
                expandOrCollapseLayout(productDetailExpand , findViewById(R.id.ll_product_detail));
                productDetailExpand = !productDetailExpand;
                break;
            }
            case R.id.expand_campaign: {
                animateExpansion(binding.expandCampaign, campaignDetailExpand );
                expandOrCollapseLayout(campaignDetailExpand , findViewById(R.id.ll_campaign_detail));
                campaignDetailExpand = !campaignDetailExpand;
                break;
            }
            case R.id.expand_scm: {
                animateExpansion(binding.expandScm, scmDetailExpand );
                expandOrCollapseLayout(scmDetailExpand , findViewById(R.id.ll_scm_detail));
                scmDetailExpand = !scmDetailExpand;
                break;
            }
        }
    }

    private void expandOrCollapseLayout(boolean collapse, View target) {
        // A true argument collapses the target through ViewUtil and false expands it.
        if (!collapse) {
            ViewUtil.expand(target);
        } else {
            ViewUtil.collapse(target);
        }
    }

    void animateExpansion(View v, Boolean isExpand) {
        // A true isExpand animates the arrow from 180 to 360 degrees and false from 0 to 180, over
        // 300 ms; the modulo leaves 0 and 180 as they are. isExpand is unboxed, so it must not be
        // null.
        int angleRotate = 360;

        if (!isExpand) {
            angleRotate = 0;
        } else {
            angleRotate = 180;
        }
        angleRotate %= 360;

        ObjectAnimator animation = ObjectAnimator.ofFloat(v, "rotation", angleRotate, (angleRotate + 180));
        animation.setDuration(300);
        animation.start();

        angleRotate += 180;
    }

}
