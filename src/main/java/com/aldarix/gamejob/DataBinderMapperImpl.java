/*
 * Maps layout resource ids to binding classes for this app's layouts. getDataBinder turns a layout
 * id into a 1-based slot through INTERNAL_LAYOUT_ID_LOOKUP. It uses the slot to pick the name that
 * the root view's tag is checked against, then to pick the binding class in its switch.
 * getLayoutId goes the other way, from a tag to a layout id, and convertBrIdToString turns BR ids
 * back into names. LAYOUT_NAMES, LAYOUT_IDS and the switch cases share one order, so a layout has
 * to sit at the same position in all three.
 */
package com.aldarix.gamejob;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarix.gamejob.databinding.ActMainBindingImpl;
import com.aldarix.gamejob.databinding.FragmentCategoryListBindingImpl;
import com.aldarix.gamejob.databinding.FragmentMainBindingImpl;
import com.aldarix.gamejob.databinding.FrgPageBindingImpl;
import com.aldarix.gamejob.databinding.ItemCategoryBindingImpl;
import com.aldarix.gamejob.databinding.ItemCategoryListBindingImpl;
import com.aldarix.gamejob.databinding.ItemDummyBindingImpl;
import com.aldarix.gamejob.databinding.ItemGalleryBindingImpl;
import com.aldarix.gamejob.databinding.ItemGalleryTopBindingImpl;
import com.aldarix.gamejob.databinding.ItemLoadingBindingImpl;
import com.aldarix.gamejob.databinding.ItemNewsBindingImpl;
import com.aldarix.gamejob.databinding.ItemNewsTopBindingImpl;
import com.aldarix.gamejob.databinding.ItemTalkBindingImpl;
import com.aldarix.gamejob.databinding.ItemTalkTipBindingImpl;
import com.aldarix.gamejob.databinding.ItemTalkTopBindingImpl;
import com.aldarix.gamejob.databinding.ItemTalkTopListBindingImpl;
import com.aldarix.gamejob.databinding.ViewLeftMenuBindingImpl;
import com.aldarix.gamejob.databinding.ViewToolbarT1BindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * A root inflated from one of these layouts must carry the tag "layout/" + name + "_0";
   * getDataBinder and getLayoutId both build that string from these names.
   */
  private static final String[] LAYOUT_NAMES = {"act_main", "fragment_category_list", "fragment_main", "frg_page",
      "item_category", "item_category_list", "item_dummy", "item_gallery", "item_gallery_top", "item_loading",
      "item_news", "item_news_top", "item_talk", "item_talk_tip", "item_talk_top", "item_talk_top_list",
      "view_left_menu", "view_toolbar_t1"};

  private static final int[] LAYOUT_IDS = {R.layout.act_main, R.layout.fragment_category_list, R.layout.fragment_main,
      R.layout.frg_page, R.layout.item_category, R.layout.item_category_list, R.layout.item_dummy, R.layout.item_gallery,
      R.layout.item_gallery_top, R.layout.item_loading, R.layout.item_news, R.layout.item_news_top, R.layout.item_talk,
      R.layout.item_talk_tip, R.layout.item_talk_top, R.layout.item_talk_top_list, R.layout.view_left_menu,
      R.layout.view_toolbar_t1};

  /**
   * Indexed by BR value, e.g. BR.viewModel is 11, so index 11 gives "viewModel".
   */
  private static final String[] BR_NAMES = {"_all", "category", "categoryList", "clickListener", "galleryItem",
      "isShowDialog", "newsItem", "position", "showCategoryDialogListener", "talkItem", "title", "viewModel"};

  /**
   * Maps a layout id to its position in LAYOUT_IDS plus one.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(LAYOUT_IDS.length);

  static {
    for (int i = 0; i < LAYOUT_IDS.length; i++) {
      // Stored as i + 1 because SparseIntArray.get returns 0 for a missing key, so a result of 0
      // means the id is not one of these layouts.
      INTERNAL_LAYOUT_ID_LOOKUP.put(LAYOUT_IDS[i], i + 1);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // E.g. R.layout.frg_page sits at index 3 and maps to 4. LAYOUT_NAMES[3] is "frg_page", so the
    // tag must be "layout/frg_page_0", and case 4 builds FrgPageBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag fails here, before the name check, instead of producing a binding for
      // an unknown view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      String name = LAYOUT_NAMES[localizedLayoutId - 1];
      // A tag for another layout, or one not ending in "_0", throws with both the expected name
      // and the received tag.
      if (!("layout/" + name + "_0").equals(tag)) {
        throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
      }
      switch(localizedLayoutId) {
        case 1: return new ActMainBindingImpl(component, view);
        case 2: return new FragmentCategoryListBindingImpl(component, view);
        case 3: return new FragmentMainBindingImpl(component, view);
        case 4: return new FrgPageBindingImpl(component, view);
        case 5: return new ItemCategoryBindingImpl(component, view);
        case 6: return new ItemCategoryListBindingImpl(component, view);
        case 7: return new ItemDummyBindingImpl(component, view);
        case 8: return new ItemGalleryBindingImpl(component, view);
        case 9: return new ItemGalleryTopBindingImpl(component, view);
        case 10: return new ItemLoadingBindingImpl(component, view);
        case 11: return new ItemNewsBindingImpl(component, view);
        case 12: return new ItemNewsTopBindingImpl(component, view);
        case 13: return new ItemTalkBindingImpl(component, view);
        case 14: return new ItemTalkTipBindingImpl(component, view);
        case 15: return new ItemTalkTopBindingImpl(component, view);
        case 16: return new ItemTalkTopListBindingImpl(component, view);
        case 17: return new ViewLeftMenuBindingImpl(component, view);
        case 18: return new ViewToolbarT1BindingImpl(component, view);
      }
    }
    // Reached only for layout ids not in LAYOUT_IDS, because every slot from 1 to 18 returns in
    // the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every layout id, so none of these layouts is bound from an array of roots
    // here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag skips the loop and yields 0; otherwise the first name whose full tag string
    // equals the tag gives the layout id at the same index.
    for (int i = 0; tag != null && i < LAYOUT_NAMES.length; i++) {
      if (tag.equals("layout/" + LAYOUT_NAMES[i] + "_0")) {
        return LAYOUT_IDS[i];
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids below 0 or from 12 up give null instead of throwing.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base-adapters mapper is returned so its bindings are merged with this module's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
