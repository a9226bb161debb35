/*
 * Lists work orders in a RecyclerView and picks a row layout by view type: the proofsheet and
 * sample types use the proofsheet holder, while production and any other type use the production
 * holder. onBindViewHolder passes each WorkOrder to the holder that matches its type. The
 * production holder fills the reference, client, quantity, remarks and a relative due date, then
 * dims rows whose state is not ReadyToPrint. Colours are resolved once in the constructor and
 * shared by all holders. A row tap reaches OnItemClickListener with the adapter position, and
 * updateList swaps in a new list and redraws every row.
 */
package com.renvorio.android.enterprise.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.defs.OrderStatus;
import com.renvorio.android.enterprise.model.CodeApplicationType;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.renvorio.android.enterprise.util.FontContent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class WorkOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type codes are returned by getItemViewType and read in onCreateViewHolder and
     * onBindViewHolder to choose the holder class.
     */
    private static final int VIEW_PROOFSHEET = 0;
    private static final int VIEW_SAMPLE = 1;
    private static final int VIEW_PRODUCTION = 2;
    private List<WorkOrder> workOrders;
    private OnItemClickListener listener;
    private FontContent fontContent = FontContent.getInstance();
    /**
     * Colours are read from the application resources once, so each bind only applies stored ints.
     */
    private int darkGrayColor;
    private int blackColor;
    private int transparentColor;
    private int white_fifty;

    public WorkOrderAdapter(Context context, List<WorkOrder> workOrders, OnItemClickListener listener) {
        this.workOrders = workOrders;
        this.listener = listener;
        darkGrayColor = MainApplication.getAppContext().getResources().getColor(R.color.dark_gray);
        blackColor = MainApplication.getAppContext().getResources().getColor(R.color.black);
        transparentColor = MainApplication.getAppContext().getResources().getColor(R.color.transparent);
        white_fifty = MainApplication.getAppContext().getResources().getColor(R.color.pure_white_80percent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_PROOFSHEET:
                return new ProofsheetItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_proofsheet, parent, false));
            case VIEW_SAMPLE:
                return new ProofsheetItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_proofsheet, parent, false));
            case VIEW_PRODUCTION:
                return new ProductionItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_wo_item, parent, false));
            // An unknown view type falls back to the production row.
            default:
                return new ProductionItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_wo_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type checked here must match the one used to create the holder, or the cast fails.
        if (getItemViewType(position) == VIEW_PRODUCTION) {
            ((ProductionItemViewHolder) holder).onBindViewHolder(workOrders.get(position));
        }
        if (getItemViewType(position) == VIEW_PROOFSHEET) {
            ((ProofsheetItemViewHolder) holder).onBindViewHolder(workOrders.get(position), R.string.work_order_type_proofsheet);
        }
        if (getItemViewType(position) == VIEW_SAMPLE) {
            ((ProofsheetItemViewHolder) holder).onBindViewHolder(workOrders.get(position), R.string.work_order_type_sample);
        }
    }

    @Override
    public int getItemCount() {
        return workOrders.size();
    }

    /**
     * Replaces the list reference and rebinds every row; no per-item change notifications are
     * sent.
     */
    public void updateList(List<WorkOrder> workOrders) {
        this.workOrders = workOrders;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports VIEW_PRODUCTION, so each row is created and bound as a production
        // row.
        return VIEW_PRODUCTION;
    }

    class ProofsheetItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.printer_name)
        TextView printer_name;
        @BindView(R.id.ticket_type)
        TextView ticket_type;
        @BindView(R.id.print_image)
        ImageView print_image;

        public ProofsheetItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onBindViewHolder(WorkOrder workOrder, int type) {
            itemView.setOnClickListener(this);
            // Rows whose order state differs from ReadyToPrint are drawn with dark gray text, a
            // gray icon and a gray border; ready rows use black.
            boolean isReadyToPrint = workOrder.getOrderState() == OrderStatus.ReadyToPrint.getState();
            printer_name.setText(workOrder.getPrinterName());
            printer_name.setTypeface(fontContent.getRobotoLight());
            // type is a string resource id, either the proofsheet label or the sample label,
            // chosen by onBindViewHolder.
            ticket_type.setText(type);
            ticket_type.setTypeface(fontContent.getRobotoLight());

            if (!isReadyToPrint) {
                printer_name.setTextColor(darkGrayColor);
                ticket_type.setTextColor(darkGrayColor);
                print_image.setImageResource(R.drawable.workorder_print_gray);
                ticket_type.setBackgroundResource(R.drawable.shape_sample_gray_border);
            } else {
                printer_name.setTextColor(blackColor);
                ticket_type.setTextColor(blackColor);
                print_image.setImageResource(R.drawable.workorder_print);
                ticket_type.setBackgroundResource(R.drawable.shape_sample_border);
            }
        }

        @Override
        public void onClick(View v) {
        }
    }

    class ProductionItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.wo_id_ref)
        TextView wo_id_ref;

        @BindView(R.id.client_name)
        TextView client_name;

        @BindView(R.id.due_date_value)
        TextView due_date_value;

        @BindView(R.id.remarks)
        TextView remarks;

        @BindView(R.id.prod_qty_value)
        TextView prod_qty;

        @BindView(R.id.parent)
        LinearLayout container;

        @BindView(R.id.remarks_ll)
        LinearLayout remarks_ll;

        @BindView(R.id.opaque_layer)
        ImageView opaque_layer;

        @BindView(R.id.wo_label)
        TextView wo_label;

        /**
         * Each holder owns its own formatter, which both parses the stored due date and formats
         * dates beyond tomorrow. SimpleDateFormat keeps mutable state, and this instance is never
         * shared between holders.
         */
        private SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

        public ProductionItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public String getRelativeDateTimeString(Calendar calendar) {
            // A null calendar gives null, which clears the TextView when passed to setText.
            if (calendar == null) {
                return null;
            }
            String dateTimeString;
            DateTime selectedDateTime;
            selectedDateTime = new DateTime(calendar.getTimeInMillis());
            // Both ends are cut to midnight so only calendar days count. A due date tomorrow at
            // 09:00, checked today at 23:00, gives 1 and shows Tomorrow. Yesterday gives -1 and,
            // like any value other than 0 or 1, shows the formatted date.
            int days = Days.daysBetween(new DateTime().withTimeAtStartOfDay(), selectedDateTime.withTimeAtStartOfDay()).getDays();
            switch (days) {
                case 0:
                    dateTimeString = "Today";
                    break;

                case 1:
                    dateTimeString = "Tomorrow";
                    break;

                default:
                    dateTimeString = DATE_FORMAT.format(calendar.getTime());
                    break;
            }
            return dateTimeString;
        }

        public void onBindViewHolder(WorkOrder workOrder) {

            itemView.setOnClickListener(this);

            boolean isReadyToPrint = false;
            if(workOrder.getOrderState() == OrderStatus.ReadyToPrint.getState()){
                isReadyToPrint = true;
            }
            // The label first depends on the code application type: HYBRID shows the hybrid text,
            // and the other listed types hide the label.
            CodeApplicationType codeApplicationType = CodeApplicationType.get(workOrder.getCodeApplication());
            switch (codeApplicationType){
                case HYBRID :
                    wo_label.setVisibility(View.VISIBLE);
                    wo_label.setText(R.string.wo_type_hybrid);
                    break;
                case STATIC:
                case SERIALIZED:
                case NO_AUTH:
                    wo_label.setVisibility(View.GONE);
                    break;
            }
            // This runs after the type switch, so an order that is not ready always shows the
            // completed label, replacing a hidden or hybrid label, and gets the translucent white
            // overlay. Ready rows get a transparent overlay.
            if(!isReadyToPrint) {
                wo_label.setVisibility(View.VISIBLE);
                wo_label.setText(R.string.wo_completed);
                opaque_layer.setBackgroundColor(white_fifty);
            } else {
                opaque_layer.setBackgroundColor(transparentColor);
            }
            client_name.setText(workOrder.getClientName());
            String id = itemView.getResources().getString(R.string.prefix_id);
            // Joins the id prefix, a space, the work order id, a dash and the reference number;
            // with id 123 and reference A7 the text ends in 123 - A7.
            wo_id_ref.setText(id + " " + workOrder.getWorkOrderId() + " - " + workOrder.getReferenceNumber() );
            // Concatenating with an empty string turns the quantity into text; passing the int
            // directly would make setText treat it as a resource id.
            prod_qty.setText(workOrder.getRequestedQuantity() + "");
            // getRemarks must not be null. An empty string hides the remarks block and clears its
            // text.
            remarks_ll.setVisibility(workOrder.getRemarks().isEmpty() ? View.GONE : View.VISIBLE);
            remarks.setText(workOrder.getRemarks().isEmpty() ? null : workOrder.getRemarks());


            // The due date is cleared first because holders are reused. If the date is empty or
            // fails to parse, the row shows no due date rather than the previous row's.
            due_date_value.setText(null);
            if (!workOrder.getExpectedDueDate().isEmpty()) {
                try {
                    // The stored date must match yyyy-MM-dd; the parsed day is then shown as
                    // Today, Tomorrow or in the same pattern.
                    Date date1 = DATE_FORMAT.parse(workOrder.getExpectedDueDate());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date1);

                    due_date_value.setText(getRelativeDateTimeString(calendar));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onClick(View view) {
            // The position is read at click time. It can be NO_POSITION while the row is being
            // removed or laid out, and then the tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(view, position, workOrders.get(position));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, WorkOrder workOrder);
    }

}
