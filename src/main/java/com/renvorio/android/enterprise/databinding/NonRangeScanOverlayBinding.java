/*
 * Holds the nine views of the non_range_scan_overlay layout. These are text views for the tap
 * prompt, the association details and the scan information, containers, and two buttons. One of
 * the buttons is an AppCompatButton used for the scan count. NonRangeScanOverlayBindingImpl
 * subclasses it and fills every field from the inflated layout. The plain inflate and bind
 * overloads supply DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class NonRangeScanOverlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView associateToTv;

  @NonNull
  public final TextView associationInfo;

  @NonNull
  public final Button btnScanAgain;

  @NonNull
  public final LinearLayout firstCodeContainer;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final TextView scanInfo;

  @NonNull
  public final AppCompatButton scansCount;

  @NonNull
  public final TextView tapToScan;

  @NonNull
  public final LinearLayout tapToScanContainer;

  /**
   * Subclasses pass views by position, and four of the parameters are TextView while two are
   * LinearLayout. A mismatch in order between this signature and a caller would compile but wire
   * fields to the wrong views, for example associateToTv to the association info text.
   */
  protected NonRangeScanOverlayBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, TextView associateToTv, TextView associationInfo,
      Button btnScanAgain, LinearLayout firstCodeContainer, RelativeLayout overlayLayout,
      TextView scanInfo, AppCompatButton scansCount, TextView tapToScan,
      LinearLayout tapToScanContainer) {
    super(bindingComponent, root, localFieldCount);
    this.associateToTv = associateToTv;
    this.associationInfo = associationInfo;
    this.btnScanAgain = btnScanAgain;
    this.firstCodeContainer = firstCodeContainer;
    this.overlayLayout = overlayLayout;
    this.scanInfo = scanInfo;
    this.scansCount = scansCount;
    this.tapToScan = tapToScan;
    this.tapToScanContainer = tapToScanContainer;
  }

  @NonNull
  public static NonRangeScanOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. Whether the overlay is added to root depends only on
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NonRangeScanOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<NonRangeScanOverlayBinding>inflateInternal(inflater, R.layout.non_range_scan_overlay, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NonRangeScanOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NonRangeScanOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and does not attach, so the overlay root has no parent until the
    // caller adds it.
    return ViewDataBinding.<NonRangeScanOverlayBinding>inflateInternal(inflater, R.layout.non_range_scan_overlay, null, false, bindingComponent);
  }

  @NonNull
  public static NonRangeScanOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NonRangeScanOverlayBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an overlay view that is already inflated by passing the non_range_scan_overlay layout
    // id to ViewDataBinding.bind and casting the resulting binding.
    return (NonRangeScanOverlayBinding)bind(bindingComponent, view, R.layout.non_range_scan_overlay);
  }
}
