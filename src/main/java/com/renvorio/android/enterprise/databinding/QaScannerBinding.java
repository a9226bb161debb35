/*
 * Provides typed access to the seven views of the qa_scanner layout. These are a custom scanning
 * overlay view, two relative layouts for the surface and the overlay, a bottom banner with left
 * and right text, and a Material floating action button. The binding comes from inflating the
 * layout or from binding a view already on screen. The component-free overloads fetch
 * DataBindingUtil's default component and pass it to the deprecated overloads, which rely on
 * ViewDataBinding.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melletra.mobile.android_ui.SteScanningUi;

public abstract class QaScannerBinding extends ViewDataBinding {
  @NonNull
  public final TextView bannerLeft;

  @NonNull
  public final TextView bannerRight;

  @NonNull
  public final LinearLayout bottomBanner;

  @NonNull
  public final SteScanningUi customOverlay;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final RelativeLayout surfaceView;

  @NonNull
  public final FloatingActionButton toggle;

  /**
   * A subclass supplies each view by position. surfaceView and overlayLayout share the
   * RelativeLayout type, and bannerLeft and bannerRight share TextView, so swapping either pair
   * compiles but binds each field to the other view.
   */
  protected QaScannerBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, TextView bannerLeft, TextView bannerRight, LinearLayout bottomBanner,
      SteScanningUi customOverlay, RelativeLayout overlayLayout, RelativeLayout surfaceView,
      FloatingActionButton toggle) {
    super(bindingComponent, root, localFieldCount);
    this.bannerLeft = bannerLeft;
    this.bannerRight = bannerRight;
    this.bottomBanner = bottomBanner;
    this.customOverlay = customOverlay;
    this.overlayLayout = overlayLayout;
    this.surfaceView = surfaceView;
    this.toggle = toggle;
  }

  @NonNull
  public static QaScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot false, root only provides layout
    // parameters and the scanner view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QaScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<QaScannerBinding>inflateInternal(inflater, R.layout.qa_scanner, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static QaScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QaScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and does not attach, so the scanner layout stays detached until the
    // caller adds it to a hierarchy.
    return ViewDataBinding.<QaScannerBinding>inflateInternal(inflater, R.layout.qa_scanner, null, false, bindingComponent);
  }

  @NonNull
  public static QaScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QaScannerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated qa_scanner view. ViewDataBinding.bind builds the binding for that
    // layout id, and the result is cast to this class so the seven fields can be used.
    return (QaScannerBinding)bind(bindingComponent, view, R.layout.qa_scanner);
  }
}
