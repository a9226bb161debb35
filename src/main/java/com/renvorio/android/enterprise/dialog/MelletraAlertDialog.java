/*
 * A two-button alert dialog assembled through MyBuilder. The builder fills a Params object and
 * create passes it to the private constructor, which inflates the layout and binds the texts and
 * click handlers. show displays the dialog and then narrows it to four fifths of the screen width.
 * The dialog and builder share one Params instance, and the click handlers read their listeners
 * from it at click time. An optional DialogExtraListener is told when the dialog starts and stops,
 * so outside code can track which dialogs are open.
 */
package com.renvorio.android.enterprise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;

public class MelletraAlertDialog extends Dialog {

    public static final String TAG  = "MelletraAlertDialog";

    /**
     * The dialog tag.
     */
    private String dialogTag = "";

    /**
     * Self reference used by the click handlers to dismiss this dialog.
     */
    private MelletraAlertDialog alertDialog;

    public String getDialogTag() {
        return dialogTag;
    }

    public void setDialogTag(String dialogTag) {
        this.dialogTag = dialogTag;
    }

    private MelletraAlertDialog(Context context) {
        super(context);
    }

    private Params params;
    private Context context;

    private MelletraAlertDialog(Context context, Params params) {
        super(context, R.style.mydialog);
        // Replaces the empty default with the tag from params; it is null when the builder never
        // set one.
        this.dialogTag = params.tag;
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.params = params;
        alertDialog = this;
        // Back presses and outside touches cannot close the dialog, so closing relies on the
        // buttons or an explicit dismiss call.
        setCancelable(false);
        View viewDialog = View.inflate(context, R.layout.layout_alertdialog, null);
        initElements(viewDialog);
        setContentView(viewDialog);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (params.extraListener != null) {//when dialog shows up, call back to the outside, so it can keep track of if the dialog has shown
            params.extraListener.onDialogShow();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (params.extraListener != null) {//when dialog dismisses, call back to the outside, so it can remove the record of dialog from its keeper
            params.extraListener.onDialogDismiss();
        }
    }

    private void initElements(View insideView) {
        TextView mainMessage = (TextView) insideView.findViewById(R.id.alertdialog2_main_message);
        TextView subMessage = (TextView) insideView.findViewById(R.id.alertdialog2_sub_message);
        TextView leftButton = (TextView) insideView.findViewById(R.id.alertdialog2_left_button);
        TextView rightButton = (TextView) insideView.findViewById(R.id.alertdialog2_right_button);


        // An empty title leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(params.title)) {
            mainMessage.setText(params.title);
        }

        // Shows the sub-message only when it differs from the title after trimming and ignoring
        // case. A title of "Error" with a sub-message of " error " leaves the sub-message view as
        // the layout defines it. The builder setters replace empty input with the same error
        // string, so setting both to empty text hides the sub-message.
        if (params.title != null && params.subMessage != null && !params.title.trim().equalsIgnoreCase(params.subMessage.trim()) && !TextUtils.isEmpty(params.subMessage)) {
            subMessage.setText(params.subMessage);
        }

        if (!TextUtils.isEmpty(params.leftButtonTxt)) {
            // Button labels are upper-cased using the default locale.
            leftButton.setText(params.leftButtonTxt.toUpperCase());
        }

        if (!TextUtils.isEmpty(params.rightButtonTxt)) {
            rightButton.setText(params.rightButtonTxt.toUpperCase());
        }

        if (params.leftButtonOnClickListener != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the listener from the shared params at click time, then dismisses the
                    // dialog. If the listener throws, dismiss is not reached.
                    params.leftButtonOnClickListener.onClick(v);
                    alertDialog.dismiss();
                }
            });
        } else {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }


        if (params.rightButtonOnClickListener != null) {
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    params.rightButtonOnClickListener.onClick(v);
                    alertDialog.dismiss();
                }
            });
        } else {
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }

    }

    public static class MyBuilder {
        private final String DialogTAG = "DefaultTAG";
        private Params params;
        private Context context;


        public MyBuilder(Context context) {
            params = new Params();
            this.context = context;
        }

        /**
         * Uses the given Params instance directly, so later setter calls change that same object.
         */
        public MyBuilder(Context context, Params params) {
            this.params = params;
            this.context = context;
        }

        public Params getP() {
            return params;
        }

        public void setP(Params p) {
            this.params = p;
        }

        /**
         * A null or empty title is replaced with the generic error message string.
         */
        public MyBuilder setTitle(String title) {
            if (TextUtils.isEmpty(title)) {
                params.title = context.getResources().getString(R.string.feedback_type_message_error);
            }else {
                params.title = title;
            }
            return this;
        }

        public MyBuilder setSubMessage(String subMessage) {
            if (TextUtils.isEmpty(subMessage)) {
                params.subMessage = context.getResources().getString(R.string.feedback_type_message_error);
            }else {
                params.subMessage = subMessage;
            }
            return this;
        }

        /**
         * Stores the button text as given; null or empty keeps the layout's default label.
         */
        public MyBuilder setLeftButtonTxt(String leftButtonTxt) {
            params.leftButtonTxt = leftButtonTxt;
            return this;
        }

        public MyBuilder setRightButtonTxt(String rightButtonTxt) {
            params.rightButtonTxt = rightButtonTxt;
            return this;
        }

        public MyBuilder setLeftButtonOnClickListener(View.OnClickListener leftButtonOnClickListener) {
            params.leftButtonOnClickListener = leftButtonOnClickListener;
            return this;
        }

        public MyBuilder setRightButtonOnClickListener(View.OnClickListener rightButtonOnClickListener) {
            params.rightButtonOnClickListener = rightButtonOnClickListener;
            return this;
        }

        /**
         * Each call builds a new dialog from the current params, and the texts are fixed at
         * construction.
         */
        public MelletraAlertDialog create() {
            MelletraAlertDialog dialog = new MelletraAlertDialog(context, params);
            return dialog;
        }

        public MelletraAlertDialog show() {
            MelletraAlertDialog dialog = create();
            dialog.show();
            WindowManager.LayoutParams parms = dialog.getWindow().getAttributes();
            // Sets the width after show, using the application context's display width with the
            // division done first. A width of 1080 gives 216 times 4, which is 864, and 1079 gives
            // 860.
            parms.width = MelletraSystemUtils.getDefautDisplayWidth(MainApplication.appContext) / 5 * 4;
            dialog.getWindow().setAttributes(parms);
            return dialog;
        }

        public MyBuilder setTag(String tag) {
            params.tag = tag;
            return this;
        }

        /**
         * The listener is called from onStart and onStop, so it hears each time the dialog is
         * shown and each time it stops.
         */
        public MyBuilder setDialogExtraListener(DialogExtraListener extraListener){
            params.extraListener = extraListener;
            return this;
        }
    }


    public static class Params {

        public String title;
        public String subMessage;
        public String leftButtonTxt;
        public String rightButtonTxt;
        public String tag;
        public View.OnClickListener leftButtonOnClickListener;
        public View.OnClickListener rightButtonOnClickListener;
        /**
         * Package-private, so it can only be set from within this package, as the builder does.
         */
        DialogExtraListener extraListener;

        /**
         * Prints only the text fields and the tag, leaving out the listeners.
         */
        @Override
        public String toString() {
            return "Params{" +
                    "title='" + title + '\'' +
                    ", subMessage='" + subMessage + '\'' +
                    ", leftButtonTxt='" + leftButtonTxt + '\'' +
                    ", rightButtonTxt='" + rightButtonTxt + '\'' +
                    ", tag='" + tag + '\'' +
                    '}';
        }
    }


    public interface DialogExtraListener{

        void onDialogShow();

        void onDialogDismiss();
    }

}
