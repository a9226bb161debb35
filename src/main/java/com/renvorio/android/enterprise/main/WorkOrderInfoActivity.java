/*
 * Displays a read-only detail screen for one work order passed in through the launching intent.
 * onCreate removes the title, inflates the data-bound layout, reads the order from the "workorder"
 * extra and then calls init. init styles each label and value view with the shared font set and
 * copies the order's fields into them. The actual printed date row is filled in only for completed
 * orders, after converting the stored UTC completion timestamp. Tapping the back layout closes the
 * screen, and each opening reports a "workorders_info" screen view to analytics.
 */
package com.renvorio.android.enterprise.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.base.BaseActivity;
import com.renvorio.android.enterprise.databinding.ActivityWorkorderinfoBinding;
import com.renvorio.android.enterprise.defs.OrderStatus;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.renvorio.android.enterprise.util.AnalyticsHelper;
import com.renvorio.android.enterprise.util.CommonUi;
import com.renvorio.android.enterprise.util.DateConverterUtil;
import com.renvorio.android.enterprise.util.FontContent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class WorkOrderInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once in onCreate from the intent extra and read by init.
     */
    private WorkOrder workOrder;
    private static final String TAG = WorkOrderInfoActivity.class.getSimpleName();
    ActivityWorkorderinfoBinding binding;
    private FontContent fontContent = FontContent.getInstance();
    private CommonUi commonUi = new CommonUi(this);
    private View backLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonUi.setNoTitle();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_workorderinfo);

        // The cast and init both assume the caller put a serialized WorkOrder under the
        // "workorder" key; init dereferences it without a null check, so it must run after this
        // assignment.
        workOrder = (WorkOrder) getIntent().getSerializableExtra("workorder");
        init();
        AnalyticsHelper.reportScreenView(this, "workorders_info");
    }

    /**
     * Fills the bound layout from workOrder, so it depends on both binding and workOrder having
     * been set in onCreate; labels get the medium Roboto face and values the light one.
     */
    private void init() {

        backLayout = findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);

        binding.workOrderDetailHeader.pageTitle.setTypeface(fontContent.getRobotoRegular());
        binding.workOrderDetailHeader.pageTitle.setText(getString(R.string.title_work_order_details));


        binding.referenceLabel.setTypeface(fontContent.getRobotoMedium());
        binding.referenceName.setTypeface(fontContent.getRobotoLight());
        binding.referenceName.setText(workOrder.getReferenceNumber());

        binding.externalLabel.setTypeface(fontContent.getRobotoMedium());
        binding.externalId.setTypeface(fontContent.getRobotoLight());
        // TextUtils.isEmpty is true for both null and an empty string, so either case shows the
        // value_null string resource instead of a blank field.
        if(TextUtils.isEmpty(workOrder.getExternalID())){
            binding.externalId.setText(R.string.value_null);
        }else {
            binding.externalId.setText(workOrder.getExternalID());
        }


        binding.clientLabel.setTypeface(fontContent.getRobotoMedium());
        binding.clientName.setTypeface(fontContent.getRobotoLight());

        binding.brandLabel.setTypeface(fontContent.getRobotoMedium());
        binding.brandName.setTypeface(fontContent.getRobotoLight());

        binding.productLabel.setTypeface(fontContent.getRobotoMedium());
        binding.productName.setTypeface(fontContent.getRobotoLight());

        binding.printingLineLabel.setTypeface(fontContent.getRobotoMedium());


        binding.locationLabel.setTypeface(fontContent.getRobotoMedium());


        binding.resolutionLabel.setTypeface(fontContent.getRobotoMedium());

        binding.brandName.setText(workOrder.getBrandName());
        binding.clientName.setText(workOrder.getClientName());
        binding.productName.setText(workOrder.getProductName());
        binding.printingLineName.setTypeface(fontContent.getRobotoLight());
        binding.printingLineName.setText(workOrder.getPrinterName());

        binding.locationName.setTypeface(fontContent.getRobotoLight());
        binding.locationName.setText(workOrder.getLocation());

        binding.resolutionName.setTypeface(fontContent.getRobotoLight());
        binding.resolutionName.setText(workOrder.getResolution());

        binding.codeApplicationLabel.setTypeface(fontContent.getRobotoMedium());

        binding.requestedQtyLabel.setTypeface(fontContent.getRobotoMedium());
        binding.requestedQtyName.setTypeface(fontContent.getRobotoLight());
        // toString is called directly on the requested quantity, so the order must carry a
        // non-null value here.
        binding.requestedQtyName.setText(workOrder.getRequestedQuantity().toString());

        binding.substrateLabel.setTypeface(fontContent.getRobotoMedium());
        binding.substrateName.setTypeface(fontContent.getRobotoLight());
        binding.substrateName.setText(workOrder.getSubstrateName());

        binding.codeApplicationLabel.setTypeface(fontContent.getRobotoMedium());

        binding.codeApplicationName.setTypeface(fontContent.getRobotoLight());
        binding.codeApplicationName.setText(workOrder.getCodeApplication());


        binding.expectedDueDateLabel.setTypeface(fontContent.getRobotoMedium());
        binding.expectedDueDateName.setTypeface(fontContent.getRobotoLight());
        binding.expectedDueDateName.setText(workOrder.getExpectedDueDate());

        binding.remarksLabel.setTypeface(fontContent.getRobotoMedium());
        binding.remarksName.setTypeface(fontContent.getRobotoLight());
        binding.remarksName.setText(workOrder.getRemarks());

        binding.statusLabel.setTypeface(fontContent.getRobotoMedium());
        OrderStatus[] statuss = OrderStatus.values();
        binding.statusName.setTypeface(fontContent.getRobotoLight());
        // Order states are treated as 1-based positions in OrderStatus.values(): a state of 1
        // selects values()[0], a state of 2 selects values()[1], so the state must lie between 1
        // and the number of constants.
        binding.statusName.setText(statuss[workOrder.getOrderState()-1].getName());

        binding.codeActivationValue.setTypeface(fontContent.getRobotoMedium());
        binding.codeActivationValue.setTypeface(fontContent.getRobotoLight());
        binding.codeActivationValue.setText(String.valueOf(workOrder.getActivate_on_complete()));

        // Only completed orders show the printed date label; for every other state the label and
        // value keep the visibility set in the layout.
        if(workOrder.getOrderState() == OrderStatus.Completed.getState()){

            binding.actualPrintedDateLabel.setTypeface(fontContent.getRobotoMedium());
            binding.actualPrintedDateLabel.setVisibility(View.VISIBLE);
            binding.actualPrintedDateValue.setTypeface(fontContent.getRobotoLight());
            if(workOrder.getCompletionDate() != null){
                // The completion date is text made of year-month-day, a literal T,
                // hours:minutes:seconds.milliseconds and a literal Z; because Z is quoted rather
                // than parsed as a zone, the zone is set to UTC explicitly so the instant is read
                // correctly before DateConverterUtil formats it.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    String dateString = DateConverterUtil.convertDate(sdf.parse(workOrder.getCompletionDate()));
                    binding.actualPrintedDateValue.setText(dateString);
                    binding.actualPrintedDateValue.setVisibility(View.VISIBLE);
                } catch (ParseException e) {
                    e.printStackTrace();
                    Log.d("EXCEPTION", e.getLocalizedMessage() + ":"+ e.getMessage());
                }
            }
        }
        binding.ticketType.setText("");
    }

    @Override
    public void onClick(View view) {
        // Only backLayout is registered with this listener in init, so any other view reaching
        // here is ignored.
        if (view == backLayout) {
            finish();
        }
    }
}
