/*
 * Builds one row for a production step: a numbered label, a description taken from the
 * production_state string array, and a circle whose background the caller chooses. An empty step
 * number shows a done icon and the fourth description instead. The circle background can be
 * replaced later through updateBackgroundResource.
 */
package com.renvorio.android.enterprise.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.util.FontContent;

public class ProductionStateView extends LinearLayout {

    private View circle01;
    private TextView stateValue;
    private TextView valueStateDescription;

    public ProductionStateView(Context context, String stateNumber, int circleSelector) {
        super(context, null);
        // With a null root, the layout-root attributes from the XML are not applied; addView below
        // attaches the inflated view with this layout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_production_state, null);

        final String[] stateArray = context.getResources().getStringArray(R.array.production_state);

        circle01 = view.findViewById(R.id.circle_01);
        stateValue = view.findViewById(R.id.value_state);
        valueStateDescription = view.findViewById(R.id.value_state_description);

        valueStateDescription.setTypeface(FontContent.getInstance().getRobotoRegular());
        stateValue.setTypeface(FontContent.getInstance().getRobotoRegular());

        if (TextUtils.isEmpty(stateNumber)) {
            stateValue.setBackgroundResource(R.drawable.ic_done_white_48dp);
            // Index 3 is the fourth entry, so the string array needs at least four items.
            valueStateDescription.setText(stateArray[3]);
        } else {
            stateValue.setText(stateNumber);
            // Step numbers are 1-based: "2" selects stateArray[1]. A non-numeric string throws
            // NumberFormatException, and a number past the array length throws
            // ArrayIndexOutOfBoundsException.
            valueStateDescription.setText(stateArray[Integer.parseInt(stateNumber) - 1]);
        }

        circle01.setBackgroundResource(circleSelector);

        addView(view);

    }

    public void updateBackgroundResource(int resId) {
        circle01.setBackgroundResource(resId);
    }
}
