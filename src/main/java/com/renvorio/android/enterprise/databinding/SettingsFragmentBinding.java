/*
 * Exposes the views of the settings layout as typed, final fields and offers the static ways to
 * obtain them. The inflate overloads inflate R.layout.settings_fragment and either supply the
 * default binding component or forward the caller's. The bind overloads attach to a view that was
 * already inflated. The constructor only stores the six views handed in by a subclass; nothing
 * here observes data or runs bindings.
 */
package com.renvorio.android.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.R;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView corporationInfo;

  @NonNull
  public final LinearLayout menuEula;

  @NonNull
  public final LinearLayout menuLanguages;

  @NonNull
  public final LinearLayout menuPrivacy;

  @NonNull
  public final LinearLayout settingsLibsInfo;

  @NonNull
  public final TextView versionInfo;

  /**
   * Views arrive in alphabetical order of field name, which a subclass must follow when passing
   * its mapped slots.
   */
  protected SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView corporationInfo, LinearLayout menuEula, LinearLayout menuLanguages,
      LinearLayout menuPrivacy, LinearLayout settingsLibsInfo, TextView versionInfo) {
    // The base class keeps the component, the root and the number of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.corporationInfo = corporationInfo;
    this.menuEula = menuEula;
    this.menuLanguages = menuLanguages;
    this.menuPrivacy = menuPrivacy;
    this.settingsLibsInfo = settingsLibsInfo;
    this.versionInfo = versionInfo;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
  */
  @Deprecated
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root; false only uses root for layout params.
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.settings_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
  */
  @Deprecated
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout params from the file are not applied.
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.settings_fragment, null, false, component);
  }

  public static SettingsFragmentBinding bind(@NonNull View view) {
    // Wraps an inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
  */
  @Deprecated
  public static SettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is created; the cast holds only for a view from
    // settings_fragment.
    return (SettingsFragmentBinding)bind(component, view, R.layout.settings_fragment);
  }
}
