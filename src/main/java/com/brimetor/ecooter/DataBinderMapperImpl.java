/*
 * Maps layout resource ids and root-view tag strings to binding objects for 49 layouts. A static
 * SparseIntArray turns each R.layout id into a local number from 1 to 49. getDataBinder switches
 * on that number, checks the root view's tag against the one string expected for that layout, and
 * constructs the matching class from the app.databinding package. getLayoutId goes the other way,
 * turning a tag string back into the R.layout id through the HashMap in InnerLayoutIdLookup. The
 * constants, layoutIdsByResId, the switch and sKeys must all list the same layouts with the same
 * tag strings, and collectDependencies hands on one further mapper from the baseAdapters library.
 */
package com.brimetor.ecooter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActivityHistoryGoogleLocationBinding;
import app.databinding.ActivityHistoryLocationBinding;
import app.databinding.AdapterLogoListItemBinding;
import app.databinding.AdapterServiceListItemTopBinding;
import app.databinding.BlueTestItemBindingImpl;
import app.databinding.CarChangeNameBinding;
import app.databinding.CarInfoBinding;
import app.databinding.CarInfoBinding3;
import app.databinding.CarInfoDetailBinding3;
import app.databinding.CarInfoDetailBindingImpl;
import app.databinding.CarInfoDetailBindingImpl2;
import app.databinding.CarInfoDetailBindingImpl3;
import app.databinding.CarLossItemBindingImpl;
import app.databinding.CarShareBinding;
import app.databinding.CarShareInfoBinding;
import app.databinding.DiscoverInfoBindingImpl;
import app.databinding.DrivingHistoryItemBindingImpl;
import app.databinding.FaqDetailBindingImpl;
import app.databinding.FaqItemBindingImpl;
import app.databinding.FormBinding;
import app.databinding.ListItemBinding;
import app.databinding.MarkInfoBindingImpl;
import app.databinding.MedalInfoBinding4;
import app.databinding.MedalInfoBindingImpl;
import app.databinding.MedalItemBinding;
import app.databinding.MessageItemBinding;
import app.databinding.MileageRankingBinding2;
import app.databinding.MileageRankingBindingImpl;
import app.databinding.MusicPlanBinding;
import app.databinding.MusicPlanBinding2;
import app.databinding.NearCarItemBindingImpl;
import app.databinding.ProfileEditBinding;
import app.databinding.PushSettingBinding;
import app.databinding.RefreshScrollBinding;
import app.databinding.ServiceListBinding;
import app.databinding.ServiceListItemBindingImpl;
import app.databinding.SettingBinding;
import app.databinding.SettingsBinding;
import app.databinding.SettingsBinding2;
import app.databinding.SmartOrderListBindingImpl;
import app.databinding.SoundFileItemBinding;
import app.databinding.SoundFileItemBindingImpl;
import app.databinding.SwipeItemBindingImpl;
import app.databinding.TextItemBinding;
import app.databinding.TitleBarBinding;
import app.databinding.UserCenterBinding2;
import app.databinding.UserInfoBindingImpl;
import app.databinding.UserInfoBindingImpl2;
import app.databinding.UserProfileBinding;

/**
 * Extends the androidx DataBinderMapper, so the data binding runtime calls these overrides. Every
 * lookup reads static tables that are filled once when the classes load, and instances hold no
 * fields of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because getDataBinder treats a 0 from
   * layoutIdsByResId.get as a layout it does not know. Each number is used once as a case label,
   * so a new layout needs the next free value (50) plus matching entries in layoutIdsByResId, the
   * switch and sKeys.
   */
  private static final int LAYOUT_ACTIVITYCARSHARE = 1;

  private static final int LAYOUT_ACTIVITYCARVERSIONINFO = 2;

  private static final int LAYOUT_ACTIVITYCARVERSIONUPDATE = 3;

  private static final int LAYOUT_ACTIVITYCARINFODETAIL = 4;

  private static final int LAYOUT_ACTIVITYCARINFOEDIT = 5;

  private static final int LAYOUT_ACTIVITYCASTSCREEN = 6;

  private static final int LAYOUT_ACTIVITYCASTSCREEN2 = 7;

  private static final int LAYOUT_ACTIVITYDASHBOARDUPDATE = 8;

  private static final int LAYOUT_ACTIVITYDASHBOARDVERSIONINFO = 9;

  private static final int LAYOUT_ACTIVITYDASHBOARDVERSIONINFO2 = 10;

  private static final int LAYOUT_ACTIVITYEDITMUSICPLAN = 11;

  private static final int LAYOUT_ACTIVITYFAQINFO = 12;

  private static final int LAYOUT_ACTIVITYHISTORYGOOGLELOCATION = 13;

  private static final int LAYOUT_ACTIVITYHISTORYLOCATION = 14;

  private static final int LAYOUT_ACTIVITYMILEAGERANKING = 15;

  private static final int LAYOUT_ACTIVITYOTA = 16;

  private static final int LAYOUT_ACTIVITYUSERINFO = 17;

  private static final int LAYOUT_ACTIVITYVISITORUSERINFO = 18;

  private static final int LAYOUT_ADAPTERCARLIST = 19;

  private static final int LAYOUT_ADAPTERCARLOSSLIST = 20;

  private static final int LAYOUT_ADAPTERCARSHARELIST = 21;

  private static final int LAYOUT_ADAPTERCHANGENAMELIST = 22;

  private static final int LAYOUT_ADAPTERDISCOVERLISTITEM = 23;

  private static final int LAYOUT_ADAPTERDRIVINGHISTORYDATA = 24;

  private static final int LAYOUT_ADAPTERDRIVINGHISTORYITEM = 25;

  private static final int LAYOUT_ADAPTERFAQLISTITEM = 26;

  private static final int LAYOUT_ADAPTERLOGOLISTITEM = 27;

  private static final int LAYOUT_ADAPTERMARKLISTITEM = 28;

  private static final int LAYOUT_ADAPTERMEDALLISTITEM = 29;

  private static final int LAYOUT_ADAPTERMEDALLISTTOPITEM = 30;

  private static final int LAYOUT_ADAPTERMESSAGELIST = 31;

  private static final int LAYOUT_ADAPTERMILEAGERANKINGLISTITEM = 32;

  private static final int LAYOUT_ADAPTERMUSICFILELISTITEMCENTER = 33;

  private static final int LAYOUT_ADAPTERMUSICPLANLISTITEMCENTER = 34;

  private static final int LAYOUT_ADAPTERMUSICPLANLISTITEMTOP = 35;

  private static final int LAYOUT_ADAPTERNEARCARLISTITEM = 36;

  private static final int LAYOUT_ADAPTERPUSHSETTINGLISTITEM = 37;

  private static final int LAYOUT_ADAPTERSEACHBLUELIST = 38;

  private static final int LAYOUT_ADAPTERSERVICELISTITEM = 39;

  private static final int LAYOUT_ADAPTERSERVICELISTITEMTOP = 40;

  private static final int LAYOUT_ADAPTERSMARTORDERLISTITEM = 41;

  private static final int LAYOUT_ADAPTERSMARTSEETINGLISTITEMTOP = 42;

  private static final int LAYOUT_ADAPTERSMARTSETTINGLISTITEMCENTER = 43;

  private static final int LAYOUT_ADAPTERSOUNDLISTITEM = 44;

  private static final int LAYOUT_COMMONITEMSERVERSTATIONVIEW = 45;

  private static final int LAYOUT_FRAGMENTMEDALINFO = 46;

  private static final int LAYOUT_FRAGMENTMYINFO = 47;

  private static final int LAYOUT_FRAGMENTMYINFOBAK = 48;

  private static final int LAYOUT_FRAGMENTSIMPLEUI = 49;

  /**
   * Keyed by R.layout resource id, valued by the local numbers above, and sized for the 49 puts
   * below. It is public and mutable, so any change made to it from elsewhere alters which case
   * getDataBinder picks.
   */
  public static final SparseIntArray layoutIdsByResId = new SparseIntArray(49);

  static {
    // Filled in a static initializer, so the table is complete before any method of this class
    // reads it. For example, R.layout.activity_car_share maps to 1, which selects the first case
    // in getDataBinder.
    layoutIdsByResId.put(R.layout.activity_car_share, LAYOUT_ACTIVITYCARSHARE);
    layoutIdsByResId.put(R.layout.activity_car_version_info, LAYOUT_ACTIVITYCARVERSIONINFO);
    layoutIdsByResId.put(R.layout.activity_car_version_update, LAYOUT_ACTIVITYCARVERSIONUPDATE);
    layoutIdsByResId.put(R.layout.activity_carinfo_detail, LAYOUT_ACTIVITYCARINFODETAIL);
    layoutIdsByResId.put(R.layout.activity_carinfo_edit, LAYOUT_ACTIVITYCARINFOEDIT);
    layoutIdsByResId.put(R.layout.activity_cast_screen, LAYOUT_ACTIVITYCASTSCREEN);
    layoutIdsByResId.put(R.layout.activity_cast_screen2, LAYOUT_ACTIVITYCASTSCREEN2);
    layoutIdsByResId.put(R.layout.activity_dashboard_update, LAYOUT_ACTIVITYDASHBOARDUPDATE);
    layoutIdsByResId.put(R.layout.activity_dashboard_version_info, LAYOUT_ACTIVITYDASHBOARDVERSIONINFO);
    layoutIdsByResId.put(R.layout.activity_dashboard_version_info2, LAYOUT_ACTIVITYDASHBOARDVERSIONINFO2);
    layoutIdsByResId.put(R.layout.activity_edit_music_plan, LAYOUT_ACTIVITYEDITMUSICPLAN);
    layoutIdsByResId.put(R.layout.activity_faq_info, LAYOUT_ACTIVITYFAQINFO);
    layoutIdsByResId.put(R.layout.activity_history_google_location, LAYOUT_ACTIVITYHISTORYGOOGLELOCATION);
    layoutIdsByResId.put(R.layout.activity_history_location, LAYOUT_ACTIVITYHISTORYLOCATION);
    layoutIdsByResId.put(R.layout.activity_mileage_ranking, LAYOUT_ACTIVITYMILEAGERANKING);
    layoutIdsByResId.put(R.layout.activity_ota, LAYOUT_ACTIVITYOTA);
    layoutIdsByResId.put(R.layout.activity_userinfo, LAYOUT_ACTIVITYUSERINFO);
    layoutIdsByResId.put(R.layout.activity_visitor_userinfo, LAYOUT_ACTIVITYVISITORUSERINFO);
    layoutIdsByResId.put(R.layout.adapter_car_list, LAYOUT_ADAPTERCARLIST);
    layoutIdsByResId.put(R.layout.adapter_car_loss_list, LAYOUT_ADAPTERCARLOSSLIST);
    layoutIdsByResId.put(R.layout.adapter_car_share_list, LAYOUT_ADAPTERCARSHARELIST);
    layoutIdsByResId.put(R.layout.adapter_change_name_list, LAYOUT_ADAPTERCHANGENAMELIST);
    layoutIdsByResId.put(R.layout.adapter_discover_list_item, LAYOUT_ADAPTERDISCOVERLISTITEM);
    layoutIdsByResId.put(R.layout.adapter_driving_history_data, LAYOUT_ADAPTERDRIVINGHISTORYDATA);
    layoutIdsByResId.put(R.layout.adapter_driving_history_item, LAYOUT_ADAPTERDRIVINGHISTORYITEM);
    layoutIdsByResId.put(R.layout.adapter_faq_list_item, LAYOUT_ADAPTERFAQLISTITEM);
    layoutIdsByResId.put(R.layout.adapter_logo_list_item, LAYOUT_ADAPTERLOGOLISTITEM);
    layoutIdsByResId.put(R.layout.adapter_mark_list_item, LAYOUT_ADAPTERMARKLISTITEM);
    layoutIdsByResId.put(R.layout.adapter_medal_list_item, LAYOUT_ADAPTERMEDALLISTITEM);
    layoutIdsByResId.put(R.layout.adapter_medal_list_top_item, LAYOUT_ADAPTERMEDALLISTTOPITEM);
    layoutIdsByResId.put(R.layout.adapter_message_list, LAYOUT_ADAPTERMESSAGELIST);
    layoutIdsByResId.put(R.layout.adapter_mileage_ranking_list_item, LAYOUT_ADAPTERMILEAGERANKINGLISTITEM);
    layoutIdsByResId.put(R.layout.adapter_music_file_list_item_center, LAYOUT_ADAPTERMUSICFILELISTITEMCENTER);
    layoutIdsByResId.put(R.layout.adapter_music_plan_list_item_center, LAYOUT_ADAPTERMUSICPLANLISTITEMCENTER);
    layoutIdsByResId.put(R.layout.adapter_music_plan_list_item_top, LAYOUT_ADAPTERMUSICPLANLISTITEMTOP);
    layoutIdsByResId.put(R.layout.adapter_near_car_list_item, LAYOUT_ADAPTERNEARCARLISTITEM);
    layoutIdsByResId.put(R.layout.adapter_push_setting_list_item, LAYOUT_ADAPTERPUSHSETTINGLISTITEM);
    layoutIdsByResId.put(R.layout.adapter_seach_blue_list, LAYOUT_ADAPTERSEACHBLUELIST);
    layoutIdsByResId.put(R.layout.adapter_service_list_item, LAYOUT_ADAPTERSERVICELISTITEM);
    layoutIdsByResId.put(R.layout.adapter_service_list_item_top, LAYOUT_ADAPTERSERVICELISTITEMTOP);
    layoutIdsByResId.put(R.layout.adapter_smart_order_list_item, LAYOUT_ADAPTERSMARTORDERLISTITEM);
    layoutIdsByResId.put(R.layout.adapter_smart_seeting_list_item_top, LAYOUT_ADAPTERSMARTSEETINGLISTITEMTOP);
    layoutIdsByResId.put(R.layout.adapter_smart_setting_list_item_center, LAYOUT_ADAPTERSMARTSETTINGLISTITEMCENTER);
    layoutIdsByResId.put(R.layout.adapter_sound_list_item, LAYOUT_ADAPTERSOUNDLISTITEM);
    // The common_, fragment_, activity_ and adapter_ prefixes play no part in the lookup; every
    // layout is mapped the same way, by its resource id alone.
    layoutIdsByResId.put(R.layout.common_item_server_station_view, LAYOUT_COMMONITEMSERVERSTATIONVIEW);
    layoutIdsByResId.put(R.layout.fragment_medal_info, LAYOUT_FRAGMENTMEDALINFO);
    layoutIdsByResId.put(R.layout.fragment_my_info, LAYOUT_FRAGMENTMYINFO);
    layoutIdsByResId.put(R.layout.fragment_my_info_bak, LAYOUT_FRAGMENTMYINFOBAK);
    layoutIdsByResId.put(R.layout.fragment_simple_ui, LAYOUT_FRAGMENTSIMPLEUI);
  }

  /**
   * Returns a one-element list holding a new mapper from the androidx baseAdapters library, so the
   * runtime can also consult that mapper for layouts this class does not know. A fresh list and a
   * fresh mapper are built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. Ids that are not in the table yield 0 and the
   * method returns null, which leaves the lookup to other mappers. For a known id the root view
   * must carry a tag equal to that layout's exact string; otherwise the method throws instead of
   * returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is why no local number is 0.
    int localizedLayoutId = layoutIdsByResId.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read as an Object and compared by calling equals on the string literal. A tag
      // that is not a String therefore fails the check and reaches the IllegalArgumentException of
      // its case.
      final Object tag = view.getTag();
      // A known layout without a tag is treated as an error, not as a miss, so a RuntimeException
      // is thrown instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Worked example: a view from activity_ota with the tag "layout/activity_ota_0" gives local
      // number 16, enters LAYOUT_ACTIVITYOTA, matches the literal and returns a new
      // SettingsBinding2. With any other tag it throws an IllegalArgumentException that names
      // activity_ota and the tag received. Each case either returns or throws, so no case falls
      // through to the next.
      switch(localizedLayoutId) {
        // The binding class for a layout cannot be derived from the layout's file name;
        // activity_car_share builds SettingsBinding. To find which class a layout gets, read this
        // switch rather than the class names.
        case  LAYOUT_ACTIVITYCARSHARE: {
          if ("layout/activity_car_share_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          // The message includes the received tag, which shows which layout's tag the view
          // actually carries.
          throw new IllegalArgumentException("The tag for activity_car_share is invalid. Received: " + tag);
        }
        // activity_car_version_info, activity_carinfo_detail and activity_dashboard_version_info2
        // each build a different class from the CarInfoDetailBindingImpl, Impl2 and Impl3 set.
        // Keep each pairing exactly as listed here.
        case  LAYOUT_ACTIVITYCARVERSIONINFO: {
          if ("layout/activity_car_version_info_0".equals(tag)) {
            return new CarInfoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_version_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARVERSIONUPDATE: {
          if ("layout/activity_car_version_update_0".equals(tag)) {
            return new CarInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_version_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARINFODETAIL: {
          if ("layout/activity_carinfo_detail_0".equals(tag)) {
            return new CarInfoDetailBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_carinfo_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARINFOEDIT: {
          if ("layout/activity_carinfo_edit_0".equals(tag)) {
            return new CarInfoDetailBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_carinfo_edit is invalid. Received: " + tag);
        }
        // activity_cast_screen and activity_cast_screen2 map to ProfileEditBinding and
        // SettingBinding. A trailing 2 in a layout name does not imply that the layouts share a
        // binding class.
        case  LAYOUT_ACTIVITYCASTSCREEN: {
          if ("layout/activity_cast_screen_0".equals(tag)) {
            return new ProfileEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cast_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASTSCREEN2: {
          if ("layout/activity_cast_screen2_0".equals(tag)) {
            return new SettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cast_screen2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDASHBOARDUPDATE: {
          if ("layout/activity_dashboard_update_0".equals(tag)) {
            return new FormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDASHBOARDVERSIONINFO: {
          if ("layout/activity_dashboard_version_info_0".equals(tag)) {
            return new CarInfoBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard_version_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDASHBOARDVERSIONINFO2: {
          if ("layout/activity_dashboard_version_info2_0".equals(tag)) {
            return new CarInfoDetailBindingImpl3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard_version_info2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITMUSICPLAN: {
          if ("layout/activity_edit_music_plan_0".equals(tag)) {
            return new MusicPlanBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_music_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAQINFO: {
          if ("layout/activity_faq_info_0".equals(tag)) {
            return new FaqDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_faq_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYGOOGLELOCATION: {
          if ("layout/activity_history_google_location_0".equals(tag)) {
            return new ActivityHistoryGoogleLocationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_google_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYLOCATION: {
          if ("layout/activity_history_location_0".equals(tag)) {
            return new ActivityHistoryLocationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMILEAGERANKING: {
          if ("layout/activity_mileage_ranking_0".equals(tag)) {
            return new MileageRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mileage_ranking is invalid. Received: " + tag);
        }
        // activity_ota builds SettingsBinding2, while activity_car_share builds SettingsBinding;
        // these are two separate classes for two separate layouts.
        case  LAYOUT_ACTIVITYOTA: {
          if ("layout/activity_ota_0".equals(tag)) {
            return new SettingsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ota is invalid. Received: " + tag);
        }
        // activity_userinfo builds UserInfoBindingImpl, while fragment_my_info further down builds
        // UserInfoBindingImpl2.
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_userinfo_0".equals(tag)) {
            return new UserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_userinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVISITORUSERINFO: {
          if ("layout/activity_visitor_userinfo_0".equals(tag)) {
            return new UserProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_visitor_userinfo is invalid. Received: " + tag);
        }
        // adapter_car_list builds CarShareInfoBinding, while adapter_car_share_list below builds
        // CarShareBinding, so the similar names do not line up one to one.
        case  LAYOUT_ADAPTERCARLIST: {
          if ("layout/adapter_car_list_0".equals(tag)) {
            return new CarShareInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_car_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCARLOSSLIST: {
          if ("layout/adapter_car_loss_list_0".equals(tag)) {
            return new CarLossItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_car_loss_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCARSHARELIST: {
          if ("layout/adapter_car_share_list_0".equals(tag)) {
            return new CarShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_car_share_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCHANGENAMELIST: {
          if ("layout/adapter_change_name_list_0".equals(tag)) {
            return new CarChangeNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_change_name_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERDISCOVERLISTITEM: {
          if ("layout/adapter_discover_list_item_0".equals(tag)) {
            return new DiscoverInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_discover_list_item is invalid. Received: " + tag);
        }
        // adapter_driving_history_data builds TextItemBinding, while its neighbour
        // adapter_driving_history_item builds DrivingHistoryItemBindingImpl.
        case  LAYOUT_ADAPTERDRIVINGHISTORYDATA: {
          if ("layout/adapter_driving_history_data_0".equals(tag)) {
            return new TextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_driving_history_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERDRIVINGHISTORYITEM: {
          if ("layout/adapter_driving_history_item_0".equals(tag)) {
            return new DrivingHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_driving_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERFAQLISTITEM: {
          if ("layout/adapter_faq_list_item_0".equals(tag)) {
            return new FaqItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_faq_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERLOGOLISTITEM: {
          if ("layout/adapter_logo_list_item_0".equals(tag)) {
            return new AdapterLogoListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_logo_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMARKLISTITEM: {
          if ("layout/adapter_mark_list_item_0".equals(tag)) {
            return new MarkInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_mark_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMEDALLISTITEM: {
          if ("layout/adapter_medal_list_item_0".equals(tag)) {
            return new MedalItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_medal_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMEDALLISTTOPITEM: {
          if ("layout/adapter_medal_list_top_item_0".equals(tag)) {
            return new MedalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_medal_list_top_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMESSAGELIST: {
          if ("layout/adapter_message_list_0".equals(tag)) {
            return new MessageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMILEAGERANKINGLISTITEM: {
          if ("layout/adapter_mileage_ranking_list_item_0".equals(tag)) {
            return new MileageRankingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_mileage_ranking_list_item is invalid. Received: " + tag);
        }
        // adapter_music_file_list_item_center builds SoundFileItemBindingImpl, while
        // adapter_sound_list_item builds SoundFileItemBinding. Each layout gets its own class
        // despite the shared stem.
        case  LAYOUT_ADAPTERMUSICFILELISTITEMCENTER: {
          if ("layout/adapter_music_file_list_item_center_0".equals(tag)) {
            return new SoundFileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_music_file_list_item_center is invalid. Received: " + tag);
        }
        // The two music plan list layouts build MusicPlanBinding and TitleBarBinding, while
        // activity_edit_music_plan builds MusicPlanBinding2.
        case  LAYOUT_ADAPTERMUSICPLANLISTITEMCENTER: {
          if ("layout/adapter_music_plan_list_item_center_0".equals(tag)) {
            return new MusicPlanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_music_plan_list_item_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMUSICPLANLISTITEMTOP: {
          if ("layout/adapter_music_plan_list_item_top_0".equals(tag)) {
            return new TitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_music_plan_list_item_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERNEARCARLISTITEM: {
          if ("layout/adapter_near_car_list_item_0".equals(tag)) {
            return new NearCarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_near_car_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPUSHSETTINGLISTITEM: {
          if ("layout/adapter_push_setting_list_item_0".equals(tag)) {
            return new PushSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_push_setting_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSEACHBLUELIST: {
          if ("layout/adapter_seach_blue_list_0".equals(tag)) {
            return new BlueTestItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_seach_blue_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSERVICELISTITEM: {
          if ("layout/adapter_service_list_item_0".equals(tag)) {
            return new ServiceListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_service_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSERVICELISTITEMTOP: {
          if ("layout/adapter_service_list_item_top_0".equals(tag)) {
            return new AdapterServiceListItemTopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_service_list_item_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSMARTORDERLISTITEM: {
          if ("layout/adapter_smart_order_list_item_0".equals(tag)) {
            return new SmartOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_smart_order_list_item is invalid. Received: " + tag);
        }
        // Use the layout name exactly as spelled, "seeting", here, in the tag literal, in the
        // constant and in sKeys. The tag on the view must equal the literal character for
        // character.
        case  LAYOUT_ADAPTERSMARTSEETINGLISTITEMTOP: {
          if ("layout/adapter_smart_seeting_list_item_top_0".equals(tag)) {
            return new ListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_smart_seeting_list_item_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSMARTSETTINGLISTITEMCENTER: {
          if ("layout/adapter_smart_setting_list_item_center_0".equals(tag)) {
            return new SwipeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_smart_setting_list_item_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSOUNDLISTITEM: {
          if ("layout/adapter_sound_list_item_0".equals(tag)) {
            return new SoundFileItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_sound_list_item is invalid. Received: " + tag);
        }
        // common_item_server_station_view builds ServiceListBinding, which is a different class
        // from the ServiceListItemBindingImpl used for adapter_service_list_item.
        case  LAYOUT_COMMONITEMSERVERSTATIONVIEW: {
          if ("layout/common_item_server_station_view_0".equals(tag)) {
            return new ServiceListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_item_server_station_view is invalid. Received: " + tag);
        }
        // fragment_medal_info builds MedalInfoBinding4, while adapter_medal_list_top_item builds
        // MedalInfoBindingImpl.
        case  LAYOUT_FRAGMENTMEDALINFO: {
          if ("layout/fragment_medal_info_0".equals(tag)) {
            return new MedalInfoBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_medal_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYINFO: {
          if ("layout/fragment_my_info_0".equals(tag)) {
            return new UserInfoBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_info is invalid. Received: " + tag);
        }
        // fragment_my_info_bak has its own case and builds RefreshScrollBinding, unrelated to the
        // fragment_my_info case above it.
        case  LAYOUT_FRAGMENTMYINFOBAK: {
          if ("layout/fragment_my_info_bak_0".equals(tag)) {
            return new RefreshScrollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_info_bak is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMPLEUI: {
          if ("layout/fragment_simple_ui_0".equals(tag)) {
            return new UserCenterBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simple_ui is invalid. Received: " + tag);
        }
      }
    }
    // With the table as filled above, this line is reached only when the resource id is not in
    // layoutIdsByResId; a known id either returns from its case or throws.
    return null;
  }

  /**
   * Multi-view variant. It returns null for a null or empty array. For a known layout it only
   * checks that the first view has a tag and throws if it does not. It builds no binding, so it
   * returns null in every case that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only views[0] is inspected; the other views in the array are never read.
    int localizedLayoutId = layoutIdsByResId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id; for example, "layout/activity_ota_0"
   * returns R.layout.activity_ota. A null tag and an unknown tag both return 0, so callers cannot
   * tell the two apart.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, and returning that Integer as an int would unbox
    // it and throw a NullPointerException, hence the explicit null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeping the tag table in a nested class means its static initializer runs the first time
   * getLayoutId reaches sKeys, not when the outer class loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Sized for 49 entries. The keys are the same strings that getDataBinder compares against, so
     * a layout added to the switch also needs its tag here, or getLayoutId returns 0 for it.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Each key is "layout/", then the layout's resource name, then "_0". Each value is the
      // R.layout id that is also a key of layoutIdsByResId, so a tag round-trips: getLayoutId
      // followed by layoutIdsByResId.get yields the local number of the same case.
      sKeys.put("layout/activity_car_share_0", R.layout.activity_car_share);
      sKeys.put("layout/activity_car_version_info_0", R.layout.activity_car_version_info);
      sKeys.put("layout/activity_car_version_update_0", R.layout.activity_car_version_update);
      sKeys.put("layout/activity_carinfo_detail_0", R.layout.activity_carinfo_detail);
      sKeys.put("layout/activity_carinfo_edit_0", R.layout.activity_carinfo_edit);
      sKeys.put("layout/activity_cast_screen_0", R.layout.activity_cast_screen);
      sKeys.put("layout/activity_cast_screen2_0", R.layout.activity_cast_screen2);
      sKeys.put("layout/activity_dashboard_update_0", R.layout.activity_dashboard_update);
      sKeys.put("layout/activity_dashboard_version_info_0", R.layout.activity_dashboard_version_info);
      sKeys.put("layout/activity_dashboard_version_info2_0", R.layout.activity_dashboard_version_info2);
      sKeys.put("layout/activity_edit_music_plan_0", R.layout.activity_edit_music_plan);
      sKeys.put("layout/activity_faq_info_0", R.layout.activity_faq_info);
      sKeys.put("layout/activity_history_google_location_0", R.layout.activity_history_google_location);
      sKeys.put("layout/activity_history_location_0", R.layout.activity_history_location);
      sKeys.put("layout/activity_mileage_ranking_0", R.layout.activity_mileage_ranking);
      sKeys.put("layout/activity_ota_0", R.layout.activity_ota);
      sKeys.put("layout/activity_userinfo_0", R.layout.activity_userinfo);
      sKeys.put("layout/activity_visitor_userinfo_0", R.layout.activity_visitor_userinfo);
      sKeys.put("layout/adapter_car_list_0", R.layout.adapter_car_list);
      sKeys.put("layout/adapter_car_loss_list_0", R.layout.adapter_car_loss_list);
      sKeys.put("layout/adapter_car_share_list_0", R.layout.adapter_car_share_list);
      sKeys.put("layout/adapter_change_name_list_0", R.layout.adapter_change_name_list);
      sKeys.put("layout/adapter_discover_list_item_0", R.layout.adapter_discover_list_item);
      sKeys.put("layout/adapter_driving_history_data_0", R.layout.adapter_driving_history_data);
      sKeys.put("layout/adapter_driving_history_item_0", R.layout.adapter_driving_history_item);
      sKeys.put("layout/adapter_faq_list_item_0", R.layout.adapter_faq_list_item);
      sKeys.put("layout/adapter_logo_list_item_0", R.layout.adapter_logo_list_item);
      sKeys.put("layout/adapter_mark_list_item_0", R.layout.adapter_mark_list_item);
      sKeys.put("layout/adapter_medal_list_item_0", R.layout.adapter_medal_list_item);
      sKeys.put("layout/adapter_medal_list_top_item_0", R.layout.adapter_medal_list_top_item);
      sKeys.put("layout/adapter_message_list_0", R.layout.adapter_message_list);
      sKeys.put("layout/adapter_mileage_ranking_list_item_0", R.layout.adapter_mileage_ranking_list_item);
      sKeys.put("layout/adapter_music_file_list_item_center_0", R.layout.adapter_music_file_list_item_center);
      sKeys.put("layout/adapter_music_plan_list_item_center_0", R.layout.adapter_music_plan_list_item_center);
      sKeys.put("layout/adapter_music_plan_list_item_top_0", R.layout.adapter_music_plan_list_item_top);
      sKeys.put("layout/adapter_near_car_list_item_0", R.layout.adapter_near_car_list_item);
      sKeys.put("layout/adapter_push_setting_list_item_0", R.layout.adapter_push_setting_list_item);
      sKeys.put("layout/adapter_seach_blue_list_0", R.layout.adapter_seach_blue_list);
      sKeys.put("layout/adapter_service_list_item_0", R.layout.adapter_service_list_item);
      sKeys.put("layout/adapter_service_list_item_top_0", R.layout.adapter_service_list_item_top);
      sKeys.put("layout/adapter_smart_order_list_item_0", R.layout.adapter_smart_order_list_item);
      sKeys.put("layout/adapter_smart_seeting_list_item_top_0", R.layout.adapter_smart_seeting_list_item_top);
      sKeys.put("layout/adapter_smart_setting_list_item_center_0", R.layout.adapter_smart_setting_list_item_center);
      sKeys.put("layout/adapter_sound_list_item_0", R.layout.adapter_sound_list_item);
      sKeys.put("layout/common_item_server_station_view_0", R.layout.common_item_server_station_view);
      sKeys.put("layout/fragment_medal_info_0", R.layout.fragment_medal_info);
      sKeys.put("layout/fragment_my_info_0", R.layout.fragment_my_info);
      sKeys.put("layout/fragment_my_info_bak_0", R.layout.fragment_my_info_bak);
      sKeys.put("layout/fragment_simple_ui_0", R.layout.fragment_simple_ui);
    }
  }
}
