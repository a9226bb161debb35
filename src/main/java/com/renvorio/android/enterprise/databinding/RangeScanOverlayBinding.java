/*
 * Holds typed references to the views of the range_scan_overlay layout and offers static ways to
 * create that holder. The layout holds first and last code rows, an association note, an
 * apply-to-all card and a scan-again button. The inflate overloads without a component argument
 * fetch DataBindingUtil's default component and forward to the deprecated overloads, which pass
 * the layout id to ViewDataBinding.inflateInternal. bind attaches the holder to a view already
 * inflated from the same layout. A subclass fills every field through the protected constructor.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class RangeScanOverlayBinding extends ViewDataBinding {
  @NonNull
  public final CardView applyToAll;

  @NonNull
  public final TextView associateToTv;

  @NonNull
  public final TextView associationInfo;

  @NonNull
  public final Button btnScanAgain;

  @NonNull
  public final LinearLayout firstCodeContainer;

  @NonNull
  public final TextView firstCodeTv;

  @NonNull
  public final LinearLayout lastCodeContainer;

  @NonNull
  public final TextView lastCodeLabel;

  @NonNull
  public final TextView lastCodeTv;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final TextView tapToScan;

  @NonNull
  public final LinearLayout tapToScanContainer;

  /**
   * Stores each view reference once in a final field, so the holder keeps pointing at the views it
   * was built with. _localFieldCount goes to the superclass as the number of observable fields the
   * subclass tracks.
   */
  protected RangeScanOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView applyToAll, TextView associateToTv, TextView associationInfo, Button btnScanAgain,
      LinearLayout firstCodeContainer, TextView firstCodeTv, LinearLayout lastCodeContainer,
      TextView lastCodeLabel, TextView lastCodeTv, RelativeLayout overlayLayout, TextView tapToScan,
      LinearLayout tapToScanContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyToAll = applyToAll;
    this.associateToTv = associateToTv;
    this.associationInfo = associationInfo;
    this.btnScanAgain = btnScanAgain;
    this.firstCodeContainer = firstCodeContainer;
    this.firstCodeTv = firstCodeTv;
    this.lastCodeContainer = lastCodeContainer;
    this.lastCodeLabel = lastCodeLabel;
    this.lastCodeTv = lastCodeTv;
    this.overlayLayout = overlayLayout;
    this.tapToScan = tapToScan;
    this.tapToScanContainer = tapToScanContainer;
  }

  @NonNull
  public static RangeScanOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RangeScanOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates range_scan_overlay into root only when attachToRoot is true. With a non-null root
    // and false, root still supplies layout parameters but the view stays detached.
    return ViewDataBinding.<RangeScanOverlayBinding>inflateInternal(inflater, R.layout.range_scan_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static RangeScanOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RangeScanOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent and the caller must
    // add it to a container.
    return ViewDataBinding.<RangeScanOverlayBinding>inflateInternal(inflater, R.layout.range_scan_overlay, null, false, component);
  }

  public static RangeScanOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RangeScanOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the given view using the range_scan_overlay layout id and narrows
    // it to this type.
    return (RangeScanOverlayBinding)bind(component, view, R.layout.range_scan_overlay);
  }
}
