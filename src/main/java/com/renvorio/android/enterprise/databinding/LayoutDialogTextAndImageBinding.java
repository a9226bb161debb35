package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvorio.android.enterprise.R;

/** View binding of layout_dialog_text_and_image (the older QA screens' dialog body), written as the view binder writes one. */
public final class LayoutDialogTextAndImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView dialogContentImage;
  @NonNull
  public final TextView dialogCustomContentText;

  private LayoutDialogTextAndImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogContentImage,
      @NonNull TextView dialogCustomContentText) {
    this.rootView = rootView;
    this.dialogContentImage = dialogContentImage;
    this.dialogCustomContentText = dialogCustomContentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogTextAndImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTextAndImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_text_and_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTextAndImageBinding bind(@NonNull View rootView) {
    int id = R.id.dialog_content_image;
    ImageView dialogContentImage = ViewBindings.findChildViewById(rootView, id);
    if (dialogContentImage != null) {
      id = R.id.dialog_custom_content_text;
      TextView dialogCustomContentText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomContentText != null) {
        return new LayoutDialogTextAndImageBinding((LinearLayout) rootView, dialogContentImage, dialogCustomContentText);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
