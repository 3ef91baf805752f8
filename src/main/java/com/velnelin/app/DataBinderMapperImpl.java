/*
 * Turns an inflated root view into its binding object and answers the reverse lookups that data
 * binding asks for. getDataBinder takes a layout resource id and translates it through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local id from 1 to 23. It then checks the root view's tag against
 * the one string that layout's root must carry and constructs the matching binding class.
 * getLayoutId goes the other way, from such a tag to the resource id through InnerLayoutIdLookup,
 * while convertBrIdToString turns BR property ids back into names. The lookup table, the switch
 * and the tag table must list the same 23 layouts with the same tags.
 */
package com.velnelin.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnelin.app.databinding.ActivityBootBindingImpl;
import com.velnelin.app.databinding.ActivityColumnBindingImpl;
import com.velnelin.app.databinding.ActivityHomeBindingImpl;
import com.velnelin.app.databinding.ActivityLiveBindingImpl;
import com.velnelin.app.databinding.ActivityLoginBindingImpl;
import com.velnelin.app.databinding.ActivityPictureBindingImpl;
import com.velnelin.app.databinding.ActivitySettingBindingImpl;
import com.velnelin.app.databinding.ActivityShareBindingImpl;
import com.velnelin.app.databinding.ActivityWebBindingImpl;
import com.velnelin.app.databinding.DialogInputBindingImpl;
import com.velnelin.app.databinding.FragmentHomeArticleBindingImpl;
import com.velnelin.app.databinding.FragmentLiveBindingImpl;
import com.velnelin.app.databinding.ListItemArticleColumnBindingImpl;
import com.velnelin.app.databinding.ListItemArticleDetectionBindingImpl;
import com.velnelin.app.databinding.ListItemArticleInstrumentBindingImpl;
import com.velnelin.app.databinding.ListItemArticleLiveBindingImpl;
import com.velnelin.app.databinding.ListItemArticlePictureBindingImpl;
import com.velnelin.app.databinding.ListItemArticleQuestionBindingImpl;
import com.velnelin.app.databinding.ListItemArticleVideoBindingImpl;
import com.velnelin.app.databinding.ListItemColumnBindingImpl;
import com.velnelin.app.databinding.ListItemLiveListBindingImpl;
import com.velnelin.app.databinding.ListItemLiveListItemBindingImpl;
import com.velnelin.app.databinding.ListItemQuestionHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * None of the overrides keeps state beyond the static tables, which are filled once at class
 * initialization, so calls may come in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so 0 has
   * to mean that the layout is not in this table; the > 0 test in getDataBinder relies on this.
   */
  private static final int LAYOUT_ACTIVITYBOOT = 1;

  private static final int LAYOUT_ACTIVITYCOLUMN = 2;

  private static final int LAYOUT_ACTIVITYHOME = 3;

  private static final int LAYOUT_ACTIVITYLIVE = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYPICTURE = 6;

  private static final int LAYOUT_ACTIVITYSETTING = 7;

  private static final int LAYOUT_ACTIVITYSHARE = 8;

  private static final int LAYOUT_ACTIVITYWEB = 9;

  private static final int LAYOUT_DIALOGINPUT = 10;

  private static final int LAYOUT_FRAGMENTHOMEARTICLE = 11;

  private static final int LAYOUT_FRAGMENTLIVE = 12;

  private static final int LAYOUT_LISTITEMARTICLECOLUMN = 13;

  private static final int LAYOUT_LISTITEMARTICLEDETECTION = 14;

  private static final int LAYOUT_LISTITEMARTICLEINSTRUMENT = 15;

  private static final int LAYOUT_LISTITEMARTICLELIVE = 16;

  private static final int LAYOUT_LISTITEMARTICLEPICTURE = 17;

  private static final int LAYOUT_LISTITEMARTICLEQUESTION = 18;

  private static final int LAYOUT_LISTITEMARTICLEVIDEO = 19;

  private static final int LAYOUT_LISTITEMCOLUMN = 20;

  private static final int LAYOUT_LISTITEMLIVELIST = 21;

  private static final int LAYOUT_LISTITEMLIVELISTITEM = 22;

  /**
   * The highest local id, 23, equals the number of layouts; adding one needs the next number, a
   * put below, a case in the switch and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_LISTITEMQUESTIONHEADER = 23;

  /**
   * Maps R.layout resource ids, which are large and not contiguous, to the dense local ids above
   * so the switch can branch on small constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table;
    // each resource id gets exactly one local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.activity_boot, LAYOUT_ACTIVITYBOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.activity_column, LAYOUT_ACTIVITYCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.activity_live, LAYOUT_ACTIVITYLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.activity_picture, LAYOUT_ACTIVITYPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.dialog_input, LAYOUT_DIALOGINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.fragment_home_article, LAYOUT_FRAGMENTHOMEARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.list_item_article_column, LAYOUT_LISTITEMARTICLECOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.list_item_article_detection, LAYOUT_LISTITEMARTICLEDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.list_item_article_instrument, LAYOUT_LISTITEMARTICLEINSTRUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.list_item_article_live, LAYOUT_LISTITEMARTICLELIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.list_item_article_picture, LAYOUT_LISTITEMARTICLEPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.list_item_article_question, LAYOUT_LISTITEMARTICLEQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.list_item_article_video, LAYOUT_LISTITEMARTICLEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.list_item_column, LAYOUT_LISTITEMCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.list_item_live_list, LAYOUT_LISTITEMLIVELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.list_item_live_list_item, LAYOUT_LISTITEMLIVELISTITEM);
    // A layout left out of this block makes getDataBinder return null for it, even if a case and a
    // tag entry exist.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnelin.app.R.layout.list_item_question_header, LAYOUT_LISTITEMQUESTIONHEADER);
  }

  /**
   * Returns a new binding for a single-root layout, or null when layoutId is not in this table. A
   * known layout whose root has no tag throws RuntimeException, and one with any other tag throws
   * IllegalArgumentException, so a layout and mapper that disagree fail instead of yielding a
   * binding of the wrong type.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_login gives 5, while any id not put in the static block gives 0
    // and skips straight to the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value stored in INTERNAL_LAYOUT_ID_LOOKUP has a case here, and each case either
      // returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOOT: {
          // Only the exact string is accepted, so a root tagged "layout/activity_boot_1" would
          // reach the throw below.
          if ("layout/activity_boot_0".equals(tag)) {
            return new ActivityBootBindingImpl(component, view);
          }
          // The message carries the tag actually received, which shows which layout the view came
          // from.
          throw new IllegalArgumentException("The tag for activity_boot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLUMN: {
          if ("layout/activity_column_0".equals(tag)) {
            return new ActivityColumnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_column is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVE: {
          if ("layout/activity_live_0".equals(tag)) {
            return new ActivityLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          // Worked case: R.layout.activity_login maps to 5, the tag "layout/activity_login_0"
          // matches, and a new ActivityLoginBindingImpl wraps this view with the given component.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICTURE: {
          if ("layout/activity_picture_0".equals(tag)) {
            return new ActivityPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        // Dialog, fragment and list item layouts go through the same tag check as the activities
        // above.
        case  LAYOUT_DIALOGINPUT: {
          if ("layout/dialog_input_0".equals(tag)) {
            return new DialogInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEARTICLE: {
          if ("layout/fragment_home_article_0".equals(tag)) {
            return new FragmentHomeArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVE: {
          if ("layout/fragment_live_0".equals(tag)) {
            return new FragmentLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMARTICLECOLUMN: {
          // No binding is cached, so each call, for example one per inflated list row, constructs
          // a separate instance.
          if ("layout/list_item_article_column_0".equals(tag)) {
            return new ListItemArticleColumnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_article_column is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMARTICLEDETECTION: {
          if ("layout/list_item_article_detection_0".equals(tag)) {
            return new ListItemArticleDetectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_article_detection is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMARTICLEINSTRUMENT: {
          if ("layout/list_item_article_instrument_0".equals(tag)) {
            return new ListItemArticleInstrumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_article_instrument is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMARTICLELIVE: {
          if ("layout/list_item_article_live_0".equals(tag)) {
            return new ListItemArticleLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_article_live is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMARTICLEPICTURE: {
          if ("layout/list_item_article_picture_0".equals(tag)) {
            return new ListItemArticlePictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_article_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMARTICLEQUESTION: {
          if ("layout/list_item_article_question_0".equals(tag)) {
            return new ListItemArticleQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_article_question is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMARTICLEVIDEO: {
          if ("layout/list_item_article_video_0".equals(tag)) {
            return new ListItemArticleVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_article_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOLUMN: {
          if ("layout/list_item_column_0".equals(tag)) {
            return new ListItemColumnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_column is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLIVELIST: {
          if ("layout/list_item_live_list_0".equals(tag)) {
            return new ListItemLiveListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_live_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLIVELISTITEM: {
          if ("layout/list_item_live_list_item_0".equals(tag)) {
            return new ListItemLiveListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_live_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMQUESTIONHEADER: {
          if ("layout/list_item_question_header_0".equals(tag)) {
            return new ListItemQuestionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_question_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, meaning this mapper has no binding for the layout.
    return null;
  }

  /**
   * Overload for a root made of several views. It returns null for a null or empty array and for
   * every layout in this table; for a known layout it can only throw, when the first view has no
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, whatever the layout id.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: returns the R.layout id for a root tag, or 0 for a
   * null or unknown tag, since Android resource ids are never 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_web_0" yields R.layout.activity_web, while "layout/activity_web"
    // without the suffix finds nothing and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing only after the null test keeps an unknown tag from throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the property name for a BR id, e.g. 4 gives "column" and 11 gives "content"; an id not
   * in the table, such as 12 or -1, gives null because SparseArray.get returns null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on every call, holding a fresh mapper from the data binding base
   * adapters library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its table is built only when convertBrIdToString first touches it,
   * since Java initializes a class on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Key 0 maps to "_all" as in BR, and keys 1 through 11 follow the BR constants in order, so
      // both must change together.
      sKeys.put(0, "_all");
      sKeys.put(1, "mode");
      sKeys.put(2, "password");
      sKeys.put(3, "code");
      sKeys.put(4, "column");
      sKeys.put(5, "showMore");
      sKeys.put(6, "mobile");
      sKeys.put(7, "agree");
      sKeys.put(8, "user");
      sKeys.put(9, "version");
      sKeys.put(10, "article");
      sKeys.put(11, "content");
    }
  }

  /**
   * Like InnerBrLookup, initialized only on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must be the same strings getDataBinder compares against; otherwise a tag accepted in
     * one direction would be rejected in the other.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // For activity_boot the full chain is tag, then R.layout.activity_boot, then local id 1,
      // then the case that checks this same tag.
      sKeys.put("layout/activity_boot_0", com.velnelin.app.R.layout.activity_boot);
      sKeys.put("layout/activity_column_0", com.velnelin.app.R.layout.activity_column);
      sKeys.put("layout/activity_home_0", com.velnelin.app.R.layout.activity_home);
      sKeys.put("layout/activity_live_0", com.velnelin.app.R.layout.activity_live);
      sKeys.put("layout/activity_login_0", com.velnelin.app.R.layout.activity_login);
      sKeys.put("layout/activity_picture_0", com.velnelin.app.R.layout.activity_picture);
      sKeys.put("layout/activity_setting_0", com.velnelin.app.R.layout.activity_setting);
      sKeys.put("layout/activity_share_0", com.velnelin.app.R.layout.activity_share);
      sKeys.put("layout/activity_web_0", com.velnelin.app.R.layout.activity_web);
      sKeys.put("layout/dialog_input_0", com.velnelin.app.R.layout.dialog_input);
      sKeys.put("layout/fragment_home_article_0", com.velnelin.app.R.layout.fragment_home_article);
      sKeys.put("layout/fragment_live_0", com.velnelin.app.R.layout.fragment_live);
      sKeys.put("layout/list_item_article_column_0", com.velnelin.app.R.layout.list_item_article_column);
      sKeys.put("layout/list_item_article_detection_0", com.velnelin.app.R.layout.list_item_article_detection);
      sKeys.put("layout/list_item_article_instrument_0", com.velnelin.app.R.layout.list_item_article_instrument);
      sKeys.put("layout/list_item_article_live_0", com.velnelin.app.R.layout.list_item_article_live);
      sKeys.put("layout/list_item_article_picture_0", com.velnelin.app.R.layout.list_item_article_picture);
      sKeys.put("layout/list_item_article_question_0", com.velnelin.app.R.layout.list_item_article_question);
      sKeys.put("layout/list_item_article_video_0", com.velnelin.app.R.layout.list_item_article_video);
      sKeys.put("layout/list_item_column_0", com.velnelin.app.R.layout.list_item_column);
      sKeys.put("layout/list_item_live_list_0", com.velnelin.app.R.layout.list_item_live_list);
      sKeys.put("layout/list_item_live_list_item_0", com.velnelin.app.R.layout.list_item_live_list_item);
      sKeys.put("layout/list_item_question_header_0", com.velnelin.app.R.layout.list_item_question_header);
    }
  }
}
