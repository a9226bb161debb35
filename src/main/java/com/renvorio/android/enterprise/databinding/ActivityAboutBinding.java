/*
 * Declares the data-binding class for the activity_about layout: ten final references to views in
 * that layout, set once by the constructor, plus static factories. The inflate overloads all end
 * in ViewDataBinding.inflateInternal with R.layout.activity_about. The bind overloads wrap a view
 * that is already inflated. The concrete subclass that fills the fields is chosen by the data
 * binding library for this layout.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutCopyright;

  @NonNull
  public final RelativeLayout aboutCreditLink;

  @NonNull
  public final ImageView aboutLogo;

  @NonNull
  public final ImageView aboutLogo2;

  @NonNull
  public final TextView aboutLongText;

  @NonNull
  public final RelativeLayout aboutPrivacyPolicy;

  @NonNull
  public final RelativeLayout aboutTermsLink;

  @NonNull
  public final TextView aboutVersionname;

  @NonNull
  public final LinearLayout bottomBanner;

  @NonNull
  public final LinearLayout imgContainer;

  /**
   * Parameters follow the alphabetical order of the fields. The subclass supplies them by casting
   * slots of its mapped view array; for example, aboutCopyright comes from slot 10.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutCopyright, RelativeLayout aboutCreditLink, ImageView aboutLogo,
      ImageView aboutLogo2, TextView aboutLongText, RelativeLayout aboutPrivacyPolicy,
      RelativeLayout aboutTermsLink, TextView aboutVersionname, LinearLayout bottomBanner,
      LinearLayout imgContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutCopyright = aboutCopyright;
    this.aboutCreditLink = aboutCreditLink;
    this.aboutLogo = aboutLogo;
    this.aboutLogo2 = aboutLogo2;
    this.aboutLongText = aboutLongText;
    this.aboutPrivacyPolicy = aboutPrivacyPolicy;
    this.aboutTermsLink = aboutTermsLink;
    this.aboutVersionname = aboutVersionname;
    this.bottomBanner = bottomBanner;
    this.imgContainer = imgContainer;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, no parent and attachToRoot false, so the returned root
    // view is detached and the caller has to place it, for example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed along, so the view has to come from activity_about.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
