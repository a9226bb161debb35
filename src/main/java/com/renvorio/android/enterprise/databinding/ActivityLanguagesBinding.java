/*
 * Declares the data-binding class for the activity_languages layout: a RadioGroup, twelve
 * RadioButton fields and the binding of an included toolbar layout, all set once by the
 * constructor. The static inflate and bind overloads resolve to ViewDataBinding.inflateInternal or
 * bind with R.layout.activity_languages. They use the default binding component unless one is
 * given.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class ActivityLanguagesBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup languages;

  @NonNull
  public final RadioButton rbDe;

  @NonNull
  public final RadioButton rbEn;

  @NonNull
  public final RadioButton rbEs;

  @NonNull
  public final RadioButton rbFr;

  @NonNull
  public final RadioButton rbId;

  @NonNull
  public final RadioButton rbKh;

  @NonNull
  public final RadioButton rbLo;

  @NonNull
  public final RadioButton rbMy;

  @NonNull
  public final RadioButton rbNl;

  @NonNull
  public final RadioButton rbUk;

  @NonNull
  public final RadioButton rbVi;

  @NonNull
  public final RadioButton rbZh;

  /**
   * The included toolbar is exposed as its own binding object, so its views are reached through
   * toolbarHomeContainer rather than through fields here.
   */
  @NonNull
  public final CommonToolbarBinding toolbarHomeContainer;

  /**
   * Parameters follow the alphabetical order of the fields. The subclass supplies them by casting
   * slots of its mapped view array; for example, rbDe comes from slot 6.
   */
  protected ActivityLanguagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup languages, RadioButton rbDe, RadioButton rbEn, RadioButton rbEs, RadioButton rbFr,
      RadioButton rbId, RadioButton rbKh, RadioButton rbLo, RadioButton rbMy, RadioButton rbNl,
      RadioButton rbUk, RadioButton rbVi, RadioButton rbZh,
      CommonToolbarBinding toolbarHomeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languages = languages;
    this.rbDe = rbDe;
    this.rbEn = rbEn;
    this.rbEs = rbEs;
    this.rbFr = rbFr;
    this.rbId = rbId;
    this.rbKh = rbKh;
    this.rbLo = rbLo;
    this.rbMy = rbMy;
    this.rbNl = rbNl;
    this.rbUk = rbUk;
    this.rbVi = rbVi;
    this.rbZh = rbZh;
    this.toolbarHomeContainer = toolbarHomeContainer;
  }

  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false, so the root view of the returned binding is
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguagesBinding>inflateInternal(inflater, R.layout.activity_languages, null, false, component);
  }

  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguagesBinding>inflateInternal(inflater, R.layout.activity_languages, root, attachToRoot, component);
  }

  public static ActivityLanguagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here has to match the view's layout for the cast to hold.
    return (ActivityLanguagesBinding)bind(component, view, R.layout.activity_languages);
  }
}
