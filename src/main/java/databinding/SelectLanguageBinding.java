/*
 * Holds a language picker's views under a ConstraintLayout root: a RadioGroup and two RadioButtons
 * named englishButton and spanishButton, all passed in already found.
 */
package databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SelectLanguageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When both buttons are direct children of languageGroup, checking one unchecks the other, and
   * getCheckedRadioButtonId reports the current choice.
   */
  @NonNull
  public final RadioGroup languageGroup;

  @NonNull
  public final RadioButton englishButton;

  @NonNull
  public final RadioButton spanishButton;

  public SelectLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull RadioGroup languageGroup, @NonNull RadioButton englishButton, @NonNull RadioButton spanishButton) {
    this.rootView = rootView;
    this.languageGroup = languageGroup;
    this.englishButton = englishButton;
    this.spanishButton = spanishButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
