package com.renvorio.android.enterprise.main.calibration;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvorio.android.enterprise.model.GridItem;

import java.util.List;

/** The cells of a calibration proofsheet's grid: each shows its title, a scanned cell on a green ground. */
public class CalibrationStatusAdapter extends RecyclerView.Adapter<CalibrationStatusAdapter.CellViewHolder> {

    private final Context context;
    private final List<GridItem> items;

    public CalibrationStatusAdapter(Context context, List<GridItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CellViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        GridItem item = items.get(position);
        holder.cell.setText(item.getTitle());
        holder.cell.setTextColor(item.isScanned() ? Color.WHITE : Color.BLACK);
        holder.cell.setBackgroundColor(item.isScanned() ? Color.rgb(0x2e, 0x7d, 0x32) : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class CellViewHolder extends RecyclerView.ViewHolder {
        final TextView cell;

        CellViewHolder(TextView cell) {
            super(cell);
            this.cell = cell;
        }
    }
}
