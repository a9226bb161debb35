/*
 * Builds a non-cancelable loading dialog that shows a spinning image and a message. The static
 * getDialog methods return a plain Dialog, not an instance of this class, and the caller must show
 * and dismiss it.
 */
package com.renvorio.android.enterprise.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvorio.android.enterprise.R;

/**
 * @Title: MelletraLoadingDialog
 * @Description: Customized loading dialog
 */
public class MelletraLoadingDialog extends ProgressDialog {


    private MelletraLoadingDialog(Context context) {
        super(context);
    }

    public static Dialog getDialog(Context context, String action) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.layout_loadingdialog, null);
        // The dialog's content is this inner view from the inflated layout, sized to fill the
        // window.
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.loading_img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        // Load the rotation animation
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        // run the animation
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(action);// display action naming
        // The rotation starts on the image before this dialog exists, so it is already running
        // when the caller shows the dialog.
        Dialog loadingDialog = new Dialog(context, R.style.mydialog);// create dialog class
        loadingDialog.setCancelable(false);// not cancelable with the back button
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// set layout
        return loadingDialog;
    }


    /**
     * Resolves the string resource through the context and delegates to the text version.
     */
    public static Dialog getDialog(Context context, int resId){
        return getDialog(context, context.getString(resId));
    }

}
