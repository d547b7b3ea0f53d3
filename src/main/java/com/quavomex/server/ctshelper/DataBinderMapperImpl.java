/*
 * Turns Android layout resource ids and root view tags into data binding objects for 65 layouts. A
 * static SparseIntArray maps each R.layout id to a private code from 1 to 65. getDataBinder
 * switches on that code, checks that the root view's tag equals the expected "layout/<name>_0"
 * string, and builds the matching binding class over the view. getLayoutId goes the other way,
 * from tag string to R.layout id, through a HashMap, and convertBrIdToString names the three
 * bindable ids. collectDependencies hands back five further mappers, so layouts from other
 * packages are resolved by their own mappers next to these.
 */
package com.quavomex.server.ctshelper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.StringUtils;
import app.databinding2.AgreementLayoutFragmentBinding;
import app.databinding2.AppActivityCameraTipBinding;
import app.databinding2.BatteryOptActivityBinding;
import app.databinding2.BoldTitleIconBindingImpl;
import app.databinding2.BottomBarBindingImpl;
import app.databinding2.CameraResultListActivityBinding;
import app.databinding2.CameraScanItemBinding;
import app.databinding2.CameraScanResultListItemBinding;
import app.databinding2.CardTextBindingImpl;
import app.databinding2.ContentBindingImpl;
import app.databinding2.DeepAccListItemBinding;
import app.databinding2.DialogTaskBackBinding;
import app.databinding2.DialogTowBtnHBinding;
import app.databinding2.DialogUsagePermissionBinding;
import app.databinding2.EditFormBinding;
import app.databinding2.EmptyLayoutBinding;
import app.databinding2.FrameBindingImpl;
import app.databinding2.SplashFrameBindingImpl;
import app.databinding2.FrameTextBinding;
import app.databinding2.HardwareOptingActivityBinding;
import app.databinding2.HomeBindingImpl;
import app.databinding2.HomeBottomBinding;
import app.databinding2.HomeBottomFunctionViewBinding;
import app.databinding2.HomeBottomFunctionViewItemBinding;
import app.databinding2.HomeLayoutFragmentBinding;
import app.databinding2.HomeOptimizationViewItemBinding;
import app.databinding2.IconLinearBindingImpl;
import app.databinding2.IconTextBindingImpl;
import app.databinding2.IndicatorPagerBindingImpl;
import app.databinding2.InfoItemBindingImpl;
import app.databinding2.LinearImageBindingImpl;
import app.databinding2.ListBindingImpl;
import app.databinding2.LottieBindingImpl;
import app.databinding2.LsFunAdapterBinding;
import app.databinding2.MainActivityBinding;
import app.databinding2.PermissionDialogAdapterBinding;
import app.databinding2.PhoneNumberLayoutActivityBinding;
import app.databinding2.PlainFrameBindingImpl;
import app.databinding2.ProgressBarBindingImpl;
import app.databinding2.ResultBatteryHeaderBinding;
import app.databinding2.ResultBottomBtnBinding;
import app.databinding2.ResultScanCameraHeaderBinding;
import app.databinding2.ResultTitleBarRightTvBinding;
import app.databinding2.ScanCameraActivityBinding;
import app.databinding2.ScrollInfoBinding;
import app.databinding2.SecCheckActivityBinding;
import app.databinding2.SecCheckItemBinding;
import app.databinding2.TextAndBoldTitleBindingImpl;
import app.databinding2.TextOnlyBindingImpl;
import app.databinding2.TitleBarBinding;
import app.databinding2.TitleBindingImpl;
import app.databinding2.TitleListBindingImpl;
import app.databinding2.ToolsBinding;
import app.databinding2.TwoTextBaseBindingImpl;
import app.databinding2.TwoTextBindingImpl;
import app.databinding2.VelocityResultBindingImpl;
import app.databinding2.VelocitySpeedNodeBinding;
import app.databinding2.VelocityTestBindingImpl;
import app.databinding2.WebLayoutBinding;
import app.databinding2.WebViewBindingImpl;
import app.databinding2.WifiDetailAdpItemBinding;
import app.databinding2.WifiListBindingImpl;
import app.databinding2.RecyclerTitleBindingImpl;
import app.databinding2.WifiListItemBinding;
import app.databinding2.WifiPasswordInputBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup tables are static and filled once in static initializers, so instances carry no state
 * of their own and any number of them behave the same. Adding a layout takes four matching edits:
 * a new code constant, a layoutIdCodes entry, a case in one of the getDataBinder switches, and a
 * tag entry in InnerLayoutIdLookup. If one is left out, lookups return 0 or null, or the tag check
 * throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as "layout not handled here". A constant equal to 0 could not be told
   * apart from a miss. The constants run without gaps from 1 to 65, one per layout.
   */
  private static final int LAYOUT_PERACTIVITYADCONFIGURATION = 1;

  /**
   * Each constant is only a switch label inside this class. Its value has no meaning outside
   * layoutIdCodes and the getDataBinder cases, and two constants must never share a value, or two
   * layouts would land in the same case.
   */
  private static final int LAYOUT_PERACTIVITYAPPEXIT = 2;

  private static final int LAYOUT_PERACTIVITYBATTERYOPT = 3;

  private static final int LAYOUT_PERACTIVITYCAMERARESULTLIST = 4;

  private static final int LAYOUT_PERACTIVITYMAIN = 5;

  private static final int LAYOUT_PERACTIVITYNEWSLAYOUT = 6;

  private static final int LAYOUT_PERACTIVITYOPTRESULT = 7;

  private static final int LAYOUT_PERACTIVITYPHONENUMBERLAYOUT = 8;

  private static final int LAYOUT_PERACTIVITYSCANCAMERA = 9;

  private static final int LAYOUT_PERACTIVITYSETTING = 10;

  /**
   * Code 11 dispatches to SplashFrameBindingImpl, a different class from FrameBindingImpl, which
   * code 20 uses. The two are easy to confuse when editing the cases.
   */
  private static final int LAYOUT_PERACTIVITYSPLASH = 11;

  private static final int LAYOUT_PERACTIVITYSUGGESTCOMMIT = 12;

  private static final int LAYOUT_PERACTIVITYVELOCITY = 13;

  private static final int LAYOUT_PERADAPTERCAMERATIPS = 14;

  private static final int LAYOUT_PERADAPTERFUNCTIONRESULT = 15;

  private static final int LAYOUT_PERADAPTERLSFUN = 16;

  private static final int LAYOUT_PERADAPTERPERMISSIONDIALOG = 17;

  private static final int LAYOUT_PERAPPACTIVITYCAMERATIP = 18;

  private static final int LAYOUT_PERCAMERASCANRESULTLISTITEM = 19;

  private static final int LAYOUT_PERDEEPACCACTIVITY = 20;

  private static final int LAYOUT_PERDEEPACCCLEANINGFRAGMENT = 21;

  private static final int LAYOUT_PERDEEPACCLISTITEM = 22;

  private static final int LAYOUT_PERDEEPACCSCANRESULTFRAMENT = 23;

  private static final int LAYOUT_PERDIALOGCLOSEPROTECTION = 24;

  private static final int LAYOUT_PERDIALOGCONFIRMTIPS = 25;

  private static final int LAYOUT_PERDIALOGPERMISSION = 26;

  private static final int LAYOUT_PERDIALOGPROGRESS = 27;

  private static final int LAYOUT_PERDIALOGREQUIREPERMISSION = 28;

  private static final int LAYOUT_PERDIALOGTASKBACK = 29;

  private static final int LAYOUT_PERDIALOGTOWBTNH = 30;

  private static final int LAYOUT_PERDIALOGUSAGEPERMISSION = 31;

  private static final int LAYOUT_PERFRAGMENTAGREEMENTLAYOUT = 32;

  private static final int LAYOUT_PERFRAGMENTBATTERYOPT = 33;

  private static final int LAYOUT_PERFRAGMENTFOUND = 34;

  private static final int LAYOUT_PERFRAGMENTHOMELAYOUT = 35;

  private static final int LAYOUT_PERFRAGMENTHOMEOPTIMIZATIONLAYOUT = 36;

  private static final int LAYOUT_PERFRAGMENTHOMESTATELAYOUT = 37;

  private static final int LAYOUT_PERFRAGMENTHOMESTATESHRINKLAYOUT = 38;

  private static final int LAYOUT_PERFRAGMENTPRIVACYPOLICYLAYOUT = 39;

  private static final int LAYOUT_PERFRAGMENTSPLASHAD = 40;

  private static final int LAYOUT_PERFRAGMENTSPLASHAGREE = 41;

  private static final int LAYOUT_PERHARDWAREOPTINGACTIVITY = 42;

  /**
   * Code 43 is one of only three codes that the View[] overload of getDataBinder also handles. Its
   * binding class is built from an array of root views rather than a single view.
   */
  private static final int LAYOUT_PERITEMCAMERASCAN = 43;

  private static final int LAYOUT_PERITEMHOMEBOTTOMFUNCTIONVIEW = 44;

  private static final int LAYOUT_PERITEMHOMEOPTIMIZATIONVIEW = 45;

  private static final int LAYOUT_PERLAYOUTCOMMONTITLEBAR = 46;

  private static final int LAYOUT_PERSECCHECKACTIVITY = 47;

  private static final int LAYOUT_PERSECCHECKITEM = 48;

  private static final int LAYOUT_PERSECCHECKWIFIITEM = 49;

  /**
   * Code 50 is the highest code handled by the first switch in getDataBinder. Codes from 51 upward
   * are matched only by the second switch.
   */
  private static final int LAYOUT_PERSINGLEICONTEXTRESULTVIEW = 50;

  /**
   * Code 51 opens the range 51 to 65 that the second switch in the single-view getDataBinder
   * matches. A new constant above 65 needs a case in one of the two switches, or lookups for it
   * fall through to return null.
   */
  private static final int LAYOUT_PERTOOLSACTIVITY = 51;

  private static final int LAYOUT_PERTOOLSSETICON = 52;

  private static final int LAYOUT_PERVELOCITYRESULTPROVIDER = 53;

  private static final int LAYOUT_PERVIEWHOMEBOTTOMFUNCTION = 54;

  private static final int LAYOUT_PERVIEWRESULTBATTERYHEADER = 55;

  private static final int LAYOUT_PERVIEWRESULTBOTTOMBTN = 56;

  private static final int LAYOUT_PERVIEWRESULTSCANCAMERAHEADER = 57;

  private static final int LAYOUT_PERVIEWRESULTTITLEBARRIGHTTV = 58;

  /**
   * Code 59, like codes 43 and 60, has a case in both getDataBinder overloads. A change to its tag
   * string must be made in both places and in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_PERVIEWVELOCITYPINGNODE = 59;

  /**
   * Code 60 is the last of the three array-root layouts. Its binding takes a View[] in both
   * overloads.
   */
  private static final int LAYOUT_PERVIEWVELOCITYSPEEDNODE = 60;

  private static final int LAYOUT_PERWIFIDETAILADPITEM = 61;

  private static final int LAYOUT_PERWIFIDETAILS = 62;

  private static final int LAYOUT_PERWIFILISTACTIVITY = 63;

  private static final int LAYOUT_PERWIFILISTITEM = 64;

  /**
   * Code 65 is the highest value, and it equals the entry count. That is why 65 is used as the
   * initial capacity for both lookup tables.
   */
  private static final int LAYOUT_PERWIFIPWDINPUTDIALOGFRAGMENT = 65;

  /**
   * Resource ids are large, sparse integers, so they are mapped here to the dense codes that the
   * switches use. The field is public, static and not wrapped, so every instance reads the same
   * table, and any outside write would change dispatch for all of them. The initial capacity of 65
   * matches the number of puts below, so the array does not have to grow while the static block
   * runs.
   */
  public static final SparseIntArray layoutIdCodes = new SparseIntArray(65);

  static {
    // Each put links one R.layout id to one code. Put order has no effect, because the keys are
    // distinct resource ids; a repeated key would overwrite the earlier code. A layout left out of
    // this block makes getDataBinder return null for it, even if a case exists.
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_activity_ad_configuration, LAYOUT_PERACTIVITYADCONFIGURATION);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_activity_app_exit, LAYOUT_PERACTIVITYAPPEXIT);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_activity_battery_opt, LAYOUT_PERACTIVITYBATTERYOPT);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_activity_camera_result_list, LAYOUT_PERACTIVITYCAMERARESULTLIST);
    // Worked path: R.layout.per_activity_main is stored with code 5. getDataBinder then reaches
    // case LAYOUT_PERACTIVITYMAIN and, if the tag matches, builds MainActivityBinding.
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_activity_main, LAYOUT_PERACTIVITYMAIN);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_activity_news_layout, LAYOUT_PERACTIVITYNEWSLAYOUT);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_activity_opt_result, LAYOUT_PERACTIVITYOPTRESULT);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_activity_phone_number_layout, LAYOUT_PERACTIVITYPHONENUMBERLAYOUT);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_activity_scan_camera, LAYOUT_PERACTIVITYSCANCAMERA);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_activity_setting, LAYOUT_PERACTIVITYSETTING);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_activity_splash, LAYOUT_PERACTIVITYSPLASH);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_activity_suggest_commit, LAYOUT_PERACTIVITYSUGGESTCOMMIT);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_activity_velocity, LAYOUT_PERACTIVITYVELOCITY);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_adapter_camera_tips, LAYOUT_PERADAPTERCAMERATIPS);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_adapter_function_result, LAYOUT_PERADAPTERFUNCTIONRESULT);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_adapter_ls_fun, LAYOUT_PERADAPTERLSFUN);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_adapter_permission_dialog, LAYOUT_PERADAPTERPERMISSIONDIALOG);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_app_activity_camera_tip, LAYOUT_PERAPPACTIVITYCAMERATIP);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_camera_scan_result_list_item, LAYOUT_PERCAMERASCANRESULTLISTITEM);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_deep_acc_activity, LAYOUT_PERDEEPACCACTIVITY);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_deep_acc_cleaning_fragment, LAYOUT_PERDEEPACCCLEANINGFRAGMENT);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_deep_acc_list_item, LAYOUT_PERDEEPACCLISTITEM);
    // The resource name per_deep_acc_scan_result_frament is spelled the same way in the tag
    // literal, in the exception text and in InnerLayoutIdLookup. All three must keep the same
    // spelling, or the tag comparison fails.
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_deep_acc_scan_result_frament, LAYOUT_PERDEEPACCSCANRESULTFRAMENT);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_dialog_close_protection, LAYOUT_PERDIALOGCLOSEPROTECTION);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_dialog_confirm_tips, LAYOUT_PERDIALOGCONFIRMTIPS);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_dialog_permission, LAYOUT_PERDIALOGPERMISSION);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_dialog_progress, LAYOUT_PERDIALOGPROGRESS);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_dialog_require_permission, LAYOUT_PERDIALOGREQUIREPERMISSION);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_dialog_task_back, LAYOUT_PERDIALOGTASKBACK);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_dialog_tow_btn_h, LAYOUT_PERDIALOGTOWBTNH);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_dialog_usage_permission, LAYOUT_PERDIALOGUSAGEPERMISSION);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_fragment_agreement_layout, LAYOUT_PERFRAGMENTAGREEMENTLAYOUT);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_fragment_battery_opt, LAYOUT_PERFRAGMENTBATTERYOPT);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_fragment_found, LAYOUT_PERFRAGMENTFOUND);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_fragment_home_layout, LAYOUT_PERFRAGMENTHOMELAYOUT);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_fragment_home_optimization_layout, LAYOUT_PERFRAGMENTHOMEOPTIMIZATIONLAYOUT);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_fragment_home_state_layout, LAYOUT_PERFRAGMENTHOMESTATELAYOUT);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_fragment_home_state_shrink_layout, LAYOUT_PERFRAGMENTHOMESTATESHRINKLAYOUT);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_fragment_privacy_policy_layout, LAYOUT_PERFRAGMENTPRIVACYPOLICYLAYOUT);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_fragment_splash_ad, LAYOUT_PERFRAGMENTSPLASHAD);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_fragment_splash_agree, LAYOUT_PERFRAGMENTSPLASHAGREE);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_hardware_opting_activity, LAYOUT_PERHARDWAREOPTINGACTIVITY);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_item_camera_scan, LAYOUT_PERITEMCAMERASCAN);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_item_home_bottom_function_view, LAYOUT_PERITEMHOMEBOTTOMFUNCTIONVIEW);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_item_home_optimization_view, LAYOUT_PERITEMHOMEOPTIMIZATIONVIEW);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_layout_common_title_bar, LAYOUT_PERLAYOUTCOMMONTITLEBAR);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_sec_check_activity, LAYOUT_PERSECCHECKACTIVITY);
    // per_seccheck_item (code 48) and per_sec_check_activity (code 47) spell the prefix
    // differently. The tag strings follow each resource name exactly, so the two spellings are not
    // interchangeable.
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_seccheck_item, LAYOUT_PERSECCHECKITEM);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_seccheck_wifi_item, LAYOUT_PERSECCHECKWIFIITEM);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_single_icon_text_result_view, LAYOUT_PERSINGLEICONTEXTRESULTVIEW);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_tools_activity, LAYOUT_PERTOOLSACTIVITY);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_tools_set_icon, LAYOUT_PERTOOLSSETICON);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_velocity_result_provider, LAYOUT_PERVELOCITYRESULTPROVIDER);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_view_home_bottom_function, LAYOUT_PERVIEWHOMEBOTTOMFUNCTION);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_view_result_battery_header, LAYOUT_PERVIEWRESULTBATTERYHEADER);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_view_result_bottom_btn, LAYOUT_PERVIEWRESULTBOTTOMBTN);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_view_result_scan_camera_header, LAYOUT_PERVIEWRESULTSCANCAMERAHEADER);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_view_result_title_bar_right_tv, LAYOUT_PERVIEWRESULTTITLEBARRIGHTTV);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_view_velocity_ping_node, LAYOUT_PERVIEWVELOCITYPINGNODE);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_view_velocity_speed_node, LAYOUT_PERVIEWVELOCITYSPEEDNODE);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_wifi_detail_adp_item, LAYOUT_PERWIFIDETAILADPITEM);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_wifi_details, LAYOUT_PERWIFIDETAILS);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_wifi_list_activity, LAYOUT_PERWIFILISTACTIVITY);
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_wifi_list_item, LAYOUT_PERWIFILISTITEM);
    // This is the last of the 65 entries. It must stay in step with the 65 keys of
    // InnerLayoutIdLookup.sKeys, because getLayoutId and getDataBinder are used as a pair.
    DataBinderMapperImpl.layoutIdCodes.put(R.layout.per_wifi_pwd_input_dialog_fragment, LAYOUT_PERWIFIPWDINPUTDIALOGFRAGMENT);
  }

  /**
   * A new list is built on each call, so callers may change it without affecting this class. The
   * data binding runtime registers each returned mapper as well. Layouts owned by those packages
   * are therefore answered by their own mappers, and this class only resolves its 65 layouts.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 equals the number of mappers added below. Adding a sixth still works,
    // because ArrayList grows on demand.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The first entry is the base adapters mapper shipped with the androidx data binding library.
    // The other four come from separate application packages, each with its own layout table.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evvavex.wifi.dialog.DataBinderMapperImpl());
    result.add(new com.zennora.ls.DataBinderMapperImpl());
    result.add(new com.zennora.outside.DataBinderMapperImpl());
    // This mapper lives in a cleanlib sub-package of this class's own package. It has its own
    // static tables, so its layouts do not appear in layoutIdCodes here.
    result.add(new com.quavomex.server.ctshelper.cleanlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a layout with a single root view. It returns null when the layout id is not
   * registered here, so another mapper can answer. It throws when the layout is registered but the
   * root's tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that is not a key. Example: R.layout.per_wifi_details
    // gives 62, while a layout from a dependency package gives 0 and skips straight to return
    // null.
    int localizedLayoutId = layoutIdCodes.get(layoutId);
    // Positive codes are the only ones stored, so this test separates this module's layouts from
    // all others. The view's tag is not read at all for foreign layouts.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is confirmed to belong here. So an untagged root
      // from another package's layout yields null, not an exception.
      final Object tag = view.getTag();
      // Every handled layout's root must carry a tag string. A null tag means the view was not
      // inflated in the form this mapper expects, and it fails with a RuntimeException instead of
      // building a binding over an unknown hierarchy.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch covers codes 1 to 50. Every case either returns a binding or throws, so a
      // matched code never reaches the second switch.
      switch(localizedLayoutId) {
        // Calling equals on the literal, rather than on tag, means a non-String tag simply
        // compares false. That leads to the IllegalArgumentException, not a ClassCastException.
        case  LAYOUT_PERACTIVITYADCONFIGURATION: {
          // Only the exact string with the "_0" suffix is accepted. A tag such as
          // "layout/per_activity_ad_configuration_1" fails here and throws below.
          if ("layout/per_activity_ad_configuration_0".equals(tag)) {
            // The binding class name does not follow from the layout name. This case is the only
            // link between per_activity_ad_configuration and IconTextBindingImpl, so renaming
            // either side means editing this line.
            return new IconTextBindingImpl(component, view);
          }
          // The received tag is passed into the message so a mismatch shows what the view actually
          // carried. Throwing rather than returning null keeps other mappers from being asked
          // about a layout that belongs here.
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_activity_ad_configuration is invalid. Received: ", tag));
        }
        case  LAYOUT_PERACTIVITYAPPEXIT: {
          if ("layout/per_activity_app_exit_0".equals(tag)) {
            return new TextOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_activity_app_exit is invalid. Received: ", tag));
        }
        case  LAYOUT_PERACTIVITYBATTERYOPT: {
          if ("layout/per_activity_battery_opt_0".equals(tag)) {
            return new BatteryOptActivityBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_activity_battery_opt is invalid. Received: ", tag));
        }
        case  LAYOUT_PERACTIVITYCAMERARESULTLIST: {
          if ("layout/per_activity_camera_result_list_0".equals(tag)) {
            return new CameraResultListActivityBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_activity_camera_result_list is invalid. Received: ", tag));
        }
        // Worked trace: layoutId R.layout.per_activity_main gives code 5. The tag
        // "layout/per_activity_main_0" then matches, and a MainActivityBinding over the view is
        // returned.
        case  LAYOUT_PERACTIVITYMAIN: {
          if ("layout/per_activity_main_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_activity_main is invalid. Received: ", tag));
        }
        case  LAYOUT_PERACTIVITYNEWSLAYOUT: {
          if ("layout/per_activity_news_layout_0".equals(tag)) {
            return new WebLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_activity_news_layout is invalid. Received: ", tag));
        }
        // Across all 65 cases, each case constructs a different binding class. Reusing one class
        // for two layouts would need a second case pointing at it; it could not share this one.
        case  LAYOUT_PERACTIVITYOPTRESULT: {
          if ("layout/per_activity_opt_result_0".equals(tag)) {
            return new ListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_activity_opt_result is invalid. Received: ", tag));
        }
        case  LAYOUT_PERACTIVITYPHONENUMBERLAYOUT: {
          if ("layout/per_activity_phone_number_layout_0".equals(tag)) {
            return new PhoneNumberLayoutActivityBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_activity_phone_number_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_PERACTIVITYSCANCAMERA: {
          if ("layout/per_activity_scan_camera_0".equals(tag)) {
            return new ScanCameraActivityBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_activity_scan_camera is invalid. Received: ", tag));
        }
        case  LAYOUT_PERACTIVITYSETTING: {
          if ("layout/per_activity_setting_0".equals(tag)) {
            return new ScrollInfoBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_activity_setting is invalid. Received: ", tag));
        }
        // Code 11 pairs per_activity_splash with SplashFrameBindingImpl. per_deep_acc_activity
        // (code 20) uses the separate FrameBindingImpl, and per_fragment_found (code 34) uses
        // PlainFrameBindingImpl.
        case  LAYOUT_PERACTIVITYSPLASH: {
          if ("layout/per_activity_splash_0".equals(tag)) {
            return new SplashFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_activity_splash is invalid. Received: ", tag));
        }
        case  LAYOUT_PERACTIVITYSUGGESTCOMMIT: {
          if ("layout/per_activity_suggest_commit_0".equals(tag)) {
            return new EditFormBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_activity_suggest_commit is invalid. Received: ", tag));
        }
        case  LAYOUT_PERACTIVITYVELOCITY: {
          if ("layout/per_activity_velocity_0".equals(tag)) {
            return new VelocityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_activity_velocity is invalid. Received: ", tag));
        }
        case  LAYOUT_PERADAPTERCAMERATIPS: {
          if ("layout/per_adapter_camera_tips_0".equals(tag)) {
            return new TextAndBoldTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_adapter_camera_tips is invalid. Received: ", tag));
        }
        case  LAYOUT_PERADAPTERFUNCTIONRESULT: {
          if ("layout/per_adapter_function_result_0".equals(tag)) {
            return new BoldTitleIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_adapter_function_result is invalid. Received: ", tag));
        }
        case  LAYOUT_PERADAPTERLSFUN: {
          if ("layout/per_adapter_ls_fun_0".equals(tag)) {
            return new LsFunAdapterBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_adapter_ls_fun is invalid. Received: ", tag));
        }
        case  LAYOUT_PERADAPTERPERMISSIONDIALOG: {
          if ("layout/per_adapter_permission_dialog_0".equals(tag)) {
            return new PermissionDialogAdapterBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_adapter_permission_dialog is invalid. Received: ", tag));
        }
        case  LAYOUT_PERAPPACTIVITYCAMERATIP: {
          if ("layout/per_app_activity_camera_tip_0".equals(tag)) {
            return new AppActivityCameraTipBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_app_activity_camera_tip is invalid. Received: ", tag));
        }
        case  LAYOUT_PERCAMERASCANRESULTLISTITEM: {
          if ("layout/per_camera_scan_result_list_item_0".equals(tag)) {
            return new CameraScanResultListItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_camera_scan_result_list_item is invalid. Received: ", tag));
        }
        // Code 20 is the only layout bound with FrameBindingImpl. The similar names
        // SplashFrameBindingImpl and PlainFrameBindingImpl belong to codes 11 and 34.
        case  LAYOUT_PERDEEPACCACTIVITY: {
          if ("layout/per_deep_acc_activity_0".equals(tag)) {
            return new FrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_deep_acc_activity is invalid. Received: ", tag));
        }
        case  LAYOUT_PERDEEPACCCLEANINGFRAGMENT: {
          if ("layout/per_deep_acc_cleaning_fragment_0".equals(tag)) {
            return new TitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_deep_acc_cleaning_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_PERDEEPACCLISTITEM: {
          if ("layout/per_deep_acc_list_item_0".equals(tag)) {
            return new DeepAccListItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_deep_acc_list_item is invalid. Received: ", tag));
        }
        case  LAYOUT_PERDEEPACCSCANRESULTFRAMENT: {
          if ("layout/per_deep_acc_scan_result_frament_0".equals(tag)) {
            return new TitleBarBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_deep_acc_scan_result_frament is invalid. Received: ", tag));
        }
        case  LAYOUT_PERDIALOGCLOSEPROTECTION: {
          if ("layout/per_dialog_close_protection_0".equals(tag)) {
            return new LinearImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_dialog_close_protection is invalid. Received: ", tag));
        }
        // TwoTextBaseBindingImpl is used here for code 25. TwoTextBindingImpl, for code 59, is a
        // separate class whose constructor takes a View array.
        case  LAYOUT_PERDIALOGCONFIRMTIPS: {
          if ("layout/per_dialog_confirm_tips_0".equals(tag)) {
            return new TwoTextBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_dialog_confirm_tips is invalid. Received: ", tag));
        }
        case  LAYOUT_PERDIALOGPERMISSION: {
          if ("layout/per_dialog_permission_0".equals(tag)) {
            return new RecyclerTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_dialog_permission is invalid. Received: ", tag));
        }
        case  LAYOUT_PERDIALOGPROGRESS: {
          if ("layout/per_dialog_progress_0".equals(tag)) {
            return new ProgressBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_dialog_progress is invalid. Received: ", tag));
        }
        case  LAYOUT_PERDIALOGREQUIREPERMISSION: {
          if ("layout/per_dialog_require_permission_0".equals(tag)) {
            return new CardTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_dialog_require_permission is invalid. Received: ", tag));
        }
        case  LAYOUT_PERDIALOGTASKBACK: {
          if ("layout/per_dialog_task_back_0".equals(tag)) {
            return new DialogTaskBackBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_dialog_task_back is invalid. Received: ", tag));
        }
        case  LAYOUT_PERDIALOGTOWBTNH: {
          if ("layout/per_dialog_tow_btn_h_0".equals(tag)) {
            return new DialogTowBtnHBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_dialog_tow_btn_h is invalid. Received: ", tag));
        }
        case  LAYOUT_PERDIALOGUSAGEPERMISSION: {
          if ("layout/per_dialog_usage_permission_0".equals(tag)) {
            return new DialogUsagePermissionBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_dialog_usage_permission is invalid. Received: ", tag));
        }
        case  LAYOUT_PERFRAGMENTAGREEMENTLAYOUT: {
          if ("layout/per_fragment_agreement_layout_0".equals(tag)) {
            return new AgreementLayoutFragmentBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_fragment_agreement_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_PERFRAGMENTBATTERYOPT: {
          if ("layout/per_fragment_battery_opt_0".equals(tag)) {
            return new LottieBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_fragment_battery_opt is invalid. Received: ", tag));
        }
        case  LAYOUT_PERFRAGMENTFOUND: {
          if ("layout/per_fragment_found_0".equals(tag)) {
            return new PlainFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_fragment_found is invalid. Received: ", tag));
        }
        case  LAYOUT_PERFRAGMENTHOMELAYOUT: {
          if ("layout/per_fragment_home_layout_0".equals(tag)) {
            return new HomeLayoutFragmentBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_fragment_home_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_PERFRAGMENTHOMEOPTIMIZATIONLAYOUT: {
          if ("layout/per_fragment_home_optimization_layout_0".equals(tag)) {
            return new HomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_fragment_home_optimization_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_PERFRAGMENTHOMESTATELAYOUT: {
          if ("layout/per_fragment_home_state_layout_0".equals(tag)) {
            return new BottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_fragment_home_state_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_PERFRAGMENTHOMESTATESHRINKLAYOUT: {
          if ("layout/per_fragment_home_state_shrink_layout_0".equals(tag)) {
            return new HomeBottomBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_fragment_home_state_shrink_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_PERFRAGMENTPRIVACYPOLICYLAYOUT: {
          if ("layout/per_fragment_privacy_policy_layout_0".equals(tag)) {
            return new WebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_fragment_privacy_policy_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_PERFRAGMENTSPLASHAD: {
          if ("layout/per_fragment_splash_ad_0".equals(tag)) {
            return new IconLinearBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_fragment_splash_ad is invalid. Received: ", tag));
        }
        case  LAYOUT_PERFRAGMENTSPLASHAGREE: {
          if ("layout/per_fragment_splash_agree_0".equals(tag)) {
            return new IndicatorPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_fragment_splash_agree is invalid. Received: ", tag));
        }
        case  LAYOUT_PERHARDWAREOPTINGACTIVITY: {
          if ("layout/per_hardware_opting_activity_0".equals(tag)) {
            return new HardwareOptingActivityBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_hardware_opting_activity is invalid. Received: ", tag));
        }
        // Code 43's binding class takes a View[] constructor argument. Here the one root is
        // wrapped in a one-element array, while the View[] overload passes through whatever array
        // it is given.
        case  LAYOUT_PERITEMCAMERASCAN: {
          if ("layout/per_item_camera_scan_0".equals(tag)) {
            // The wrapped array always has length 1 on this path. The binding therefore sees a
            // single root even though its constructor accepts several.
            return new CameraScanItemBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_item_camera_scan is invalid. Received: ", tag));
        }
        case  LAYOUT_PERITEMHOMEBOTTOMFUNCTIONVIEW: {
          if ("layout/per_item_home_bottom_function_view_0".equals(tag)) {
            return new HomeBottomFunctionViewItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_item_home_bottom_function_view is invalid. Received: ", tag));
        }
        case  LAYOUT_PERITEMHOMEOPTIMIZATIONVIEW: {
          if ("layout/per_item_home_optimization_view_0".equals(tag)) {
            return new HomeOptimizationViewItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_item_home_optimization_view is invalid. Received: ", tag));
        }
        case  LAYOUT_PERLAYOUTCOMMONTITLEBAR: {
          if ("layout/per_layout_common_title_bar_0".equals(tag)) {
            return new ContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_layout_common_title_bar is invalid. Received: ", tag));
        }
        case  LAYOUT_PERSECCHECKACTIVITY: {
          if ("layout/per_sec_check_activity_0".equals(tag)) {
            return new SecCheckActivityBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_sec_check_activity is invalid. Received: ", tag));
        }
        case  LAYOUT_PERSECCHECKITEM: {
          if ("layout/per_seccheck_item_0".equals(tag)) {
            return new SecCheckItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_seccheck_item is invalid. Received: ", tag));
        }
        case  LAYOUT_PERSECCHECKWIFIITEM: {
          if ("layout/per_seccheck_wifi_item_0".equals(tag)) {
            return new InfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_seccheck_wifi_item is invalid. Received: ", tag));
        }
        // Code 50 is the last case of the first switch. Codes 51 to 65 skip every case above and
        // drop through to the next switch.
        case  LAYOUT_PERSINGLEICONTEXTRESULTVIEW: {
          if ("layout/per_single_icon_text_result_view_0".equals(tag)) {
            return new FrameTextBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_single_icon_text_result_view is invalid. Received: ", tag));
        }
      }
      // Only match second sub batch
      switch(localizedLayoutId) {
        // This switch is reached only when the code is 51 or higher, because every case in the
        // first switch returns or throws. The order of cases across the two switches does not
        // change any result.
        case  LAYOUT_PERTOOLSACTIVITY: {
          if ("layout/per_tools_activity_0".equals(tag)) {
            return new ToolsBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_tools_activity is invalid. Received: ", tag));
        }
        case  LAYOUT_PERTOOLSSETICON: {
          if ("layout/per_tools_set_icon_0".equals(tag)) {
            return new EmptyLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_tools_set_icon is invalid. Received: ", tag));
        }
        case  LAYOUT_PERVELOCITYRESULTPROVIDER: {
          if ("layout/per_velocity_result_provider_0".equals(tag)) {
            return new VelocityResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_velocity_result_provider is invalid. Received: ", tag));
        }
        case  LAYOUT_PERVIEWHOMEBOTTOMFUNCTION: {
          if ("layout/per_view_home_bottom_function_0".equals(tag)) {
            return new HomeBottomFunctionViewBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_view_home_bottom_function is invalid. Received: ", tag));
        }
        case  LAYOUT_PERVIEWRESULTBATTERYHEADER: {
          if ("layout/per_view_result_battery_header_0".equals(tag)) {
            return new ResultBatteryHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_view_result_battery_header is invalid. Received: ", tag));
        }
        case  LAYOUT_PERVIEWRESULTBOTTOMBTN: {
          if ("layout/per_view_result_bottom_btn_0".equals(tag)) {
            return new ResultBottomBtnBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_view_result_bottom_btn is invalid. Received: ", tag));
        }
        case  LAYOUT_PERVIEWRESULTSCANCAMERAHEADER: {
          if ("layout/per_view_result_scan_camera_header_0".equals(tag)) {
            return new ResultScanCameraHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_view_result_scan_camera_header is invalid. Received: ", tag));
        }
        case  LAYOUT_PERVIEWRESULTTITLEBARRIGHTTV: {
          if ("layout/per_view_result_title_bar_right_tv_0".equals(tag)) {
            return new ResultTitleBarRightTvBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_view_result_title_bar_right_tv is invalid. Received: ", tag));
        }
        // As with code 43, TwoTextBindingImpl takes a View array. The single root is wrapped in a
        // one-element array here, and the other overload passes in the caller's full array
        // instead.
        case  LAYOUT_PERVIEWVELOCITYPINGNODE: {
          if ("layout/per_view_velocity_ping_node_0".equals(tag)) {
            return new TwoTextBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_view_velocity_ping_node is invalid. Received: ", tag));
        }
        // Code 60 is wrapped the same way. Its tag string appears again in the View[] overload and
        // in InnerLayoutIdLookup, and all three must match.
        case  LAYOUT_PERVIEWVELOCITYSPEEDNODE: {
          if ("layout/per_view_velocity_speed_node_0".equals(tag)) {
            return new VelocitySpeedNodeBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_view_velocity_speed_node is invalid. Received: ", tag));
        }
        case  LAYOUT_PERWIFIDETAILADPITEM: {
          if ("layout/per_wifi_detail_adp_item_0".equals(tag)) {
            return new WifiDetailAdpItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_wifi_detail_adp_item is invalid. Received: ", tag));
        }
        case  LAYOUT_PERWIFIDETAILS: {
          if ("layout/per_wifi_details_0".equals(tag)) {
            return new TitleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_wifi_details is invalid. Received: ", tag));
        }
        case  LAYOUT_PERWIFILISTACTIVITY: {
          if ("layout/per_wifi_list_activity_0".equals(tag)) {
            return new WifiListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_wifi_list_activity is invalid. Received: ", tag));
        }
        case  LAYOUT_PERWIFILISTITEM: {
          if ("layout/per_wifi_list_item_0".equals(tag)) {
            return new WifiListItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_wifi_list_item is invalid. Received: ", tag));
        }
        // Code 65 is the last case. Between the two switches, every code from 1 to 65 has exactly
        // one case.
        case  LAYOUT_PERWIFIPWDINPUTDIALOGFRAGMENT: {
          if ("layout/per_wifi_pwd_input_dialog_fragment_0".equals(tag)) {
            return new WifiPasswordInputBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_wifi_pwd_input_dialog_fragment is invalid. Received: ", tag));
        }
      }
    }
    // With the table as filled in the static block, every stored code has a case that returns or
    // throws. Reaching here means the layout id is not one of this class's 65 layouts, and null
    // lets other mappers try.
    return null;
  }

  /**
   * Resolves a layout from several root views. Only the three layouts whose bindings take a View[]
   * are handled; any other registered layout gets null here, although the single-view overload
   * would bind it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is touched. Without this check an empty
    // array would throw ArrayIndexOutOfBoundsException, and a null array a NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The code lookup behaves as in the single-view overload: an unregistered id gives 0 and leads
    // to return null.
    int localizedLayoutId = layoutIdCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. Tags on views[1] and later are not inspected here,
      // and they are not compared against the expected string.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch names only codes 43, 59 and 60. A registered code outside those three skips it
      // and returns null, without throwing.
      switch(localizedLayoutId) {
        case  LAYOUT_PERITEMCAMERASCAN: {
          if ("layout/per_item_camera_scan_0".equals(tag)) {
            // The caller's whole array is handed to the binding, not a copy made here. The array
            // length is whatever the caller supplied, as long as it is at least 1.
            return new CameraScanItemBinding(component, views);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_item_camera_scan is invalid. Received: ", tag));
        }
        case  LAYOUT_PERVIEWVELOCITYPINGNODE: {
          if ("layout/per_view_velocity_ping_node_0".equals(tag)) {
            // The ping node layout is accepted only with the tag
            // "layout/per_view_velocity_ping_node_0" on the first root. The same literal is
            // checked in the single-view overload.
            return new TwoTextBindingImpl(component, views);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_view_velocity_ping_node is invalid. Received: ", tag));
        }
        case  LAYOUT_PERVIEWVELOCITYSPEEDNODE: {
          if ("layout/per_view_velocity_speed_node_0".equals(tag)) {
            return new VelocitySpeedNodeBinding(component, views);
          }
          throw new IllegalArgumentException(StringUtils.concatObject("The tag for per_view_velocity_speed_node is invalid. Received: ", tag));
        }
      }
    }
    // Null here covers both unregistered layout ids and registered layouts that are not among the
    // three multi-root ones.
    return null;
  }

  /**
   * Maps a tag string back to its R.layout id. Zero means "not a layout of this class", the same
   * sentinel that layoutIdCodes uses for misses.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null here and lead to 0. This early return only skips
    // the map lookup; the result is the same either way.
    if (tag == null) {
      return 0;
    }
    // Only exact keys match. Example: "layout/per_wifi_details_0" yields
    // R.layout.per_wifi_details, while "layout/per_wifi_details_1" or "per_wifi_details_0" yields
    // 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing the Integer. Returning tmpVal directly for an unknown
    // tag would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a bindable id. Ids 0, 1 and 2 are the only keys, and any other id returns
   * null, since SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the names of the bindable ids that layouts in this class refer to. The capacity of 3
   * matches the three puts in its static block.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is stored under the name "_all", and ids 1 and 2 under "state" and "vm". Lookups are
      // by exact int key, so the order of the puts does not matter.
      sKeys.put(0, "_all");
      sKeys.put(1, "state");
      sKeys.put(2, "vm");
    }
  }

  /**
   * The inverse of the tag checks in getDataBinder. Each key here must equal the literal in the
   * matching case. If they differ, getLayoutId returns an id whose later getDataBinder call fails
   * the tag comparison and throws IllegalArgumentException.
   */
  public static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 65 rounds up to a table of 128 buckets. With the default load factor
     * of 0.75, resizing starts only after 96 entries, so the 65 puts below never trigger a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(65);

    static {
      // Every key has the form "layout/" plus the resource name plus "_0". The value is the same
      // R.layout id that layoutIdCodes uses as its key, so the two tables link each tag to one
      // code.
      sKeys.put("layout/per_activity_ad_configuration_0", R.layout.per_activity_ad_configuration);
      sKeys.put("layout/per_activity_app_exit_0", R.layout.per_activity_app_exit);
      sKeys.put("layout/per_activity_battery_opt_0", R.layout.per_activity_battery_opt);
      sKeys.put("layout/per_activity_camera_result_list_0", R.layout.per_activity_camera_result_list);
      sKeys.put("layout/per_activity_main_0", R.layout.per_activity_main);
      sKeys.put("layout/per_activity_news_layout_0", R.layout.per_activity_news_layout);
      sKeys.put("layout/per_activity_opt_result_0", R.layout.per_activity_opt_result);
      sKeys.put("layout/per_activity_phone_number_layout_0", R.layout.per_activity_phone_number_layout);
      sKeys.put("layout/per_activity_scan_camera_0", R.layout.per_activity_scan_camera);
      sKeys.put("layout/per_activity_setting_0", R.layout.per_activity_setting);
      sKeys.put("layout/per_activity_splash_0", R.layout.per_activity_splash);
      sKeys.put("layout/per_activity_suggest_commit_0", R.layout.per_activity_suggest_commit);
      sKeys.put("layout/per_activity_velocity_0", R.layout.per_activity_velocity);
      sKeys.put("layout/per_adapter_camera_tips_0", R.layout.per_adapter_camera_tips);
      sKeys.put("layout/per_adapter_function_result_0", R.layout.per_adapter_function_result);
      sKeys.put("layout/per_adapter_ls_fun_0", R.layout.per_adapter_ls_fun);
      sKeys.put("layout/per_adapter_permission_dialog_0", R.layout.per_adapter_permission_dialog);
      sKeys.put("layout/per_app_activity_camera_tip_0", R.layout.per_app_activity_camera_tip);
      sKeys.put("layout/per_camera_scan_result_list_item_0", R.layout.per_camera_scan_result_list_item);
      sKeys.put("layout/per_deep_acc_activity_0", R.layout.per_deep_acc_activity);
      sKeys.put("layout/per_deep_acc_cleaning_fragment_0", R.layout.per_deep_acc_cleaning_fragment);
      sKeys.put("layout/per_deep_acc_list_item_0", R.layout.per_deep_acc_list_item);
      sKeys.put("layout/per_deep_acc_scan_result_frament_0", R.layout.per_deep_acc_scan_result_frament);
      sKeys.put("layout/per_dialog_close_protection_0", R.layout.per_dialog_close_protection);
      sKeys.put("layout/per_dialog_confirm_tips_0", R.layout.per_dialog_confirm_tips);
      sKeys.put("layout/per_dialog_permission_0", R.layout.per_dialog_permission);
      sKeys.put("layout/per_dialog_progress_0", R.layout.per_dialog_progress);
      sKeys.put("layout/per_dialog_require_permission_0", R.layout.per_dialog_require_permission);
      sKeys.put("layout/per_dialog_task_back_0", R.layout.per_dialog_task_back);
      sKeys.put("layout/per_dialog_tow_btn_h_0", R.layout.per_dialog_tow_btn_h);
      sKeys.put("layout/per_dialog_usage_permission_0", R.layout.per_dialog_usage_permission);
      sKeys.put("layout/per_fragment_agreement_layout_0", R.layout.per_fragment_agreement_layout);
      sKeys.put("layout/per_fragment_battery_opt_0", R.layout.per_fragment_battery_opt);
      sKeys.put("layout/per_fragment_found_0", R.layout.per_fragment_found);
      sKeys.put("layout/per_fragment_home_layout_0", R.layout.per_fragment_home_layout);
      sKeys.put("layout/per_fragment_home_optimization_layout_0", R.layout.per_fragment_home_optimization_layout);
      sKeys.put("layout/per_fragment_home_state_layout_0", R.layout.per_fragment_home_state_layout);
      sKeys.put("layout/per_fragment_home_state_shrink_layout_0", R.layout.per_fragment_home_state_shrink_layout);
      sKeys.put("layout/per_fragment_privacy_policy_layout_0", R.layout.per_fragment_privacy_policy_layout);
      sKeys.put("layout/per_fragment_splash_ad_0", R.layout.per_fragment_splash_ad);
      sKeys.put("layout/per_fragment_splash_agree_0", R.layout.per_fragment_splash_agree);
      sKeys.put("layout/per_hardware_opting_activity_0", R.layout.per_hardware_opting_activity);
      // This key and the tags for per_view_velocity_ping_node and per_view_velocity_speed_node are
      // also checked by the View[] overload. A change to any of them touches three places.
      sKeys.put("layout/per_item_camera_scan_0", R.layout.per_item_camera_scan);
      sKeys.put("layout/per_item_home_bottom_function_view_0", R.layout.per_item_home_bottom_function_view);
      sKeys.put("layout/per_item_home_optimization_view_0", R.layout.per_item_home_optimization_view);
      sKeys.put("layout/per_layout_common_title_bar_0", R.layout.per_layout_common_title_bar);
      sKeys.put("layout/per_sec_check_activity_0", R.layout.per_sec_check_activity);
      sKeys.put("layout/per_seccheck_item_0", R.layout.per_seccheck_item);
      sKeys.put("layout/per_seccheck_wifi_item_0", R.layout.per_seccheck_wifi_item);
      sKeys.put("layout/per_single_icon_text_result_view_0", R.layout.per_single_icon_text_result_view);
      sKeys.put("layout/per_tools_activity_0", R.layout.per_tools_activity);
      sKeys.put("layout/per_tools_set_icon_0", R.layout.per_tools_set_icon);
      sKeys.put("layout/per_velocity_result_provider_0", R.layout.per_velocity_result_provider);
      sKeys.put("layout/per_view_home_bottom_function_0", R.layout.per_view_home_bottom_function);
      sKeys.put("layout/per_view_result_battery_header_0", R.layout.per_view_result_battery_header);
      sKeys.put("layout/per_view_result_bottom_btn_0", R.layout.per_view_result_bottom_btn);
      sKeys.put("layout/per_view_result_scan_camera_header_0", R.layout.per_view_result_scan_camera_header);
      sKeys.put("layout/per_view_result_title_bar_right_tv_0", R.layout.per_view_result_title_bar_right_tv);
      sKeys.put("layout/per_view_velocity_ping_node_0", R.layout.per_view_velocity_ping_node);
      sKeys.put("layout/per_view_velocity_speed_node_0", R.layout.per_view_velocity_speed_node);
      sKeys.put("layout/per_wifi_detail_adp_item_0", R.layout.per_wifi_detail_adp_item);
      sKeys.put("layout/per_wifi_details_0", R.layout.per_wifi_details);
      sKeys.put("layout/per_wifi_list_activity_0", R.layout.per_wifi_list_activity);
      sKeys.put("layout/per_wifi_list_item_0", R.layout.per_wifi_list_item);
      // This is the last of the 65 keys. The count must stay equal to the number of entries in
      // layoutIdCodes, so that every tag resolves to a layout that getDataBinder can bind.
      sKeys.put("layout/per_wifi_pwd_input_dialog_fragment_0", R.layout.per_wifi_pwd_input_dialog_fragment);
    }
  }
}
