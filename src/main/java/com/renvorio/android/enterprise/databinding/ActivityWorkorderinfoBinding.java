/*
 * Exposes the work order detail layout as typed fields. Most are pairs of label and value
 * TextViews; there are also four groups of image, line and container, a ticket type text, and a
 * nested binding for an included common header. A concrete subclass maps the inflated views and
 * passes each one to the constructor, which stores them in final fields; nothing in this class
 * observes data or rebinds. Callers get an instance through the inflate overloads, which route to
 * inflateInternal with the activity_workorderinfo layout id, or through bind, which wraps a root
 * that is already inflated.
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

public abstract class ActivityWorkorderinfoBinding extends ViewDataBinding {
  /**
   * Each ...Label field pairs with a value field of the same prefix. The value field is named
   * Value for printed date, quantity and activation code, and Name for most others. The pairing
   * exists only in the names; no code links the two fields.
   */
  @NonNull
  public final TextView actualPrintedDateLabel;

  @NonNull
  public final TextView actualPrintedDateValue;

  @NonNull
  public final TextView actualQtyLabel;

  @NonNull
  public final TextView actualQtyValue;

  @NonNull
  public final TextView brandLabel;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView clientLabel;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView codeActivationLabel;

  @NonNull
  public final TextView codeActivationValue;

  @NonNull
  public final TextView codeApplicationLabel;

  @NonNull
  public final TextView codeApplicationName;

  /**
   * The completion, printer, product and run-size groups each hold an image, a LinearLayout
   * container and a separate line ImageView.
   */
  @NonNull
  public final ImageView completionImg;

  @NonNull
  public final LinearLayout completionLayout;

  @NonNull
  public final ImageView completionLine;

  @NonNull
  public final TextView expectedDueDateLabel;

  @NonNull
  public final TextView expectedDueDateName;

  /**
   * Here the value field comes before its label and is named externalId rather than externalName.
   */
  @NonNull
  public final TextView externalId;

  @NonNull
  public final TextView externalLabel;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final ImageView printerImg;

  @NonNull
  public final LinearLayout printerLayout;

  @NonNull
  public final ImageView printerLine;

  @NonNull
  public final TextView printingLineLabel;

  @NonNull
  public final TextView printingLineName;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productLabel;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final ImageView productLine;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView referenceLabel;

  @NonNull
  public final TextView referenceName;

  @NonNull
  public final TextView remarksLabel;

  @NonNull
  public final TextView remarksName;

  @NonNull
  public final TextView requestedQtyLabel;

  @NonNull
  public final TextView requestedQtyName;

  @NonNull
  public final TextView resolutionLabel;

  @NonNull
  public final TextView resolutionName;

  @NonNull
  public final ImageView runSizeImg;

  @NonNull
  public final LinearLayout runSizeLayout;

  @NonNull
  public final ImageView runSizeLine;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView statusName;

  @NonNull
  public final TextView substrateLabel;

  @NonNull
  public final TextView substrateName;

  /**
   * ticketType has no matching label field.
   */
  @NonNull
  public final TextView ticketType;

  /**
   * The header is a nested binding for an included layout, so its own views are reached through it
   * and not through fields here.
   */
  @NonNull
  public final CommonHeaderBinding workOrderDetailHeader;

  /**
   * The parameters follow the fields' alphabetical order, with the header last. Most of them are
   * TextViews, so swapping two still compiles but wires the wrong views; subclasses must keep this
   * order exactly.
   */
  protected ActivityWorkorderinfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actualPrintedDateLabel, TextView actualPrintedDateValue,
      TextView actualQtyLabel, TextView actualQtyValue, TextView brandLabel, TextView brandName,
      TextView clientLabel, TextView clientName, TextView codeActivationLabel,
      TextView codeActivationValue, TextView codeApplicationLabel, TextView codeApplicationName,
      ImageView completionImg, LinearLayout completionLayout, ImageView completionLine,
      TextView expectedDueDateLabel, TextView expectedDueDateName, TextView externalId,
      TextView externalLabel, TextView locationLabel, TextView locationName, ImageView printerImg,
      LinearLayout printerLayout, ImageView printerLine, TextView printingLineLabel,
      TextView printingLineName, ImageView productImg, TextView productLabel,
      LinearLayout productLayout, ImageView productLine, TextView productName,
      TextView referenceLabel, TextView referenceName, TextView remarksLabel, TextView remarksName,
      TextView requestedQtyLabel, TextView requestedQtyName, TextView resolutionLabel,
      TextView resolutionName, ImageView runSizeImg, LinearLayout runSizeLayout,
      ImageView runSizeLine, TextView statusLabel, TextView statusName, TextView substrateLabel,
      TextView substrateName, TextView ticketType, CommonHeaderBinding workOrderDetailHeader) {
    // The base constructor runs first, with the count of observed local fields chosen by the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.actualPrintedDateLabel = actualPrintedDateLabel;
    this.actualPrintedDateValue = actualPrintedDateValue;
    this.actualQtyLabel = actualQtyLabel;
    this.actualQtyValue = actualQtyValue;
    this.brandLabel = brandLabel;
    this.brandName = brandName;
    this.clientLabel = clientLabel;
    this.clientName = clientName;
    this.codeActivationLabel = codeActivationLabel;
    this.codeActivationValue = codeActivationValue;
    this.codeApplicationLabel = codeApplicationLabel;
    this.codeApplicationName = codeApplicationName;
    this.completionImg = completionImg;
    this.completionLayout = completionLayout;
    this.completionLine = completionLine;
    this.expectedDueDateLabel = expectedDueDateLabel;
    this.expectedDueDateName = expectedDueDateName;
    this.externalId = externalId;
    this.externalLabel = externalLabel;
    this.locationLabel = locationLabel;
    this.locationName = locationName;
    this.printerImg = printerImg;
    this.printerLayout = printerLayout;
    this.printerLine = printerLine;
    this.printingLineLabel = printingLineLabel;
    this.printingLineName = printingLineName;
    this.productImg = productImg;
    this.productLabel = productLabel;
    this.productLayout = productLayout;
    this.productLine = productLine;
    this.productName = productName;
    this.referenceLabel = referenceLabel;
    this.referenceName = referenceName;
    this.remarksLabel = remarksLabel;
    this.remarksName = remarksName;
    this.requestedQtyLabel = requestedQtyLabel;
    this.requestedQtyName = requestedQtyName;
    this.resolutionLabel = resolutionLabel;
    this.resolutionName = resolutionName;
    this.runSizeImg = runSizeImg;
    this.runSizeLayout = runSizeLayout;
    this.runSizeLine = runSizeLine;
    this.statusLabel = statusLabel;
    this.statusName = statusName;
    this.substrateLabel = substrateLabel;
    this.substrateName = substrateName;
    this.ticketType = ticketType;
    // The header binding is stored like the views, and nothing in this class registers or rebinds
    // it.
    this.workOrderDetailHeader = workOrderDetailHeader;
  }

  @NonNull
  public static ActivityWorkorderinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form fills in DataBindingUtil's default component and defers to the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkorderinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, attachToRoot decides whether the inflated view is also added to it.
    return ViewDataBinding.<ActivityWorkorderinfoBinding>inflateInternal(inflater, R.layout.activity_workorderinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkorderinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and defers to the deprecated overload, which inflates without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkorderinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, leaving placement of the root to the caller.
    return ViewDataBinding.<ActivityWorkorderinfoBinding>inflateInternal(inflater, R.layout.activity_workorderinfo, null, false, component);
  }

  public static ActivityWorkorderinfoBinding bind(@NonNull View view) {
    // Wraps a root that is already inflated from activity_workorderinfo, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorkorderinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (ActivityWorkorderinfoBinding)bind(component, view, R.layout.activity_workorderinfo);
  }
}
