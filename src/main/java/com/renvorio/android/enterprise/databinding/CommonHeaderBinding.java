/*
 * Holds typed, non-null references to the back arrow, its container, a help icon and the title
 * text of the common_header layout. Static inflate and bind methods create the binding from the
 * layout or attach it to an inflated view. The overloads without a component use DataBindingUtil's
 * default component and delegate to the overloads that take one.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class CommonHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ImageView imgScanHelp;

  @NonNull
  public final TextView pageTitle;

  /**
   * The subclass passes the mapped views in this order; _localFieldCount is how many observed
   * fields it tracks.
   */
  protected CommonHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, LinearLayout backLayout, ImageView imgScanHelp, TextView pageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.backLayout = backLayout;
    this.imgScanHelp = imgScanHelp;
    this.pageTitle = pageTitle;
  }

  /**
   * Inflates common_header; when attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static CommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonHeaderBinding>inflateInternal(inflater, R.layout.common_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view itself.
   */
  @NonNull
  public static CommonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonHeaderBinding>inflateInternal(inflater, R.layout.common_header, null, false, component);
  }

  /**
   * Attaches to a view tree already inflated from common_header instead of inflating a new one.
   */
  public static CommonHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonHeaderBinding)bind(component, view, R.layout.common_header);
  }
}
