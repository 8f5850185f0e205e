/*
 * Holds the views of a guide screen with a country list, passed in already found: a CardView and
 * two texts named actionClose, actionIn and actionSkip, a language text, a privacy text, a
 * RecyclerView named countryList and a MaterialCardView named selectLanguage, all under a
 * ConstraintLayout root that getRoot returns.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

public final class NewGuideCountryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView actionClose;

  @NonNull
  public final TextView actionIn;

  @NonNull
  public final TextView actionSkip;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final TextView privacyService;

  @NonNull
  public final RecyclerView countryList;

  /**
   * MaterialCardView extends CardView, so code that needs only CardView behaviour can treat
   * selectLanguage and actionClose alike.
   */
  @NonNull
  public final MaterialCardView selectLanguage;

  public NewGuideCountryBinding(@NonNull ConstraintLayout rootView, @NonNull CardView actionClose, @NonNull TextView actionIn, @NonNull TextView actionSkip, @NonNull TextView languageText, @NonNull TextView privacyService, @NonNull RecyclerView countryList, @NonNull MaterialCardView selectLanguage) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionIn = actionIn;
    this.actionSkip = actionSkip;
    this.languageText = languageText;
    this.privacyService = privacyService;
    this.countryList = countryList;
    this.selectLanguage = selectLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
