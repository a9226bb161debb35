/*
 * Maps Android layout resource ids and view tag strings to the data binding classes of this
 * package, as a DataBinderMapper subclass. A layout id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a dense internal id from 1 to 81. getDataBinder then picks one of
 * two switch methods by blocks of fifty ids, and the chosen case checks the root view's tag string
 * before it constructs the matching binding. getLayoutId works the other way, turning a tag string
 * into a layout resource id through InnerLayoutIdLookup. The constants, lookup table, switch cases
 * and tag map must stay in step, or a layout is not found or is rejected.
 */
package com.renvorio.android.enterprise;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvorio.android.enterprise.databinding.ActivityAboutBindingImpl;
import com.renvorio.android.enterprise.databinding.ActivityLanguagesBindingImpl;
import com.renvorio.android.enterprise.databinding.ActivityMainBindingImpl;
import com.renvorio.android.enterprise.databinding.ActivityMainGuestRequireLoginBindingImpl;
import com.renvorio.android.enterprise.databinding.ActivityQuickTagBindingImpl;
import com.renvorio.android.enterprise.databinding.ActivitySplashBindingImpl;
import com.renvorio.android.enterprise.databinding.ActivityWorkorderinfoBindingImpl;
import com.renvorio.android.enterprise.databinding.AssociationScanSummaryBindingImpl;
import com.renvorio.android.enterprise.databinding.AuthRegularResultBindingImpl;
import com.renvorio.android.enterprise.databinding.AuthSteListHeaderBindingImpl;
import com.renvorio.android.enterprise.databinding.CampaignOverviewBindingImpl;
import com.renvorio.android.enterprise.databinding.CommonHeaderBindingImpl;
import com.renvorio.android.enterprise.databinding.CommonToolbarBindingImpl;
import com.renvorio.android.enterprise.databinding.CompanyManageLayoutBindingImpl;
import com.renvorio.android.enterprise.databinding.ComponentLoadingBindingImpl;
import com.renvorio.android.enterprise.databinding.CustomToolbarBindingImpl;
import com.renvorio.android.enterprise.databinding.FillInDataBindingImpl;
import com.renvorio.android.enterprise.databinding.FillTaskBooleanBindingImpl;
import com.renvorio.android.enterprise.databinding.FillTaskDataBindingImpl;
import com.renvorio.android.enterprise.databinding.FillTaskDateBindingImpl;
import com.renvorio.android.enterprise.databinding.FillTaskListBindingImpl;
import com.renvorio.android.enterprise.databinding.FillTaskTextBindingImpl;
import com.renvorio.android.enterprise.databinding.FragmentAuthResultBindingImpl;
import com.renvorio.android.enterprise.databinding.FragmentCampaignInfoLoadingBindingImpl;
import com.renvorio.android.enterprise.databinding.FragmentCampaignListBindingImpl;
import com.renvorio.android.enterprise.databinding.FragmentCompaniesContainerLayoutBindingImpl;
import com.renvorio.android.enterprise.databinding.FragmentCompaniesManageListItemLayoutBindingImpl;
import com.renvorio.android.enterprise.databinding.FragmentCompaniesTabInvitesLayoutBindingImpl;
import com.renvorio.android.enterprise.databinding.FragmentCompaniesTabLayoutBindingImpl;
import com.renvorio.android.enterprise.databinding.FragmentCompaniesTabListItemLayoutBindingImpl;
import com.renvorio.android.enterprise.databinding.FragmentHistoryContainerLayoutBindingImpl;
import com.renvorio.android.enterprise.databinding.FragmentNfcScanningBindingImpl;
import com.renvorio.android.enterprise.databinding.FragmentTasksListBindingImpl;
import com.renvorio.android.enterprise.databinding.GeneralScannerActivityBindingImpl;
import com.renvorio.android.enterprise.databinding.GenericBannerBindingImpl;
import com.renvorio.android.enterprise.databinding.HistoryLogItemBindingImpl;
import com.renvorio.android.enterprise.databinding.HistoryLookupTaskDetailsBindingImpl;
import com.renvorio.android.enterprise.databinding.HistoryLookupTasksListItemBindingImpl;
import com.renvorio.android.enterprise.databinding.HistoryLookupTasksListScreenBindingImpl;
import com.renvorio.android.enterprise.databinding.HistoryScreenBindingImpl;
import com.renvorio.android.enterprise.databinding.HybridScanningUiLayoutBindingImpl;
import com.renvorio.android.enterprise.databinding.LayoutReelEqualScannedBindingImpl;
import com.renvorio.android.enterprise.databinding.LayoutReelScannedBindingImpl;
import com.renvorio.android.enterprise.databinding.LayoutScmCameraOverlayBindingImpl;
import com.renvorio.android.enterprise.databinding.LayoutScmTagItemBindingImpl;
import com.renvorio.android.enterprise.databinding.LinearProgressLayoutBindingImpl;
import com.renvorio.android.enterprise.databinding.LookupResultBindingImpl;
import com.renvorio.android.enterprise.databinding.LuScanOverlayBindingImpl;
import com.renvorio.android.enterprise.databinding.MainToolbarBindingImpl;
import com.renvorio.android.enterprise.databinding.ManageItemAssociateItemBindingImpl;
import com.renvorio.android.enterprise.databinding.ManageItemBindingImpl;
import com.renvorio.android.enterprise.databinding.ManageItemListSubheadingBindingImpl;
import com.renvorio.android.enterprise.databinding.NewCampaignItemBindingImpl;
import com.renvorio.android.enterprise.databinding.NonRangeScanOverlayBindingImpl;
import com.renvorio.android.enterprise.databinding.PageChildFrameBindingImpl;
import com.renvorio.android.enterprise.databinding.PageParentFrameBindingImpl;
import com.renvorio.android.enterprise.databinding.ParentChildHybridItemBindingImpl;
import com.renvorio.android.enterprise.databinding.QaScannerBindingImpl;
import com.renvorio.android.enterprise.databinding.RangeScanOverlayBindingImpl;
import com.renvorio.android.enterprise.databinding.ResultScreenItemLabelBindingImpl;
import com.renvorio.android.enterprise.databinding.ResultsScreenItemBlockBindingImpl;
import com.renvorio.android.enterprise.databinding.ScmScanBaseBindingImpl;
import com.renvorio.android.enterprise.databinding.ScmScanTaskBindingImpl;
import com.renvorio.android.enterprise.databinding.ScmScannerBindingImpl;
import com.renvorio.android.enterprise.databinding.SettingsFragmentBindingImpl;
import com.renvorio.android.enterprise.databinding.SummaryRangeScanBindingImpl;
import com.renvorio.android.enterprise.databinding.TaskListItemBindingImpl;
import com.renvorio.android.enterprise.databinding.TasksScanViewBindingImpl;
import com.renvorio.android.enterprise.databinding.ViewAuthResultBindingImpl;
import com.renvorio.android.enterprise.databinding.FragmentProductionNavBindingImpl;
import com.renvorio.android.enterprise.databinding.FinishingInstructionsBindingImpl;
import com.renvorio.android.enterprise.databinding.CalibrationMenuFragmentBindingImpl;
import com.renvorio.android.enterprise.databinding.NewSessionFragmentBindingImpl;
import com.renvorio.android.enterprise.databinding.ProofsheetGraphFragmentBindingImpl;
import com.renvorio.android.enterprise.databinding.RestoreSessionFragmentBindingImpl;
import com.renvorio.android.enterprise.databinding.SelectSubstrateFragmentBindingImpl;
import com.renvorio.android.enterprise.databinding.LayoutScmToolbarBindingImpl;
import com.renvorio.android.enterprise.databinding.FragmentCampaignInfoBindingImpl;
import com.renvorio.android.enterprise.databinding.NewWoItemBindingImpl;
import com.renvorio.android.enterprise.databinding.FragmentWorkorderBindingImpl;
import com.renvorio.android.enterprise.databinding.ActivityLoginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each public method is a lookup over static tables that are filled once during class
 * initialisation, so instances hold no state of their own and any number of them give the same
 * answers. Unknown layout ids and tags give null or 0 instead of an exception. The exceptions
 * thrown on purpose come from a known layout whose root view tag is null or does not match the
 * expected string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout this mapper does not handle. The ids run from 1 to 81 with
   * no gaps. Each must be unique, because a switch cannot hold two equal case labels and two
   * layouts sharing an id would collide in the dispatch.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYLANGUAGES = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYMAINGUESTREQUIRELOGIN = 4;

  private static final int LAYOUT_ACTIVITYQUICKTAG = 5;

  private static final int LAYOUT_ACTIVITYSPLASH = 6;

  private static final int LAYOUT_ACTIVITYWORKORDERINFO = 7;

  private static final int LAYOUT_ASSOCIATIONSCANSUMMARY = 8;

  private static final int LAYOUT_AUTHREGULARRESULT = 9;

  private static final int LAYOUT_AUTHSTELISTHEADER = 10;

  private static final int LAYOUT_CAMPAIGNOVERVIEW = 11;

  private static final int LAYOUT_COMMONHEADER = 12;

  private static final int LAYOUT_COMMONTOOLBAR = 13;

  private static final int LAYOUT_COMPANYMANAGELAYOUT = 14;

  private static final int LAYOUT_COMPONENTLOADING = 15;

  private static final int LAYOUT_CUSTOMTOOLBAR = 16;

  private static final int LAYOUT_FILLINDATA = 17;

  private static final int LAYOUT_FILLTASKBOOLEAN = 18;

  private static final int LAYOUT_FILLTASKDATA = 19;

  private static final int LAYOUT_FILLTASKDATE = 20;

  private static final int LAYOUT_FILLTASKLIST = 21;

  private static final int LAYOUT_FILLTASKTEXT = 22;

  private static final int LAYOUT_FRAGMENTAUTHRESULT = 23;

  private static final int LAYOUT_FRAGMENTCAMPAIGNINFOLOADING = 24;

  private static final int LAYOUT_FRAGMENTCAMPAIGNLIST = 25;

  private static final int LAYOUT_FRAGMENTCOMPANIESCONTAINERLAYOUT = 26;

  private static final int LAYOUT_FRAGMENTCOMPANIESMANAGELISTITEMLAYOUT = 27;

  private static final int LAYOUT_FRAGMENTCOMPANIESTABINVITESLAYOUT = 28;

  private static final int LAYOUT_FRAGMENTCOMPANIESTABLAYOUT = 29;

  private static final int LAYOUT_FRAGMENTCOMPANIESTABLISTITEMLAYOUT = 30;

  private static final int LAYOUT_FRAGMENTHISTORYCONTAINERLAYOUT = 31;

  private static final int LAYOUT_FRAGMENTNFCSCANNING = 32;

  private static final int LAYOUT_FRAGMENTTASKSLIST = 33;

  private static final int LAYOUT_GENERALSCANNERACTIVITY = 34;

  private static final int LAYOUT_GENERICBANNER = 35;

  private static final int LAYOUT_HISTORYLOGITEM = 36;

  private static final int LAYOUT_HISTORYLOOKUPTASKDETAILS = 37;

  private static final int LAYOUT_HISTORYLOOKUPTASKSLISTITEM = 38;

  private static final int LAYOUT_HISTORYLOOKUPTASKSLISTSCREEN = 39;

  private static final int LAYOUT_HISTORYSCREEN = 40;

  private static final int LAYOUT_HYBRIDSCANNINGUILAYOUT = 41;

  private static final int LAYOUT_LAYOUTREELEQUALSCANNED = 42;

  private static final int LAYOUT_LAYOUTREELSCANNED = 43;

  private static final int LAYOUT_LAYOUTSCMCAMERAOVERLAY = 44;

  private static final int LAYOUT_LAYOUTSCMTAGITEM = 45;

  private static final int LAYOUT_LINEARPROGRESSLAYOUT = 46;

  private static final int LAYOUT_LOOKUPRESULT = 47;

  private static final int LAYOUT_LUSCANOVERLAY = 48;

  private static final int LAYOUT_MAINTOOLBAR = 49;

  /**
   * manage_item holds 50, the last id of the first block: (50 - 1) / 50 = 0, so
   * internalGetViewDataBinding0 handles it.
   */
  private static final int LAYOUT_MANAGEITEM = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1, so internalGetViewDataBinding1 handles this id
   * and every later one.
   */
  private static final int LAYOUT_MANAGEITEMASSOCIATEITEM = 51;

  private static final int LAYOUT_MANAGEITEMLISTSUBHEADING = 52;

  private static final int LAYOUT_NEWCAMPAIGNITEM = 53;

  private static final int LAYOUT_NONRANGESCANOVERLAY = 54;

  private static final int LAYOUT_PAGECHILDFRAME = 55;

  private static final int LAYOUT_PAGEPARENTFRAME = 56;

  private static final int LAYOUT_PARENTCHILDHYBRIDITEM = 57;

  private static final int LAYOUT_QASCANNER = 58;

  private static final int LAYOUT_RANGESCANOVERLAY = 59;

  private static final int LAYOUT_RESULTSCREENITEMLABEL = 60;

  private static final int LAYOUT_RESULTSSCREENITEMBLOCK = 61;

  private static final int LAYOUT_SCMSCANBASE = 62;

  private static final int LAYOUT_SCMSCANTASK = 63;

  private static final int LAYOUT_SCMSCANNER = 64;

  private static final int LAYOUT_SETTINGSFRAGMENT = 65;

  private static final int LAYOUT_SUMMARYRANGESCAN = 66;

  private static final int LAYOUT_TASKLISTITEM = 67;

  private static final int LAYOUT_TASKSSCANVIEW = 68;

  private static final int LAYOUT_VIEWAUTHRESULT = 69;

  private static final int LAYOUT_FRAGMENTPRODUCTIONNAV = 70;

  private static final int LAYOUT_FINISHINGINSTRUCTIONS = 71;

  private static final int LAYOUT_CALIBRATIONMENUFRAGMENT = 72;

  private static final int LAYOUT_NEWSESSIONFRAGMENT = 73;

  private static final int LAYOUT_PROOFSHEETGRAPHFRAGMENT = 74;

  private static final int LAYOUT_RESTORESESSIONFRAGMENT = 75;

  private static final int LAYOUT_SELECTSUBSTRATEFRAGMENT = 76;
  /**
   * The last five constants are declared out of numeric order (80, 81, 79, 78, 77). Only their
   * values matter, and with the ones above they still fill 77 to 81 once each, all inside the
   * second block.
   */
  private static final int LAYOUT_LAYOUTSCMTOOLBAR = 80;

  private static final int LAYOUT_FRAGMENTWORKORDER = 81;

  private static final int LAYOUT_FRAGMENTCAMPAIGNINFO = 79;

  private static final int LAYOUT_NEWWOITEM = 78;

  /**
   * activity_login_old takes 77, the first id after select_substrate_fragment's 76. Its case in
   * internalGetViewDataBinding1 builds ActivityLoginBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYLOGINOLD = 77;

  /**
   * Keyed by R.layout resource id and valued by the internal constants above. The 69 is only an
   * initial capacity, and SparseIntArray grows as the static block puts all 81 entries. Lookups
   * search the sorted keys, so the order of the puts below has no effect on results.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(69);

  static {
    // Filled once when the class is initialised, before any method can read it. Every layout with
    // a binding class needs one put here. A layout left out makes getDataBinder return null for
    // it, even if a switch case for its id exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_languages, LAYOUT_ACTIVITYLANGUAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_guest_require_login, LAYOUT_ACTIVITYMAINGUESTREQUIRELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_tag, LAYOUT_ACTIVITYQUICKTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_workorderinfo, LAYOUT_ACTIVITYWORKORDERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.association_scan_summary, LAYOUT_ASSOCIATIONSCANSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auth_regular_result, LAYOUT_AUTHREGULARRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auth_ste_list_header, LAYOUT_AUTHSTELISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_overview, LAYOUT_CAMPAIGNOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_header, LAYOUT_COMMONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_toolbar, LAYOUT_COMMONTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_manage_layout, LAYOUT_COMPANYMANAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_loading, LAYOUT_COMPONENTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_toolbar, LAYOUT_CUSTOMTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fill_in_data, LAYOUT_FILLINDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fill_task_boolean, LAYOUT_FILLTASKBOOLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fill_task_data, LAYOUT_FILLTASKDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fill_task_date, LAYOUT_FILLTASKDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fill_task_list, LAYOUT_FILLTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fill_task_text, LAYOUT_FILLTASKTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_result, LAYOUT_FRAGMENTAUTHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaign_info_loading, LAYOUT_FRAGMENTCAMPAIGNINFOLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaign_list, LAYOUT_FRAGMENTCAMPAIGNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_companies_container_layout, LAYOUT_FRAGMENTCOMPANIESCONTAINERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_companies_manage_list_item_layout, LAYOUT_FRAGMENTCOMPANIESMANAGELISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_companies_tab_invites_layout, LAYOUT_FRAGMENTCOMPANIESTABINVITESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_companies_tab_layout, LAYOUT_FRAGMENTCOMPANIESTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_companies_tab_list_item_layout, LAYOUT_FRAGMENTCOMPANIESTABLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_container_layout, LAYOUT_FRAGMENTHISTORYCONTAINERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nfc_scanning, LAYOUT_FRAGMENTNFCSCANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tasks_list, LAYOUT_FRAGMENTTASKSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.general_scanner_activity, LAYOUT_GENERALSCANNERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_banner, LAYOUT_GENERICBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_log_item, LAYOUT_HISTORYLOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_lookup_task_details, LAYOUT_HISTORYLOOKUPTASKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_lookup_tasks_list_item, LAYOUT_HISTORYLOOKUPTASKSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_lookup_tasks_list_screen, LAYOUT_HISTORYLOOKUPTASKSLISTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_screen, LAYOUT_HISTORYSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hybrid_scanning_ui_layout, LAYOUT_HYBRIDSCANNINGUILAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reel_equal_scanned, LAYOUT_LAYOUTREELEQUALSCANNED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reel_scanned, LAYOUT_LAYOUTREELSCANNED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_scm_camera_overlay, LAYOUT_LAYOUTSCMCAMERAOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_scm_tag_item, LAYOUT_LAYOUTSCMTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.linear_progress_layout, LAYOUT_LINEARPROGRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lookup_result, LAYOUT_LOOKUPRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lu_scan_overlay, LAYOUT_LUSCANOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_toolbar, LAYOUT_MAINTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_item, LAYOUT_MANAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_item_associate_item, LAYOUT_MANAGEITEMASSOCIATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_item_list_subheading, LAYOUT_MANAGEITEMLISTSUBHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_campaign_item, LAYOUT_NEWCAMPAIGNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.non_range_scan_overlay, LAYOUT_NONRANGESCANOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_child_frame, LAYOUT_PAGECHILDFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_parent_frame, LAYOUT_PAGEPARENTFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parent_child_hybrid_item, LAYOUT_PARENTCHILDHYBRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qa_scanner, LAYOUT_QASCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.range_scan_overlay, LAYOUT_RANGESCANOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.result_screen_item_label, LAYOUT_RESULTSCREENITEMLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.results_screen_item_block, LAYOUT_RESULTSSCREENITEMBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scm_scan_base, LAYOUT_SCMSCANBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scm_scan_task, LAYOUT_SCMSCANTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scm_scanner, LAYOUT_SCMSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.summary_range_scan, LAYOUT_SUMMARYRANGESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_list_item, LAYOUT_TASKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tasks_scan_view, LAYOUT_TASKSSCANVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_auth_result, LAYOUT_VIEWAUTHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_production_nav, LAYOUT_FRAGMENTPRODUCTIONNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.finishing_instructions, LAYOUT_FINISHINGINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calibration_menu_fragment, LAYOUT_CALIBRATIONMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_session_fragment, LAYOUT_NEWSESSIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.proofsheet_graph_fragment, LAYOUT_PROOFSHEETGRAPHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.restore_session_fragment, LAYOUT_RESTORESESSIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_substrate_fragment, LAYOUT_SELECTSUBSTRATEFRAGMENT);
    // These five entries follow the declaration order of their constants, not numeric order. A
    // second put for the same resource id would overwrite the first, so each R.layout value should
    // appear once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_scm_toolbar, LAYOUT_LAYOUTSCMTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaign_info, LAYOUT_FRAGMENTCAMPAIGNINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_wo_item, LAYOUT_NEWWOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workorder, LAYOUT_FRAGMENTWORKORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_old, LAYOUT_ACTIVITYLOGINOLD);
  }

  /**
   * Builds the binding for internal ids 1 to 50. getDataBinder calls it only after checking that
   * the tag is non-null, so each case only compares strings. A matching tag constructs the
   * layout's binding class over the given view. A different tag throws IllegalArgumentException
   * naming the value it received, so a view inflated from one layout cannot be bound as another.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each id from 1 to 50 has one case, in the same order as the constants.
    switch(internalId) {
      // Every case follows one pattern: the expected tag is "layout/", then the layout file name,
      // then "_0", and the error message repeats the file name. For example, a view tagged
      // "layout/activity_main_0" passed with the activity_about id reaches this case, fails the
      // equals check and throws with that tag in the message.
      case  LAYOUT_ACTIVITYABOUT: {
        // Calling equals on the string literal means the check cannot throw on a null tag, though
        // the caller has already excluded null.
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        // Reached for any non-null tag other than the exact expected string, including the same
        // layout name with a different suffix. The message carries the received value so the
        // offending view can be found.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANGUAGES: {
        if ("layout/activity_languages_0".equals(tag)) {
          return new ActivityLanguagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_languages is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINGUESTREQUIRELOGIN: {
        if ("layout/activity_main_guest_require_login_0".equals(tag)) {
          return new ActivityMainGuestRequireLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_guest_require_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUICKTAG: {
        if ("layout/activity_quick_tag_0".equals(tag)) {
          return new ActivityQuickTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quick_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORKORDERINFO: {
        if ("layout/activity_workorderinfo_0".equals(tag)) {
          return new ActivityWorkorderinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_workorderinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSOCIATIONSCANSUMMARY: {
        if ("layout/association_scan_summary_0".equals(tag)) {
          return new AssociationScanSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for association_scan_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTHREGULARRESULT: {
        if ("layout/auth_regular_result_0".equals(tag)) {
          return new AuthRegularResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for auth_regular_result is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTHSTELISTHEADER: {
        if ("layout/auth_ste_list_header_0".equals(tag)) {
          return new AuthSteListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for auth_ste_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMPAIGNOVERVIEW: {
        if ("layout/campaign_overview_0".equals(tag)) {
          return new CampaignOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for campaign_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONHEADER: {
        if ("layout/common_header_0".equals(tag)) {
          return new CommonHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_header is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONTOOLBAR: {
        if ("layout/common_toolbar_0".equals(tag)) {
          // common_toolbar's binding constructor takes an array of root views, so the single view
          // is wrapped in a one-element array. The View[] overload of getDataBinder passes its
          // whole array to the same constructor.
          return new CommonToolbarBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for common_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPANYMANAGELAYOUT: {
        if ("layout/company_manage_layout_0".equals(tag)) {
          return new CompanyManageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for company_manage_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTLOADING: {
        if ("layout/component_loading_0".equals(tag)) {
          // Wrapped in a one-element array for the same reason as common_toolbar.
          // component_loading also has a case in the View[] overload, and the two cases must use
          // the same tag.
          return new ComponentLoadingBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for component_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMTOOLBAR: {
        if ("layout/custom_toolbar_0".equals(tag)) {
          // custom_toolbar is the third layout built from a View[] in this method. Keep this case
          // and its twin in the array overload in step.
          return new CustomToolbarBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for custom_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_FILLINDATA: {
        if ("layout/fill_in_data_0".equals(tag)) {
          return new FillInDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fill_in_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FILLTASKBOOLEAN: {
        if ("layout/fill_task_boolean_0".equals(tag)) {
          return new FillTaskBooleanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fill_task_boolean is invalid. Received: " + tag);
      }
      case  LAYOUT_FILLTASKDATA: {
        if ("layout/fill_task_data_0".equals(tag)) {
          return new FillTaskDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fill_task_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FILLTASKDATE: {
        if ("layout/fill_task_date_0".equals(tag)) {
          return new FillTaskDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fill_task_date is invalid. Received: " + tag);
      }
      case  LAYOUT_FILLTASKLIST: {
        if ("layout/fill_task_list_0".equals(tag)) {
          return new FillTaskListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fill_task_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FILLTASKTEXT: {
        if ("layout/fill_task_text_0".equals(tag)) {
          return new FillTaskTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fill_task_text is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHRESULT: {
        if ("layout/fragment_auth_result_0".equals(tag)) {
          return new FragmentAuthResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAMPAIGNINFOLOADING: {
        if ("layout/fragment_campaign_info_loading_0".equals(tag)) {
          return new FragmentCampaignInfoLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_campaign_info_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAMPAIGNLIST: {
        if ("layout/fragment_campaign_list_0".equals(tag)) {
          return new FragmentCampaignListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_campaign_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPANIESCONTAINERLAYOUT: {
        if ("layout/fragment_companies_container_layout_0".equals(tag)) {
          return new FragmentCompaniesContainerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_companies_container_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPANIESMANAGELISTITEMLAYOUT: {
        if ("layout/fragment_companies_manage_list_item_layout_0".equals(tag)) {
          return new FragmentCompaniesManageListItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_companies_manage_list_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPANIESTABINVITESLAYOUT: {
        if ("layout/fragment_companies_tab_invites_layout_0".equals(tag)) {
          return new FragmentCompaniesTabInvitesLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_companies_tab_invites_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPANIESTABLAYOUT: {
        if ("layout/fragment_companies_tab_layout_0".equals(tag)) {
          return new FragmentCompaniesTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_companies_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPANIESTABLISTITEMLAYOUT: {
        if ("layout/fragment_companies_tab_list_item_layout_0".equals(tag)) {
          return new FragmentCompaniesTabListItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_companies_tab_list_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHISTORYCONTAINERLAYOUT: {
        if ("layout/fragment_history_container_layout_0".equals(tag)) {
          return new FragmentHistoryContainerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_container_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNFCSCANNING: {
        if ("layout/fragment_nfc_scanning_0".equals(tag)) {
          return new FragmentNfcScanningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nfc_scanning is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTASKSLIST: {
        if ("layout/fragment_tasks_list_0".equals(tag)) {
          return new FragmentTasksListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tasks_list is invalid. Received: " + tag);
      }
      case  LAYOUT_GENERALSCANNERACTIVITY: {
        if ("layout/general_scanner_activity_0".equals(tag)) {
          return new GeneralScannerActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for general_scanner_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_GENERICBANNER: {
        if ("layout/generic_banner_0".equals(tag)) {
          return new GenericBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for generic_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_HISTORYLOGITEM: {
        if ("layout/history_log_item_0".equals(tag)) {
          return new HistoryLogItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for history_log_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HISTORYLOOKUPTASKDETAILS: {
        if ("layout/history_lookup_task_details_0".equals(tag)) {
          return new HistoryLookupTaskDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for history_lookup_task_details is invalid. Received: " + tag);
      }
      case  LAYOUT_HISTORYLOOKUPTASKSLISTITEM: {
        if ("layout/history_lookup_tasks_list_item_0".equals(tag)) {
          return new HistoryLookupTasksListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for history_lookup_tasks_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HISTORYLOOKUPTASKSLISTSCREEN: {
        if ("layout/history_lookup_tasks_list_screen_0".equals(tag)) {
          return new HistoryLookupTasksListScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for history_lookup_tasks_list_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_HISTORYSCREEN: {
        if ("layout/history_screen_0".equals(tag)) {
          return new HistoryScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for history_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_HYBRIDSCANNINGUILAYOUT: {
        if ("layout/hybrid_scanning_ui_layout_0".equals(tag)) {
          return new HybridScanningUiLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hybrid_scanning_ui_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREELEQUALSCANNED: {
        if ("layout/layout_reel_equal_scanned_0".equals(tag)) {
          return new LayoutReelEqualScannedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_reel_equal_scanned is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREELSCANNED: {
        if ("layout/layout_reel_scanned_0".equals(tag)) {
          return new LayoutReelScannedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_reel_scanned is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSCMCAMERAOVERLAY: {
        if ("layout/layout_scm_camera_overlay_0".equals(tag)) {
          return new LayoutScmCameraOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_scm_camera_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSCMTAGITEM: {
        if ("layout/layout_scm_tag_item_0".equals(tag)) {
          return new LayoutScmTagItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_scm_tag_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LINEARPROGRESSLAYOUT: {
        if ("layout/linear_progress_layout_0".equals(tag)) {
          return new LinearProgressLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for linear_progress_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LOOKUPRESULT: {
        if ("layout/lookup_result_0".equals(tag)) {
          return new LookupResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lookup_result is invalid. Received: " + tag);
      }
      case  LAYOUT_LUSCANOVERLAY: {
        if ("layout/lu_scan_overlay_0".equals(tag)) {
          return new LuScanOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lu_scan_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINTOOLBAR: {
        if ("layout/main_toolbar_0".equals(tag)) {
          // main_toolbar is the fourth layout whose binding takes a View[]. The other cases in
          // both switch methods pass the single view.
          return new MainToolbarBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for main_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_MANAGEITEM: {
        if ("layout/manage_item_0".equals(tag)) {
          return new ManageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for manage_item is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 1 to 50. getDataBinder routes only ids from that
    // range here, so the current constants do not reach this line. The null lets the caller report
    // the layout as unhandled.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 81, with the same tag check as
   * internalGetViewDataBinding0. Its cases include the five ids declared out of order, 77 to 81.
   * The order of cases in a switch does not change which one runs.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each of the 31 ids from 51 to 81 has exactly one case here.
    switch(internalId) {
      case  LAYOUT_MANAGEITEMASSOCIATEITEM: {
        if ("layout/manage_item_associate_item_0".equals(tag)) {
          return new ManageItemAssociateItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for manage_item_associate_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MANAGEITEMLISTSUBHEADING: {
        if ("layout/manage_item_list_subheading_0".equals(tag)) {
          return new ManageItemListSubheadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for manage_item_list_subheading is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWCAMPAIGNITEM: {
        if ("layout/new_campaign_item_0".equals(tag)) {
          return new NewCampaignItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_campaign_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NONRANGESCANOVERLAY: {
        if ("layout/non_range_scan_overlay_0".equals(tag)) {
          return new NonRangeScanOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for non_range_scan_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGECHILDFRAME: {
        if ("layout/page_child_frame_0".equals(tag)) {
          return new PageChildFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_child_frame is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGEPARENTFRAME: {
        if ("layout/page_parent_frame_0".equals(tag)) {
          return new PageParentFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_parent_frame is invalid. Received: " + tag);
      }
      case  LAYOUT_PARENTCHILDHYBRIDITEM: {
        if ("layout/parent_child_hybrid_item_0".equals(tag)) {
          return new ParentChildHybridItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for parent_child_hybrid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_QASCANNER: {
        if ("layout/qa_scanner_0".equals(tag)) {
          return new QaScannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for qa_scanner is invalid. Received: " + tag);
      }
      case  LAYOUT_RANGESCANOVERLAY: {
        if ("layout/range_scan_overlay_0".equals(tag)) {
          return new RangeScanOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for range_scan_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_RESULTSCREENITEMLABEL: {
        if ("layout/result_screen_item_label_0".equals(tag)) {
          return new ResultScreenItemLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for result_screen_item_label is invalid. Received: " + tag);
      }
      case  LAYOUT_RESULTSSCREENITEMBLOCK: {
        if ("layout/results_screen_item_block_0".equals(tag)) {
          return new ResultsScreenItemBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for results_screen_item_block is invalid. Received: " + tag);
      }
      case  LAYOUT_SCMSCANBASE: {
        if ("layout/scm_scan_base_0".equals(tag)) {
          return new ScmScanBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scm_scan_base is invalid. Received: " + tag);
      }
      case  LAYOUT_SCMSCANTASK: {
        if ("layout/scm_scan_task_0".equals(tag)) {
          return new ScmScanTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scm_scan_task is invalid. Received: " + tag);
      }
      case  LAYOUT_SCMSCANNER: {
        if ("layout/scm_scanner_0".equals(tag)) {
          return new ScmScannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scm_scanner is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSFRAGMENT: {
        if ("layout/settings_fragment_0".equals(tag)) {
          return new SettingsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SUMMARYRANGESCAN: {
        if ("layout/summary_range_scan_0".equals(tag)) {
          return new SummaryRangeScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for summary_range_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_TASKLISTITEM: {
        if ("layout/task_list_item_0".equals(tag)) {
          return new TaskListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TASKSSCANVIEW: {
        if ("layout/tasks_scan_view_0".equals(tag)) {
          return new TasksScanViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tasks_scan_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAUTHRESULT: {
        if ("layout/view_auth_result_0".equals(tag)) {
          return new ViewAuthResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_auth_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTIONNAV: {
        if ("layout/fragment_production_nav_0".equals(tag)) {
          return new FragmentProductionNavBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_production_nav is invalid. Received: " + tag);
      }
      case  LAYOUT_FINISHINGINSTRUCTIONS: {
        if ("layout/finishing_instructions_0".equals(tag)) {
          return new FinishingInstructionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for finishing_instructions is invalid. Received: " + tag);
      }
      case  LAYOUT_CALIBRATIONMENUFRAGMENT: {
        if ("layout/calibration_menu_fragment_0".equals(tag)) {
          return new CalibrationMenuFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calibration_menu_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSESSIONFRAGMENT: {
        if ("layout/new_session_fragment_0".equals(tag)) {
          return new NewSessionFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_session_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROOFSHEETGRAPHFRAGMENT: {
        if ("layout/proofsheet_graph_fragment_0".equals(tag)) {
          return new ProofsheetGraphFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for proofsheet_graph_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RESTORESESSIONFRAGMENT: {
        if ("layout/restore_session_fragment_0".equals(tag)) {
          return new RestoreSessionFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for restore_session_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTSUBSTRATEFRAGMENT: {
        if ("layout/select_substrate_fragment_0".equals(tag)) {
          return new SelectSubstrateFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_substrate_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSCMTOOLBAR: {
        if ("layout/layout_scm_toolbar_0".equals(tag)) {
          return new LayoutScmToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_scm_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAMPAIGNINFO: {
        if ("layout/fragment_campaign_info_0".equals(tag)) {
          return new FragmentCampaignInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_campaign_info is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWWOITEM: {
        if ("layout/new_wo_item_0".equals(tag)) {
          return new NewWoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_wo_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKORDER: {
        if ("layout/fragment_workorder_0".equals(tag)) {
          return new FragmentWorkorderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workorder is invalid. Received: " + tag);
      }
      // The activity_login_old tag is checked, but the class constructed is
      // ActivityLoginBindingImpl, the name imported at the top. A rename of either must also be
      // made here and in the tag map.
      case  LAYOUT_ACTIVITYLOGINOLD: {
        if ("layout/activity_login_old_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_old is invalid. Received: " + tag);
      }
    }
    // The dispatcher sends every id from 51 to 100 here, so an id from 82 to 100 would reach this
    // line and come back as null. A new layout numbered in that range needs a case added to this
    // switch.
    return null;
  }

  /**
   * Entry point for a single root view. It resolves layoutId through INTERNAL_LAYOUT_ID_LOOKUP,
   * checks the view's tag, then hands off to the switch method for the id's block, which
   * constructs the binding or throws on a tag mismatch. For layout ids this mapper does not know
   * it returns null without reading the view's tag. The view must be non-null, because getTag is
   * called on it whenever the layout is known.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, which is why no internal constant
    // uses 0.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Ids not in the table skip the tag read and fall through to the null return.
    if(internalId > 0) {
      // The tag is read once here and passed down, so the switch methods compare against this
      // value and do not read the view again.
      Object tag = view.getTag();
      // A known layout whose root view has no tag throws RuntimeException here instead of
      // returning null, so that case can be told apart from an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits ids into blocks of fifty. Id 1 gives 0 / 50 = 0, id 50 gives 49 / 50 = 0, id 51
      // gives 50 / 50 = 1, and id 81 (fragment_workorder) gives 80 / 50 = 1. Only blocks 0 and 1
      // have cases, so an id of 101 or more would give 2 and the method would return null. Such an
      // id needs a third switch method and a case 2 here.
      switch((internalId - 1) / 50) {
        case  0:
        return internalGetViewDataBinding0(component, view, internalId, tag);
        case  1:
        return internalGetViewDataBinding1(component, view, internalId, tag);
      }
    }
    // Null covers both an unknown layoutId and any block without a case.
    return null;
  }

  /**
   * Overload for bindings built from several root views. It handles only common_toolbar,
   * main_toolbar, component_loading and custom_toolbar. Any other layout, known or not, returns
   * null, even one the single-view overload would bind.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the views[0] read below stays in
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, where 0 again means this mapper does not handle the
    // layout.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is read and checked. Tags on the remaining views are not
      // examined here.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the internal id directly instead of by block, since only four ids have cases.
      // The tag check is the same as in internalGetViewDataBinding0. The constructor gets the
      // whole array, where the single-view path passes a one-element array.
      switch(internalId) {
        case LAYOUT_COMMONTOOLBAR: {
          if ("layout/common_toolbar_0".equals(tag)) {
            return new CommonToolbarBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for common_toolbar is invalid. Received: " + tag);
        }
        case LAYOUT_MAINTOOLBAR: {
          if ("layout/main_toolbar_0".equals(tag)) {
            return new MainToolbarBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for main_toolbar is invalid. Received: " + tag);
        }
        // component_loading and custom_toolbar follow the same pattern. The case order here
        // differs from the constant order, which has no effect.
        case LAYOUT_COMPONENTLOADING: {
          if ("layout/component_loading_0".equals(tag)) {
            return new ComponentLoadingBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for component_loading is invalid. Received: " + tag);
        }
        case LAYOUT_CUSTOMTOOLBAR: {
          if ("layout/custom_toolbar_0".equals(tag)) {
            return new CustomToolbarBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for custom_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Null for an unknown layout, or for a known one that has no View[] case here.
    return null;
  }

  /**
   * Reverse of the tag check: it turns a tag string such as "layout/fill_task_date_0" into
   * R.layout.fill_task_date. A null tag and an unknown tag both give 0, the same value the other
   * lookups use for "no layout". The first call with a non-null tag loads InnerLayoutIdLookup and
   * runs its static block.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so that call does not load the
    // table.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag not in the table, including one with the right layout
    // name but a different suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null case is checked before unboxing, because unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps localId to a string through InnerBrLookup. The table holds only id 0, named "_all". Any
   * other id returns null, because SparseArray.get gives null for a missing key and no default is
   * supplied here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding a fresh instance of the DataBinderMapperImpl from
   * androidx.databinding.library.baseAdapters. None of this class's own lookups call that mapper;
   * this list is the only place it is named.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required, because the simple name DataBinderMapperImpl inside
    // this class refers to this class itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static nested holder class. The JVM initialises it, and so fills sKeys, only when sKeys is
   * first accessed, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 maps to "_all". It is the only key, so every other id reads as null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map read by getLayoutId. Like InnerBrLookup, it is initialised on
   * first access, so a process that never calls getLayoutId with a non-null tag never builds the
   * map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 69 is an initial capacity, and HashMap resizes as the 81 entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(69);

    static {
      // Each key must match exactly the string that the corresponding switch case compares
      // against. Otherwise a tag accepted by getDataBinder would map back to 0 here. Keys are
      // unique, so no put overwrites another.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_languages_0", R.layout.activity_languages);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_main_guest_require_login_0", R.layout.activity_main_guest_require_login);
      sKeys.put("layout/activity_quick_tag_0", R.layout.activity_quick_tag);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_workorderinfo_0", R.layout.activity_workorderinfo);
      sKeys.put("layout/association_scan_summary_0", R.layout.association_scan_summary);
      sKeys.put("layout/auth_regular_result_0", R.layout.auth_regular_result);
      sKeys.put("layout/auth_ste_list_header_0", R.layout.auth_ste_list_header);
      sKeys.put("layout/campaign_overview_0", R.layout.campaign_overview);
      sKeys.put("layout/common_header_0", R.layout.common_header);
      sKeys.put("layout/common_toolbar_0", R.layout.common_toolbar);
      sKeys.put("layout/company_manage_layout_0", R.layout.company_manage_layout);
      sKeys.put("layout/component_loading_0", R.layout.component_loading);
      sKeys.put("layout/custom_toolbar_0", R.layout.custom_toolbar);
      sKeys.put("layout/fill_in_data_0", R.layout.fill_in_data);
      sKeys.put("layout/fill_task_boolean_0", R.layout.fill_task_boolean);
      sKeys.put("layout/fill_task_data_0", R.layout.fill_task_data);
      sKeys.put("layout/fill_task_date_0", R.layout.fill_task_date);
      sKeys.put("layout/fill_task_list_0", R.layout.fill_task_list);
      sKeys.put("layout/fill_task_text_0", R.layout.fill_task_text);
      sKeys.put("layout/fragment_auth_result_0", R.layout.fragment_auth_result);
      sKeys.put("layout/fragment_campaign_info_loading_0", R.layout.fragment_campaign_info_loading);
      sKeys.put("layout/fragment_campaign_list_0", R.layout.fragment_campaign_list);
      sKeys.put("layout/fragment_companies_container_layout_0", R.layout.fragment_companies_container_layout);
      sKeys.put("layout/fragment_companies_manage_list_item_layout_0", R.layout.fragment_companies_manage_list_item_layout);
      sKeys.put("layout/fragment_companies_tab_invites_layout_0", R.layout.fragment_companies_tab_invites_layout);
      sKeys.put("layout/fragment_companies_tab_layout_0", R.layout.fragment_companies_tab_layout);
      sKeys.put("layout/fragment_companies_tab_list_item_layout_0", R.layout.fragment_companies_tab_list_item_layout);
      sKeys.put("layout/fragment_history_container_layout_0", R.layout.fragment_history_container_layout);
      sKeys.put("layout/fragment_nfc_scanning_0", R.layout.fragment_nfc_scanning);
      sKeys.put("layout/fragment_tasks_list_0", R.layout.fragment_tasks_list);
      sKeys.put("layout/general_scanner_activity_0", R.layout.general_scanner_activity);
      sKeys.put("layout/generic_banner_0", R.layout.generic_banner);
      sKeys.put("layout/history_log_item_0", R.layout.history_log_item);
      sKeys.put("layout/history_lookup_task_details_0", R.layout.history_lookup_task_details);
      sKeys.put("layout/history_lookup_tasks_list_item_0", R.layout.history_lookup_tasks_list_item);
      sKeys.put("layout/history_lookup_tasks_list_screen_0", R.layout.history_lookup_tasks_list_screen);
      sKeys.put("layout/history_screen_0", R.layout.history_screen);
      sKeys.put("layout/hybrid_scanning_ui_layout_0", R.layout.hybrid_scanning_ui_layout);
      sKeys.put("layout/layout_reel_equal_scanned_0", R.layout.layout_reel_equal_scanned);
      sKeys.put("layout/layout_reel_scanned_0", R.layout.layout_reel_scanned);
      sKeys.put("layout/layout_scm_camera_overlay_0", R.layout.layout_scm_camera_overlay);
      sKeys.put("layout/layout_scm_tag_item_0", R.layout.layout_scm_tag_item);
      sKeys.put("layout/linear_progress_layout_0", R.layout.linear_progress_layout);
      sKeys.put("layout/lookup_result_0", R.layout.lookup_result);
      sKeys.put("layout/lu_scan_overlay_0", R.layout.lu_scan_overlay);
      sKeys.put("layout/main_toolbar_0", R.layout.main_toolbar);
      sKeys.put("layout/manage_item_0", R.layout.manage_item);
      sKeys.put("layout/manage_item_associate_item_0", R.layout.manage_item_associate_item);
      sKeys.put("layout/manage_item_list_subheading_0", R.layout.manage_item_list_subheading);
      sKeys.put("layout/new_campaign_item_0", R.layout.new_campaign_item);
      sKeys.put("layout/non_range_scan_overlay_0", R.layout.non_range_scan_overlay);
      sKeys.put("layout/page_child_frame_0", R.layout.page_child_frame);
      sKeys.put("layout/page_parent_frame_0", R.layout.page_parent_frame);
      sKeys.put("layout/parent_child_hybrid_item_0", R.layout.parent_child_hybrid_item);
      sKeys.put("layout/qa_scanner_0", R.layout.qa_scanner);
      sKeys.put("layout/range_scan_overlay_0", R.layout.range_scan_overlay);
      sKeys.put("layout/result_screen_item_label_0", R.layout.result_screen_item_label);
      sKeys.put("layout/results_screen_item_block_0", R.layout.results_screen_item_block);
      sKeys.put("layout/scm_scan_base_0", R.layout.scm_scan_base);
      sKeys.put("layout/scm_scan_task_0", R.layout.scm_scan_task);
      sKeys.put("layout/scm_scanner_0", R.layout.scm_scanner);
      sKeys.put("layout/settings_fragment_0", R.layout.settings_fragment);
      sKeys.put("layout/summary_range_scan_0", R.layout.summary_range_scan);
      sKeys.put("layout/task_list_item_0", R.layout.task_list_item);
      sKeys.put("layout/tasks_scan_view_0", R.layout.tasks_scan_view);
      sKeys.put("layout/view_auth_result_0", R.layout.view_auth_result);
      sKeys.put("layout/fragment_production_nav_0", R.layout.fragment_production_nav);
      sKeys.put("layout/finishing_instructions_0", R.layout.finishing_instructions);
      sKeys.put("layout/calibration_menu_fragment_0", R.layout.calibration_menu_fragment);
      sKeys.put("layout/new_session_fragment_0", R.layout.new_session_fragment);
      sKeys.put("layout/proofsheet_graph_fragment_0", R.layout.proofsheet_graph_fragment);
      sKeys.put("layout/restore_session_fragment_0", R.layout.restore_session_fragment);
      sKeys.put("layout/select_substrate_fragment_0", R.layout.select_substrate_fragment);
      sKeys.put("layout/layout_scm_toolbar_0", R.layout.layout_scm_toolbar);
      sKeys.put("layout/fragment_campaign_info_0", R.layout.fragment_campaign_info);
      sKeys.put("layout/new_wo_item_0", R.layout.new_wo_item);
      sKeys.put("layout/fragment_workorder_0", R.layout.fragment_workorder);
      // With this entry the map holds one key for each internal id constant, 81 in all, the same
      // count as INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_login_old_0", R.layout.activity_login_old);
    }
  }
}
