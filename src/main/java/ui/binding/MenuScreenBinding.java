package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.MenuItemView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds every view of the menu screen, rooted at a ScrollView; fields are final and set once in
 * the constructor.
 */
public final class MenuScreenBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  /**
   * The three section layouts are passed in number order; they share a type, so a swap still
   * compiles.
   */
  @NonNull
  public final LinearLayout section1Layout;

  @NonNull
  public final LinearLayout section2Layout;

  @NonNull
  public final LinearLayout section3Layout;

  /**
   * Menu items are listed alphabetically here and in the constructor; keeping that order makes a
   * misplaced argument easy to spot.
   */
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

  /**
   * Among the five TextView arguments, email, footer and name come early, while title and version
   * come near the end.
   */
  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView versionText;

  /**
   * Argument order differs from field order: the profile layout comes third and the back icon near
   * the end. Thirteen MenuItemView and five TextView arguments share types, so a swapped pair
   * compiles and binds the wrong view; keep call sites in this exact order.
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
      @NonNull TextView versionText) {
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
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
