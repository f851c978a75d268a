/*
 * Resolves Android layout resource ids and root-view tags to concrete binding classes for the data
 * binding runtime, and back again. A layout id first passes through a static SparseIntArray that
 * turns it into a small local number from 1 to 30. getDataBinder switches on that number, checks
 * that the view's tag is the exact expected string, and constructs the matching binding.
 * getLayoutId goes the other way through InnerLayoutIdLookup, from tag string to resource id, and
 * convertBrIdToString reads InnerBrLookup. All three tables are filled once in static
 * initializers, so instances hold no state of their own and need no setup or call order.
 */
package com.bravivex.app.video.qu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravivex.app.video.qu.databinding.ActivityBrowserBindingImpl;
import com.bravivex.app.video.qu.databinding.ActivityChildForgotPasswordBindingImpl;
import com.bravivex.app.video.qu.databinding.ActivityChildModeBindingImpl;
import com.bravivex.app.video.qu.databinding.ActivityChildModeEnterBindingImpl;
import com.bravivex.app.video.qu.databinding.ActivityChildPasswordBindingImpl;
import com.bravivex.app.video.qu.databinding.ActivityHomeBindingImpl;
import com.bravivex.app.video.qu.databinding.ActivityMainBindingImpl;
import com.bravivex.app.video.qu.databinding.ActivityNewDetailBindingImpl;
import com.bravivex.app.video.qu.databinding.ActivityNewTextDetailBindingImpl;
import com.bravivex.app.video.qu.databinding.ActivitySplashBindingImpl;
import com.bravivex.app.video.qu.databinding.AudioTypeBindingImpl;
import com.bravivex.app.video.qu.databinding.ContactDialogBindingImpl;
import com.bravivex.app.video.qu.databinding.CpuItemBdAdBindingImpl;
import com.bravivex.app.video.qu.databinding.CpuItemOnepicBindingImpl;
import com.bravivex.app.video.qu.databinding.CpuItemThreepicsBindingImpl;
import com.bravivex.app.video.qu.databinding.CpuItemVideo3BindingImpl;
import com.bravivex.app.video.qu.databinding.CpuItemVideoAd2BindingImpl;
import com.bravivex.app.video.qu.databinding.CustomTabBindingImpl;
import com.bravivex.app.video.qu.databinding.DramaActivityDetailBindingImpl;
import com.bravivex.app.video.qu.databinding.FragmentBrowserBindingImpl;
import com.bravivex.app.video.qu.databinding.FragmentVideoBindingImpl;
import com.bravivex.app.video.qu.databinding.HomeFragmentBindingImpl;
import com.bravivex.app.video.qu.databinding.ImageTypeBindingImpl;
import com.bravivex.app.video.qu.databinding.ItemTest2BindingImpl;
import com.bravivex.app.video.qu.databinding.LayoutItemComboxBindingImpl;
import com.bravivex.app.video.qu.databinding.ListitemAdExpressBindingImpl;
import com.bravivex.app.video.qu.databinding.NoInternetLayoutBindingImpl;
import com.bravivex.app.video.qu.databinding.RecommendDialogBindingImpl;
import com.bravivex.app.video.qu.databinding.RvItemBottomHintBindingImpl;
import com.bravivex.app.video.qu.databinding.SettingsFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's 30 layouts; collectDependencies links it to two library mappers, so ids
 * outside this module can still be resolved by the runtime.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, never 0, because SparseIntArray.get returns 0 for a missing key, so 0
   * can mean "not a layout of this module" in both getDataBinder overloads.
   */
  private static final int LAYOUT_ACTIVITYBROWSER = 1;

  private static final int LAYOUT_ACTIVITYCHILDFORGOTPASSWORD = 2;

  private static final int LAYOUT_ACTIVITYCHILDMODE = 3;

  private static final int LAYOUT_ACTIVITYCHILDMODEENTER = 4;

  private static final int LAYOUT_ACTIVITYCHILDPASSWORD = 5;

  private static final int LAYOUT_ACTIVITYHOME = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYNEWDETAIL = 8;

  private static final int LAYOUT_ACTIVITYNEWTEXTDETAIL = 9;

  private static final int LAYOUT_ACTIVITYSPLASH = 10;

  private static final int LAYOUT_AUDIOTYPE = 11;

  private static final int LAYOUT_CONTACTDIALOG = 12;

  private static final int LAYOUT_CPUITEMBDAD = 13;

  private static final int LAYOUT_CPUITEMONEPIC = 14;

  private static final int LAYOUT_CPUITEMTHREEPICS = 15;

  private static final int LAYOUT_CPUITEMVIDEO3 = 16;

  private static final int LAYOUT_CPUITEMVIDEOAD2 = 17;

  private static final int LAYOUT_CUSTOMTAB = 18;

  private static final int LAYOUT_DRAMAACTIVITYDETAIL = 19;

  private static final int LAYOUT_FRAGMENTBROWSER = 20;

  private static final int LAYOUT_FRAGMENTVIDEO = 21;

  private static final int LAYOUT_HOMEFRAGMENT = 22;

  private static final int LAYOUT_IMAGETYPE = 23;

  private static final int LAYOUT_ITEMTEST2 = 24;

  private static final int LAYOUT_LAYOUTITEMCOMBOX = 25;

  private static final int LAYOUT_LISTITEMADEXPRESS = 26;

  private static final int LAYOUT_NOINTERNETLAYOUT = 27;

  private static final int LAYOUT_RECOMMENDDIALOG = 28;

  private static final int LAYOUT_RVITEMBOTTOMHINT = 29;

  private static final int LAYOUT_SETTINGSFRAGMENT = 30;

  /**
   * Keys are R.layout resource ids and values are the local LAYOUT_ constants; the initial
   * capacity of 30 equals the number of entries put below, so the array need not grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each of the 30 layouts maps to a distinct local id; a new layout needs an entry here, its
    // own constant, a case in getDataBinder and a tag in InnerLayoutIdLookup, or it will fall
    // through to null or fail the tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_browser, LAYOUT_ACTIVITYBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_child_forgot_password, LAYOUT_ACTIVITYCHILDFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_child_mode, LAYOUT_ACTIVITYCHILDMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_child_mode_enter, LAYOUT_ACTIVITYCHILDMODEENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_child_password, LAYOUT_ACTIVITYCHILDPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_detail, LAYOUT_ACTIVITYNEWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_text_detail, LAYOUT_ACTIVITYNEWTEXTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_type, LAYOUT_AUDIOTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_dialog, LAYOUT_CONTACTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpu_item_bd_ad, LAYOUT_CPUITEMBDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpu_item_onepic, LAYOUT_CPUITEMONEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpu_item_threepics, LAYOUT_CPUITEMTHREEPICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpu_item_video3, LAYOUT_CPUITEMVIDEO3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpu_item_video_ad_2, LAYOUT_CPUITEMVIDEOAD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab, LAYOUT_CUSTOMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_activity_detail, LAYOUT_DRAMAACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browser, LAYOUT_FRAGMENTBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_type, LAYOUT_IMAGETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test2, LAYOUT_ITEMTEST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_combox, LAYOUT_LAYOUTITEMCOMBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_ad_express, LAYOUT_LISTITEMADEXPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_internet_layout, LAYOUT_NOINTERNETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommend_dialog, LAYOUT_RECOMMENDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_bottom_hint, LAYOUT_RVITEMBOTTOMHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
  }

  /**
   * Builds a new two-element list on every call: the base adapters mapper from androidx and the
   * mapper of the com.chad.library package, which let the data binding runtime resolve layouts and
   * ids those libraries own.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Only id 0 is present in InnerBrLookup, mapped to "_all"; any other id yields null because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Turns a root view and its layout id into a binding. For example, R.layout.activity_home maps
   * to local id 6; if the view's tag is "layout/activity_home_0" a new ActivityHomeBindingImpl is
   * returned. An id not in the table returns null so that other mappers can be tried, a known id
   * whose view has no tag throws RuntimeException, and a known id with any other tag throws
   * IllegalArgumentException naming the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId comes back as 0 here, which skips the whole block below and leads to the
    // null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this module, so views of other
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 30 has its own case and each case either returns or throws, so
      // only ids missing from the table reach the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBROWSER: {
          // String.equals is called on the constant, so a tag that is not a String, or a String
          // differing in any character, falls through to the throw instead of causing a
          // ClassCastException or NullPointerException.
          if ("layout/activity_browser_0".equals(tag)) {
            return new ActivityBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHILDFORGOTPASSWORD: {
          if ("layout/activity_child_forgot_password_0".equals(tag)) {
            return new ActivityChildForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_child_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHILDMODE: {
          if ("layout/activity_child_mode_0".equals(tag)) {
            return new ActivityChildModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_child_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHILDMODEENTER: {
          if ("layout/activity_child_mode_enter_0".equals(tag)) {
            return new ActivityChildModeEnterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_child_mode_enter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHILDPASSWORD: {
          if ("layout/activity_child_password_0".equals(tag)) {
            return new ActivityChildPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_child_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWDETAIL: {
          if ("layout/activity_new_detail_0".equals(tag)) {
            return new ActivityNewDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWTEXTDETAIL: {
          if ("layout/activity_new_text_detail_0".equals(tag)) {
            return new ActivityNewTextDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_text_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_AUDIOTYPE: {
          if ("layout/audio_type_0".equals(tag)) {
            return new AudioTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for audio_type is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTDIALOG: {
          if ("layout/contact_dialog_0".equals(tag)) {
            return new ContactDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CPUITEMBDAD: {
          if ("layout/cpu_item_bd_ad_0".equals(tag)) {
            return new CpuItemBdAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpu_item_bd_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_CPUITEMONEPIC: {
          if ("layout/cpu_item_onepic_0".equals(tag)) {
            return new CpuItemOnepicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpu_item_onepic is invalid. Received: " + tag);
        }
        case  LAYOUT_CPUITEMTHREEPICS: {
          if ("layout/cpu_item_threepics_0".equals(tag)) {
            return new CpuItemThreepicsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpu_item_threepics is invalid. Received: " + tag);
        }
        case  LAYOUT_CPUITEMVIDEO3: {
          if ("layout/cpu_item_video3_0".equals(tag)) {
            return new CpuItemVideo3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpu_item_video3 is invalid. Received: " + tag);
        }
        case  LAYOUT_CPUITEMVIDEOAD2: {
          if ("layout/cpu_item_video_ad_2_0".equals(tag)) {
            return new CpuItemVideoAd2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpu_item_video_ad_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMTAB: {
          if ("layout/custom_tab_0".equals(tag)) {
            return new CustomTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAMAACTIVITYDETAIL: {
          if ("layout/drama_activity_detail_0".equals(tag)) {
            return new DramaActivityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drama_activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBROWSER: {
          if ("layout/fragment_browser_0".equals(tag)) {
            return new FragmentBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEO: {
          if ("layout/fragment_video_0".equals(tag)) {
            return new FragmentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGETYPE: {
          if ("layout/image_type_0".equals(tag)) {
            return new ImageTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEST2: {
          if ("layout/item_test2_0".equals(tag)) {
            return new ItemTest2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMCOMBOX: {
          if ("layout/layout_item_combox_0".equals(tag)) {
            return new LayoutItemComboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_combox is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMADEXPRESS: {
          if ("layout/listitem_ad_express_0".equals(tag)) {
            return new ListitemAdExpressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_ad_express is invalid. Received: " + tag);
        }
        case  LAYOUT_NOINTERNETLAYOUT: {
          if ("layout/no_internet_layout_0".equals(tag)) {
            return new NoInternetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_internet_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOMMENDDIALOG: {
          if ("layout/recommend_dialog_0".equals(tag)) {
            return new RecommendDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMBOTTOMHINT: {
          if ("layout/rv_item_bottom_hint_0".equals(tag)) {
            return new RvItemBottomHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_bottom_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSFRAGMENT: {
          if ("layout/settings_fragment_0".equals(tag)) {
            return new SettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, meaning the layout is
    // not one of this module's 30.
    return null;
  }

  /**
   * Inverse lookup from a root-view tag to a layout resource id. A null tag and a tag absent from
   * InnerLayoutIdLookup both give 0; "layout/custom_tab_0", for instance, gives
   * R.layout.custom_tab.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map returns null for an unknown key; the null test on the next line must come before
    // unboxing, or that case would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for layouts whose root consists of several views. A null or empty array returns null
   * before any lookup. For a known layout only the first view's tag is checked and a null tag
   * throws. In every path that does not throw, the method returns null, since it holds no case for
   * any of this module's layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view overload, 0 here means the id is not in this module's table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Table from binding-variable ids to their names, read by convertBrIdToString. It holds the
   * single entry 0 to "_all", and its private constructor means it is used only through its static
   * field.
   */
  public static class InnerBrLookup {
    /**
     * Initial capacity 1 matches the single entry put in the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  /**
   * Table from tag strings to layout resource ids, read by getLayoutId. Its private constructor
   * means it is used only through the static map.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Initial capacity 30 matches the 30 entries below; a HashMap with this capacity may still
     * resize once its load factor is passed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key must equal, character for character, the string compared for the same layout in
      // getDataBinder; otherwise a tag would resolve in getLayoutId but be rejected when the
      // binding is built, or the reverse.
      sKeys.put("layout/activity_browser_0", com.bravivex.app.video.qu.R.layout.activity_browser);
      sKeys.put("layout/activity_child_forgot_password_0", com.bravivex.app.video.qu.R.layout.activity_child_forgot_password);
      sKeys.put("layout/activity_child_mode_0", com.bravivex.app.video.qu.R.layout.activity_child_mode);
      sKeys.put("layout/activity_child_mode_enter_0", com.bravivex.app.video.qu.R.layout.activity_child_mode_enter);
      sKeys.put("layout/activity_child_password_0", com.bravivex.app.video.qu.R.layout.activity_child_password);
      sKeys.put("layout/activity_home_0", com.bravivex.app.video.qu.R.layout.activity_home);
      sKeys.put("layout/activity_main_0", com.bravivex.app.video.qu.R.layout.activity_main);
      sKeys.put("layout/activity_new_detail_0", com.bravivex.app.video.qu.R.layout.activity_new_detail);
      sKeys.put("layout/activity_new_text_detail_0", com.bravivex.app.video.qu.R.layout.activity_new_text_detail);
      sKeys.put("layout/activity_splash_0", com.bravivex.app.video.qu.R.layout.activity_splash);
      sKeys.put("layout/audio_type_0", com.bravivex.app.video.qu.R.layout.audio_type);
      sKeys.put("layout/contact_dialog_0", com.bravivex.app.video.qu.R.layout.contact_dialog);
      sKeys.put("layout/cpu_item_bd_ad_0", com.bravivex.app.video.qu.R.layout.cpu_item_bd_ad);
      sKeys.put("layout/cpu_item_onepic_0", com.bravivex.app.video.qu.R.layout.cpu_item_onepic);
      sKeys.put("layout/cpu_item_threepics_0", com.bravivex.app.video.qu.R.layout.cpu_item_threepics);
      sKeys.put("layout/cpu_item_video3_0", com.bravivex.app.video.qu.R.layout.cpu_item_video3);
      sKeys.put("layout/cpu_item_video_ad_2_0", com.bravivex.app.video.qu.R.layout.cpu_item_video_ad_2);
      sKeys.put("layout/custom_tab_0", com.bravivex.app.video.qu.R.layout.custom_tab);
      sKeys.put("layout/drama_activity_detail_0", com.bravivex.app.video.qu.R.layout.drama_activity_detail);
      sKeys.put("layout/fragment_browser_0", com.bravivex.app.video.qu.R.layout.fragment_browser);
      sKeys.put("layout/fragment_video_0", com.bravivex.app.video.qu.R.layout.fragment_video);
      sKeys.put("layout/home_fragment_0", com.bravivex.app.video.qu.R.layout.home_fragment);
      sKeys.put("layout/image_type_0", com.bravivex.app.video.qu.R.layout.image_type);
      sKeys.put("layout/item_test2_0", com.bravivex.app.video.qu.R.layout.item_test2);
      sKeys.put("layout/layout_item_combox_0", com.bravivex.app.video.qu.R.layout.layout_item_combox);
      sKeys.put("layout/listitem_ad_express_0", com.bravivex.app.video.qu.R.layout.listitem_ad_express);
      sKeys.put("layout/no_internet_layout_0", com.bravivex.app.video.qu.R.layout.no_internet_layout);
      sKeys.put("layout/recommend_dialog_0", com.bravivex.app.video.qu.R.layout.recommend_dialog);
      sKeys.put("layout/rv_item_bottom_hint_0", com.bravivex.app.video.qu.R.layout.rv_item_bottom_hint);
      sKeys.put("layout/settings_fragment_0", com.bravivex.app.video.qu.R.layout.settings_fragment);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
