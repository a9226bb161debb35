/*
 * Declares the typed fields of the range-scan summary layout, fifteen views in all, and the
 * factories that produce a binding for it. inflate builds the views from
 * R.layout.summary_range_scan, and bind attaches to a view already inflated from it. Each overload
 * without a component parameter supplies DataBindingUtil's default component. The constructor only
 * stores what a subclass passes in, in alphabetical order of field name, and nothing here observes
 * data. Callers read and change the views through these final fields.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class SummaryRangeScanBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout blockFirstCode;

  @NonNull
  public final LinearLayout blockSecondCode;

  @NonNull
  public final TextView bundleKey;

  @NonNull
  public final ImageView imgAssociation;

  @NonNull
  public final TextView luName;

  @NonNull
  public final TextView overwriteMsg;

  @NonNull
  public final TextView overwriteTitle;

  /**
   * A ProgressBar held as a plain view; nothing in this class shows or hides it.
   */
  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView qtyCodes;

  @NonNull
  public final TextView seqOne;

  @NonNull
  public final TextView seqTwo;

  @NonNull
  public final TextView serialOne;

  @NonNull
  public final TextView serialTwo;

  @NonNull
  public final Button submit;

  @NonNull
  public final RelativeLayout summary;

  /**
   * Parameter order is alphabetical by field name, not layout order; a subclass passes its mapped
   * slots in exactly this order, and a mismatch fails at the cast or swaps views of the same type.
   */
  protected SummaryRangeScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout blockFirstCode, LinearLayout blockSecondCode, TextView bundleKey,
      ImageView imgAssociation, TextView luName, TextView overwriteMsg, TextView overwriteTitle,
      ProgressBar progressView, TextView qtyCodes, TextView seqOne, TextView seqTwo,
      TextView serialOne, TextView serialTwo, Button submit, RelativeLayout summary) {
    // The local field count is handed on as given, so any observed fields belong to the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.blockFirstCode = blockFirstCode;
    this.blockSecondCode = blockSecondCode;
    this.bundleKey = bundleKey;
    this.imgAssociation = imgAssociation;
    this.luName = luName;
    this.overwriteMsg = overwriteMsg;
    this.overwriteTitle = overwriteTitle;
    this.progressView = progressView;
    this.qtyCodes = qtyCodes;
    this.seqOne = seqOne;
    this.seqTwo = seqTwo;
    this.serialOne = serialOne;
    this.serialTwo = serialTwo;
    this.submit = submit;
    this.summary = summary;
  }

  @NonNull
  public static SummaryRangeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
  */
  @Deprecated
  @NonNull
  public static SummaryRangeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root.
    return ViewDataBinding.<SummaryRangeScanBinding>inflateInternal(inflater, R.layout.summary_range_scan, root, attachToRoot, component);
  }

  @NonNull
  public static SummaryRangeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
  */
  @Deprecated
  @NonNull
  public static SummaryRangeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned unattached.
    return ViewDataBinding.<SummaryRangeScanBinding>inflateInternal(inflater, R.layout.summary_range_scan, null, false, component);
  }

  public static SummaryRangeScanBinding bind(@NonNull View view) {
    // Uses the default component to bind an inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
  */
  @Deprecated
  public static SummaryRangeScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding bind resolves; the cast holds only for a view inflated
    // from summary_range_scan.
    return (SummaryRangeScanBinding)bind(component, view, R.layout.summary_range_scan);
  }
}
