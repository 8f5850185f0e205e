/*
 * Inflates a scrollable menu screen and binds its profile views, three section layouts, a title
 * label, a back icon, text fields and seventeen MenuItemView entries into final fields. Both
 * inflate overloads hand the new view to bind, which checks twenty-eight IDs one by one and either
 * builds the binding or throws, naming the first ID it cannot find. The root ScrollView is stored
 * twice, as rootView and as scrollContent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.MenuItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class MenuScreenBinding implements ViewBinding {
  /**
   * rootView is the ScrollView returned by getRoot; bind casts the inflated root to this type.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final LinearLayout section1Layout;

  @NonNull
  public final LinearLayout section2Layout;

  @NonNull
  public final LinearLayout section3Layout;

  @NonNull
  public final MenuItemView menuItemAbout;

  @NonNull
  public final MenuItemView menuItemFavorites;

  @NonNull
  public final MenuItemView menuItemFeedback;

  @NonNull
  public final MenuItemView menuItemHelp;

  @NonNull
  public final MenuItemView menuItemHome;

  @NonNull
  public final MenuItemView menuItemLanguage;

  @NonNull
  public final MenuItemView menuItemLogout;

  @NonNull
  public final MenuItemView menuItemNotifications;

  @NonNull
  public final MenuItemView menuItemPrivacy;

  @NonNull
  public final MenuItemView menuItemRate;

  @NonNull
  public final MenuItemView menuItemSettings;

  @NonNull
  public final MenuItemView menuItemShare;

  @NonNull
  public final MenuItemView menuItemTerms;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * profileLayout is the RelativeLayout found by profile_layout. It is checked second, right after
   * avatar_image.
   */
  @NonNull
  public final RelativeLayout profileLayout;

  /**
   * scrollContent is the same object as rootView whenever the binding comes from bind; no separate
   * lookup fills it.
   */
  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView titleLabel;

  /**
   * versionText is only stored; nothing here writes a value into it.
   */
  @NonNull
  public final TextView versionText;

  @NonNull
  public final MenuItemView menuItemHistory;

  @NonNull
  public final MenuItemView menuItemFollowing;

  @NonNull
  public final MenuItemView menuItemContent;

  /**
   * clearCacheItem is a MenuItemView like the menuItem fields and is the last view resolved in
   * bind.
   */
  @NonNull
  public final MenuItemView clearCacheItem;

  /**
   * Parameter order differs from field order and matches the call in bind. Seventeen MenuItemView
   * parameters and several TextView ones are interchangeable to the compiler, so a misplaced
   * argument compiles and wires the wrong item.
   */
  public MenuScreenBinding(@NonNull ScrollView rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull RelativeLayout profileLayout,
      @NonNull TextView emailText, @NonNull TextView footerText,
      @NonNull LinearLayout section1Layout, @NonNull LinearLayout section2Layout,
      @NonNull LinearLayout section3Layout, @NonNull TextView nameText,
      @NonNull MenuItemView menuItemAbout, @NonNull MenuItemView menuItemFavorites,
      @NonNull MenuItemView menuItemFeedback, @NonNull MenuItemView menuItemHelp,
      @NonNull MenuItemView menuItemHome, @NonNull MenuItemView menuItemLanguage,
      @NonNull MenuItemView menuItemLogout, @NonNull MenuItemView menuItemNotifications,
      @NonNull MenuItemView menuItemPrivacy, @NonNull MenuItemView menuItemRate,
      @NonNull MenuItemView menuItemSettings, @NonNull MenuItemView menuItemShare,
      @NonNull MenuItemView menuItemTerms, @NonNull TextView titleLabel,
      @NonNull ScrollView scrollContent, @NonNull AppCompatImageView backIcon,
      @NonNull TextView versionText, @NonNull MenuItemView menuItemHistory,
      @NonNull MenuItemView menuItemFollowing, @NonNull MenuItemView menuItemContent,
      @NonNull MenuItemView clearCacheItem) {
    // Every parameter is assigned to its same-named field, and no argument is checked.
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.section1Layout = section1Layout;
    this.section2Layout = section2Layout;
    this.section3Layout = section3Layout;
    this.menuItemAbout = menuItemAbout;
    this.menuItemFavorites = menuItemFavorites;
    this.menuItemFeedback = menuItemFeedback;
    this.menuItemHelp = menuItemHelp;
    this.menuItemHome = menuItemHome;
    this.menuItemLanguage = menuItemLanguage;
    this.menuItemLogout = menuItemLogout;
    this.menuItemNotifications = menuItemNotifications;
    this.menuItemPrivacy = menuItemPrivacy;
    this.menuItemRate = menuItemRate;
    this.menuItemSettings = menuItemSettings;
    this.menuItemShare = menuItemShare;
    this.menuItemTerms = menuItemTerms;
    this.emailText = emailText;
    this.footerText = footerText;
    this.nameText = nameText;
    this.backIcon = backIcon;
    this.profileLayout = profileLayout;
    this.scrollContent = scrollContent;
    this.titleLabel = titleLabel;
    this.versionText = versionText;
    this.menuItemHistory = menuItemHistory;
    this.menuItemFollowing = menuItemFollowing;
    this.menuItemContent = menuItemContent;
    this.clearCacheItem = clearCacheItem;
  }

  /**
   * Returns the ScrollView as a plain View. When the binding is built by bind, this is the same
   * object held in scrollContent.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root gets no container layout parameters and is not added anywhere,
    // so the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps a single attach path. A true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.menu_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even when the view was attached, so a failed lookup throws after the view is
    // already inside parent.
    return bind(root);
  }

  /**
   * The root is the ScrollView itself (scroll_content); every other view is looked up in turn and
   * the first missing one is reported by its ID.
   */
  @NonNull
  public static MenuScreenBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it still names the view that was
    // not found.
    int id;
    missingId: {
      // The profile views come first: avatar_image, profile_layout, email_text, footer_text, the
      // three section layouts and name_text.
      id = R.id.avatar_image;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      RelativeLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.section1_layout;
      LinearLayout section1Layout = ViewBindings.findChildViewById(rootView, id);
      if (section1Layout == null) {
        break missingId;
      }

      id = R.id.section2_layout;
      LinearLayout section2Layout = ViewBindings.findChildViewById(rootView, id);
      if (section2Layout == null) {
        break missingId;
      }

      // The section layouts are looked up independently below the root; nothing here requires one
      // to sit inside another.
      id = R.id.section3_layout;
      LinearLayout section3Layout = ViewBindings.findChildViewById(rootView, id);
      if (section3Layout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The first thirteen menu items follow alphabetically by ID suffix. For example, if
      // menu_item_help and menu_item_terms are both missing, help is checked first and is the one
      // reported.
      id = R.id.menu_item_about;
      MenuItemView menuItemAbout = ViewBindings.findChildViewById(rootView, id);
      if (menuItemAbout == null) {
        break missingId;
      }

      id = R.id.menu_item_favorites;
      MenuItemView menuItemFavorites = ViewBindings.findChildViewById(rootView, id);
      if (menuItemFavorites == null) {
        break missingId;
      }

      id = R.id.menu_item_feedback;
      MenuItemView menuItemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (menuItemFeedback == null) {
        break missingId;
      }

      id = R.id.menu_item_help;
      MenuItemView menuItemHelp = ViewBindings.findChildViewById(rootView, id);
      if (menuItemHelp == null) {
        break missingId;
      }

      id = R.id.menu_item_home;
      MenuItemView menuItemHome = ViewBindings.findChildViewById(rootView, id);
      if (menuItemHome == null) {
        break missingId;
      }

      id = R.id.menu_item_language;
      MenuItemView menuItemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (menuItemLanguage == null) {
        break missingId;
      }

      id = R.id.menu_item_logout;
      MenuItemView menuItemLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuItemLogout == null) {
        break missingId;
      }

      id = R.id.menu_item_notifications;
      MenuItemView menuItemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (menuItemNotifications == null) {
        break missingId;
      }

      id = R.id.menu_item_privacy;
      MenuItemView menuItemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (menuItemPrivacy == null) {
        break missingId;
      }

      id = R.id.menu_item_rate;
      MenuItemView menuItemRate = ViewBindings.findChildViewById(rootView, id);
      if (menuItemRate == null) {
        break missingId;
      }

      id = R.id.menu_item_settings;
      MenuItemView menuItemSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuItemSettings == null) {
        break missingId;
      }

      id = R.id.menu_item_share;
      MenuItemView menuItemShare = ViewBindings.findChildViewById(rootView, id);
      if (menuItemShare == null) {
        break missingId;
      }

      id = R.id.menu_item_terms;
      MenuItemView menuItemTerms = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTerms == null) {
        break missingId;
      }

      // title_label, back_icon and version_text are checked between the two groups of menu items.
      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // back_icon must resolve to an AppCompatImageView. A view of another type at that ID raises
      // ClassCastException at this assignment instead of the missing-view message.
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The last four MenuItemView lookups are history, following, content and clear_cache_item; a
      // layout lacking any of them fails even if every earlier view exists.
      id = R.id.menu_item_history;
      MenuItemView menuItemHistory = ViewBindings.findChildViewById(rootView, id);
      if (menuItemHistory == null) {
        break missingId;
      }

      id = R.id.menu_item_following;
      MenuItemView menuItemFollowing = ViewBindings.findChildViewById(rootView, id);
      if (menuItemFollowing == null) {
        break missingId;
      }

      id = R.id.menu_item_content;
      MenuItemView menuItemContent = ViewBindings.findChildViewById(rootView, id);
      if (menuItemContent == null) {
        break missingId;
      }

      // clear_cache_item is the last check, so its absence is only reported once every other view
      // has been found.
      id = R.id.clear_cache_item;
      MenuItemView clearCacheItem = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheItem == null) {
        break missingId;
      }

      // rootView is cast to ScrollView twice, once for rootView and once for scrollContent. A root
      // of any other type throws ClassCastException before the binding exists.
      return new MenuScreenBinding((ScrollView) rootView, avatarImage, profileLayout, emailText, footerText, section1Layout, section2Layout, section3Layout, nameText, menuItemAbout, menuItemFavorites, menuItemFeedback, menuItemHelp, menuItemHome, menuItemLanguage, menuItemLogout, menuItemNotifications, menuItemPrivacy, menuItemRate, menuItemSettings, menuItemShare, menuItemTerms, titleLabel, (ScrollView) rootView, backIcon, versionText, menuItemHistory, menuItemFollowing, menuItemContent, clearCacheItem);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message reads as
    // package:id/name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
