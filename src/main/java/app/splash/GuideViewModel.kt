/*
 * A ViewModel subclass that declares no state or methods.
 */
package app.splash

import androidx.lifecycle.ViewModel

class GuideViewModel : ViewModel() {
}
