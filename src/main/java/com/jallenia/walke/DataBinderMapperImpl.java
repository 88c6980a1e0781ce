/*
 * Maps layout resource ids and root-view tag strings to the binding classes of 32 layouts, so that
 * a ViewDataBinding can be built for an inflated root view. A resource id is first turned into a
 * small local index through INTERNAL_LAYOUT_ID_LOOKUP. That index picks a switch case, which
 * checks the root view's tag against the expected "layout/<name>_0" string before it constructs
 * the binding. getLayoutId goes the other way, from tag string to resource id, through
 * InnerLayoutIdLookup. collectDependencies returns mappers of three other packages alongside this
 * one. Both tables are filled in static initializers and then read by the lookup methods.
 */
package com.jallenia.walke;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cssf.chargerelaxed.R;
import com.jallenia.walke.databinding.ActivityBatteryProlongBindingImpl;
import com.jallenia.walke.databinding.ActivityBatteryProtectBindingImpl;
import com.jallenia.walke.databinding.ActivityChooseLoginBindingImpl;
import com.jallenia.walke.databinding.ActivityClockInBindingImpl;
import com.jallenia.walke.databinding.ActivityDeviceLibDetailsBindingImpl;
import com.jallenia.walke.databinding.ActivityFeedbackBindingImpl;
import com.jallenia.walke.databinding.ActivityFrontSplashBindingImpl;
import com.jallenia.walke.databinding.ActivityGuaguaBindingImpl;
import com.jallenia.walke.databinding.ActivityIntelligentRegulationBindingImpl;
import com.jallenia.walke.databinding.ActivityMainBindingImpl;
import com.jallenia.walke.databinding.ActivityPersonalBindingImpl;
import com.jallenia.walke.databinding.ActivityPhoneLoginBindingImpl;
import com.jallenia.walke.databinding.ActivityPowerCoolingAnimationBindingImpl;
import com.jallenia.walke.databinding.ActivityPowerCoolingBindingImpl;
import com.jallenia.walke.databinding.ActivityPowerInspectBindingImpl;
import com.jallenia.walke.databinding.ActivityRaceBindingImpl;
import com.jallenia.walke.databinding.ActivityRaceRuleBindingImpl;
import com.jallenia.walke.databinding.ActivitySettingBindingImpl;
import com.jallenia.walke.databinding.ActivitySplashBindingImpl;
import com.jallenia.walke.databinding.ActivityThirdBindingImpl;
import com.jallenia.walke.databinding.ActivityTodayGasPriceBindingImpl;
import com.jallenia.walke.databinding.ActivityTranslateBindingImpl;
import com.jallenia.walke.databinding.ActivityUnitConvertBindingImpl;
import com.jallenia.walke.databinding.ActivityWithdrawBindingImpl;
import com.jallenia.walke.databinding.ActivityWxBindingImpl;
import com.jallenia.walke.databinding.FragmentEarnGoldBindingImpl;
import com.jallenia.walke.databinding.FragmentIdiomBindingImpl;
import com.jallenia.walke.databinding.FragmentLuckyBindingImpl;
import com.jallenia.walke.databinding.FragmentMainBindingImpl;
import com.jallenia.walke.databinding.FragmentMyBindingImpl;
import com.jallenia.walke.databinding.FragmentRaceMainBindingImpl;
import com.jallenia.walke.databinding.IncludeSplashLayoutLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices 1 to 32, one per layout, used only inside this class as switch labels and as
   * values in INTERNAL_LAYOUT_ID_LOOKUP. The value 0 is left unused on purpose: SparseIntArray.get
   * returns 0 for a missing key, so 0 can only mean the layout id is not one this class knows.
   */
  private static final int LAYOUT_ACTIVITYBATTERYPROLONG = 1;

  private static final int LAYOUT_ACTIVITYBATTERYPROTECT = 2;

  private static final int LAYOUT_ACTIVITYCHOOSELOGIN = 3;

  private static final int LAYOUT_ACTIVITYCLOCKIN = 4;

  private static final int LAYOUT_ACTIVITYDEVICELIBDETAILS = 5;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 6;

  private static final int LAYOUT_ACTIVITYFRONTSPLASH = 7;

  private static final int LAYOUT_ACTIVITYGUAGUA = 8;

  private static final int LAYOUT_ACTIVITYINTELLIGENTREGULATION = 9;

  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYPERSONAL = 11;

  private static final int LAYOUT_ACTIVITYPHONELOGIN = 12;

  private static final int LAYOUT_ACTIVITYPOWERCOOLING = 13;

  private static final int LAYOUT_ACTIVITYPOWERCOOLINGANIMATION = 14;

  private static final int LAYOUT_ACTIVITYPOWERINSPECT = 15;

  private static final int LAYOUT_ACTIVITYRACE = 16;

  private static final int LAYOUT_ACTIVITYRACERULE = 17;

  private static final int LAYOUT_ACTIVITYSETTING = 18;

  private static final int LAYOUT_ACTIVITYSPLASH = 19;

  private static final int LAYOUT_ACTIVITYTHIRD = 20;

  private static final int LAYOUT_ACTIVITYTODAYGASPRICE = 21;

  private static final int LAYOUT_ACTIVITYTRANSLATE = 22;

  private static final int LAYOUT_ACTIVITYUNITCONVERT = 23;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 24;

  private static final int LAYOUT_ACTIVITYWX = 25;

  private static final int LAYOUT_FRAGMENTEARNGOLD = 26;

  private static final int LAYOUT_FRAGMENTIDIOM = 27;

  private static final int LAYOUT_FRAGMENTLUCKY = 28;

  private static final int LAYOUT_FRAGMENTMAIN = 29;

  private static final int LAYOUT_FRAGMENTMY = 30;

  private static final int LAYOUT_FRAGMENTRACEMAIN = 31;

  private static final int LAYOUT_INCLUDESPLASHLAYOUTLOADING = 32;

  /**
   * Keys are R.layout resource ids and values are the local indices above. The initial capacity of
   * 32 matches the 32 puts in the static block, so filling it should not need a resize.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Traced example: getDataBinder called with R.layout.activity_battery_prolong reads 1 here,
    // enters case LAYOUT_ACTIVITYBATTERYPROLONG, and returns an ActivityBatteryProlongBindingImpl
    // if the view's tag equals "layout/activity_battery_prolong_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery_prolong, LAYOUT_ACTIVITYBATTERYPROLONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery_protect, LAYOUT_ACTIVITYBATTERYPROTECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_login, LAYOUT_ACTIVITYCHOOSELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clock_in, LAYOUT_ACTIVITYCLOCKIN);
    // This id comes from com.jallenia.base.R, not the app's R. If two puts share a resource id, the
    // later put overwrites the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.base.R.layout.activity_device_lib_details, LAYOUT_ACTIVITYDEVICELIBDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_front_splash, LAYOUT_ACTIVITYFRONTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guagua, LAYOUT_ACTIVITYGUAGUA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intelligent_regulation, LAYOUT_ACTIVITYINTELLIGENTREGULATION);
    // Like the device-lib-details entry, activity_main and the gas-price, translate and
    // unit-convert entries below read their ids from com.jallenia.base.R. Their matching puts in
    // InnerLayoutIdLookup use the same class, so the two tables agree on the id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.base.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal, LAYOUT_ACTIVITYPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_login, LAYOUT_ACTIVITYPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_cooling, LAYOUT_ACTIVITYPOWERCOOLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_cooling_animation, LAYOUT_ACTIVITYPOWERCOOLINGANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_inspect, LAYOUT_ACTIVITYPOWERINSPECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_race, LAYOUT_ACTIVITYRACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_race_rule, LAYOUT_ACTIVITYRACERULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_third, LAYOUT_ACTIVITYTHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.base.R.layout.activity_today_gas_price, LAYOUT_ACTIVITYTODAYGASPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.base.R.layout.activity_translate, LAYOUT_ACTIVITYTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.base.R.layout.activity_unit_convert, LAYOUT_ACTIVITYUNITCONVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wx, LAYOUT_ACTIVITYWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_earn_gold, LAYOUT_FRAGMENTEARNGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_idiom, LAYOUT_FRAGMENTIDIOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lucky, LAYOUT_FRAGMENTLUCKY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_race_main, LAYOUT_FRAGMENTRACEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_splash_layout_loading, LAYOUT_INCLUDESPLASHLAYOUTLOADING);
  }

  /**
   * Builds the binding for a single root view. It looks up the local index, requires a non-null
   * tag, and then lets the matching case compare the tag string. Three outcomes follow: a new
   * binding when the tag matches, an exception when the layout is known but the tag is wrong or
   * absent, and null when layoutId is not in the table at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not put in the static block yields 0 here, so the whole body is skipped and the
    // method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only after the layout is known to belong to this class. A view with no
      // tag therefore raises an error only for these 32 layouts, while an unknown layout returns
      // null without reading the tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBATTERYPROLONG: {
          // Calling equals on the string literal handles a tag of any type. A non-String tag, such
          // as an Integer, is not equal to the literal and falls through to the
          // IllegalArgumentException below instead of causing a ClassCastException.
          if ("layout/activity_battery_prolong_0".equals(tag)) {
            return new ActivityBatteryProlongBindingImpl(component, view);
          }
          // A wrong tag for a known layout is thrown rather than returned as null, so a view
          // inflated from another layout is reported instead of silently ignored. The message
          // includes the received tag to show what the view carried.
          throw new IllegalArgumentException("The tag for activity_battery_prolong is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYPROTECT: {
          if ("layout/activity_battery_protect_0".equals(tag)) {
            return new ActivityBatteryProtectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_protect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSELOGIN: {
          if ("layout/activity_choose_login_0".equals(tag)) {
            return new ActivityChooseLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOCKIN: {
          if ("layout/activity_clock_in_0".equals(tag)) {
            return new ActivityClockInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clock_in is invalid. Received: " + tag);
        }
        // The tag string has the same form as in every other case, although this layout's resource
        // id comes from com.jallenia.base.R in the lookup tables.
        case  LAYOUT_ACTIVITYDEVICELIBDETAILS: {
          if ("layout/activity_device_lib_details_0".equals(tag)) {
            return new ActivityDeviceLibDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_lib_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRONTSPLASH: {
          if ("layout/activity_front_splash_0".equals(tag)) {
            return new ActivityFrontSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_front_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUAGUA: {
          if ("layout/activity_guagua_0".equals(tag)) {
            return new ActivityGuaguaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guagua is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTELLIGENTREGULATION: {
          if ("layout/activity_intelligent_regulation_0".equals(tag)) {
            return new ActivityIntelligentRegulationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intelligent_regulation is invalid. Received: " + tag);
        }
        // Same pattern as the other cases: only the exact tag "layout/activity_main_0" builds the
        // binding, and any other non-null tag throws.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONAL: {
          if ("layout/activity_personal_0".equals(tag)) {
            return new ActivityPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONELOGIN: {
          if ("layout/activity_phone_login_0".equals(tag)) {
            return new ActivityPhoneLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERCOOLING: {
          if ("layout/activity_power_cooling_0".equals(tag)) {
            return new ActivityPowerCoolingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_cooling is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERCOOLINGANIMATION: {
          if ("layout/activity_power_cooling_animation_0".equals(tag)) {
            return new ActivityPowerCoolingAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_cooling_animation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERINSPECT: {
          if ("layout/activity_power_inspect_0".equals(tag)) {
            return new ActivityPowerInspectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_inspect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRACE: {
          if ("layout/activity_race_0".equals(tag)) {
            return new ActivityRaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_race is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRACERULE: {
          if ("layout/activity_race_rule_0".equals(tag)) {
            return new ActivityRaceRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_race_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHIRD: {
          if ("layout/activity_third_0".equals(tag)) {
            return new ActivityThirdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_third is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTODAYGASPRICE: {
          if ("layout/activity_today_gas_price_0".equals(tag)) {
            return new ActivityTodayGasPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_today_gas_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSLATE: {
          if ("layout/activity_translate_0".equals(tag)) {
            return new ActivityTranslateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_translate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNITCONVERT: {
          if ("layout/activity_unit_convert_0".equals(tag)) {
            return new ActivityUnitConvertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unit_convert is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAW: {
          if ("layout/activity_withdraw_0".equals(tag)) {
            return new ActivityWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWX: {
          if ("layout/activity_wx_0".equals(tag)) {
            return new ActivityWxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wx is invalid. Received: " + tag);
        }
        // Fragment layouts are handled exactly like activity layouts. The binding depends only on
        // the resource id and the tag string, not on whether the view belongs to a fragment or an
        // activity.
        case  LAYOUT_FRAGMENTEARNGOLD: {
          if ("layout/fragment_earn_gold_0".equals(tag)) {
            return new FragmentEarnGoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_earn_gold is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIDIOM: {
          if ("layout/fragment_idiom_0".equals(tag)) {
            return new FragmentIdiomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_idiom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLUCKY: {
          if ("layout/fragment_lucky_0".equals(tag)) {
            return new FragmentLuckyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lucky is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRACEMAIN: {
          if ("layout/fragment_race_main_0".equals(tag)) {
            return new FragmentRaceMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_race_main is invalid. Received: " + tag);
        }
        // Every local index from 1 to 32 has a case in this switch, so each index found in the
        // table reaches one of these blocks and either returns or throws.
        case  LAYOUT_INCLUDESPLASHLAYOUTLOADING: {
          if ("layout/include_splash_layout_loading_0".equals(tag)) {
            return new IncludeSplashLayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_splash_layout_loading is invalid. Received: " + tag);
        }
      }
    }
    // Since all 32 indices are covered above, this line is reached only when layoutId was not
    // found in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Array overload for layouts that inflate to several root views. A null or empty array returns
   * null before any lookup, and only the first view's tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-means-unknown rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // As in the single-view overload, a missing tag on the first view throws only for layout ids
      // this class knows.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so after the tag check every path of this overload ends in
      // return null for any layout id.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to a layout resource id. A null tag and any tag not
   * in InnerLayoutIdLookup both give 0. For example, "layout/activity_wx_0" gives
   * R.layout.activity_wx.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer from the map is checked for null before it is unboxed into the int return value.
    // Returning the map value directly would throw a NullPointerException for an unknown tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name. Only id 0 is registered, mapping to "_all", and
   * SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Creates a fresh list and three fresh mapper instances on every call, in a fixed order. The
   * capacity of 3 matches the three adds, and each added mapper answers for the layouts of its own
   * package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.jallenia.tools.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table of binding-variable id names. As a nested static class, it is initialized only
   * when sKeys is first accessed, through convertBrIdToString, and not when DataBinderMapperImpl
   * itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps tag strings to layout resource ids for getLayoutId. As a nested static class, it is
   * initialized only when getLayoutId first reads sKeys. Each entry pairs a tag with the same
   * resource id used for that layout in INTERNAL_LAYOUT_ID_LOOKUP, so a tag resolved here can be
   * passed straight back into getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 32 matches the number of entries below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Each key is exactly the string its getDataBinder case compares the tag with. Changing one
      // side without the other makes that layout fail in one of the two lookup directions.
      sKeys.put("layout/activity_battery_prolong_0", R.layout.activity_battery_prolong);
      sKeys.put("layout/activity_battery_protect_0", R.layout.activity_battery_protect);
      sKeys.put("layout/activity_choose_login_0", R.layout.activity_choose_login);
      sKeys.put("layout/activity_clock_in_0", R.layout.activity_clock_in);
      // The resource id is taken from com.jallenia.base.R, the same as in the matching put in
      // INTERNAL_LAYOUT_ID_LOOKUP. The two must stay on the same R class.
      sKeys.put("layout/activity_device_lib_details_0", com.jallenia.base.R.layout.activity_device_lib_details);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_front_splash_0", R.layout.activity_front_splash);
      sKeys.put("layout/activity_guagua_0", R.layout.activity_guagua);
      sKeys.put("layout/activity_intelligent_regulation_0", R.layout.activity_intelligent_regulation);
      // Read from com.jallenia.base.R, like its put in INTERNAL_LAYOUT_ID_LOOKUP. The gas-price,
      // translate and unit-convert entries below follow the same rule.
      sKeys.put("layout/activity_main_0", com.jallenia.base.R.layout.activity_main);
      sKeys.put("layout/activity_personal_0", R.layout.activity_personal);
      sKeys.put("layout/activity_phone_login_0", R.layout.activity_phone_login);
      sKeys.put("layout/activity_power_cooling_0", R.layout.activity_power_cooling);
      sKeys.put("layout/activity_power_cooling_animation_0", R.layout.activity_power_cooling_animation);
      sKeys.put("layout/activity_power_inspect_0", R.layout.activity_power_inspect);
      sKeys.put("layout/activity_race_0", R.layout.activity_race);
      sKeys.put("layout/activity_race_rule_0", R.layout.activity_race_rule);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_third_0", R.layout.activity_third);
      // These three ids also come from com.jallenia.base.R. Each must match the R class used for
      // the same layout in INTERNAL_LAYOUT_ID_LOOKUP, or a tag would resolve to an id that
      // getDataBinder does not know.
      sKeys.put("layout/activity_today_gas_price_0", com.jallenia.base.R.layout.activity_today_gas_price);
      sKeys.put("layout/activity_translate_0", com.jallenia.base.R.layout.activity_translate);
      sKeys.put("layout/activity_unit_convert_0", com.jallenia.base.R.layout.activity_unit_convert);
      sKeys.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
      sKeys.put("layout/activity_wx_0", R.layout.activity_wx);
      sKeys.put("layout/fragment_earn_gold_0", R.layout.fragment_earn_gold);
      sKeys.put("layout/fragment_idiom_0", R.layout.fragment_idiom);
      sKeys.put("layout/fragment_lucky_0", R.layout.fragment_lucky);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_race_main_0", R.layout.fragment_race_main);
      // Last of the 32 entries, one for each local index, with the same layouts as
      // INTERNAL_LAYOUT_ID_LOOKUP. A new layout needs an entry in both tables, a new local index
      // and a new switch case.
      sKeys.put("layout/include_splash_layout_loading_0", R.layout.include_splash_layout_loading);
    }
  }
}
