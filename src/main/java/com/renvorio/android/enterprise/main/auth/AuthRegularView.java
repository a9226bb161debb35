/*
 * Builds the result card shown after a scan, for a code treated either as a regular QR code or as
 * an unknown code. The constructor inflates the auth_regular_result layout into this LinearLayout,
 * picks title, warning text and colours from the response code, and shows the scanned message as
 * underlined, link-styled text. Two buttons act on that same message: one copies it to the
 * clipboard and one tries to open it as a URI. The scan-again button stays inert until the owner
 * supplies a listener.
 */
package com.renvorio.android.enterprise.main.auth;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.databinding.AuthRegularResultBinding;
import com.renvorio.android.enterprise.util.Logger;
import com.melletra.mobile.android_sdk.core.BarcodeData;

public class AuthRegularView extends LinearLayout {

    AuthRegularResultBinding binding;
    String codeMsgLabel;

    String resultMessage;
    String codeDescMsg;
    int messageColor, linkColor, codeDescColor;
      public AuthRegularView(final Context context, final BarcodeData scanResult, int responseCode)
    {

        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        Logger.d("responseCode:::" + responseCode);
        // Inflated with no parent and attachToRoot false, then added as this layout's child, so
        // the binding's root sits inside this view.
        binding = DataBindingUtil.inflate(inflater, R.layout.auth_regular_result, null, false);
        addView(binding.getRoot());

        // Read once here and reused as the ClipData label when the message is copied.
        codeMsgLabel = context.getString(R.string.code_msg_label_text);


         // 404 means the code is unknown; anything else is shown as a regular QR code
         if(responseCode != 404){
             findViewById(R.id.img_qr_place_holder).setVisibility(VISIBLE);

             resultMessage = context.getString(R.string.tit_regular_qr_code_found);
             codeDescMsg = context.getString(R.string.beware_msg_text);
             // The colour fields hold resource IDs, not colour values; they are resolved with
             // getColor when applied below.
             messageColor = R.color.dark_gray;
             linkColor = R.color.colorPrimary;
             codeDescColor = R.color.mild_warning;

         }else {
             findViewById(R.id.img_qr_place_holder).setVisibility(GONE);
             resultMessage = context.getString(R.string.tit_code_not_found);
             codeDescMsg = context.getString(R.string.msg_code_not_found);
             messageColor = R.color.bright_red;
             linkColor = R.color.bright_red;
             codeDescColor = R.color.bright_red;

         }
        binding.bewareMsg.setText(codeDescMsg);
        binding.bewareMsg.setTextColor(context.getResources().getColor(codeDescColor));

        binding.txtQrTitle.setText(resultMessage);
        binding.txtQrTitle.setTextColor(context.getResources().getColor(messageColor));

        binding.msgCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.msgCode.setText(scanResult.getMessage());
        binding.msgCode.setTextColor(context.getResources().getColor(linkColor));
        binding.imgClipboard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(codeMsgLabel,
                        scanResult.getMessage());

                clipboardManager.setPrimaryClip(clipData);

                Toast.makeText(context,R.string.copied_to_clipboard,   Toast.LENGTH_SHORT).show();
            }
        });

        binding.btnOpenLink.setOnClickListener(view -> {
            Uri webpage=null;
            Log.d("CHECK URL",scanResult.getMessage().toLowerCase());
            try {
                webpage = Uri.parse(scanResult.getMessage()).normalizeScheme();

                Intent actIntent = new Intent(Intent.ACTION_VIEW, webpage);

                getContext().startActivity(actIntent);
            }catch (Exception e){
            }
        });
    }

    /**
     * Until this is called the scan-again button has no listener, so whoever creates this view
     * must set it.
     */
    public void setOnClickScanAgainListener(OnClickListener onClickListener){
        binding.btnScanAgain.setOnClickListener(onClickListener);
    }
}
