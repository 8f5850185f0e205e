/*
 * Handles the dark-mode switch in a settings menu item. Each change first makes the switch
 * unclickable. If the change came from a press, it logs an analytics event, stores the new mode
 * under DAY_NIGHT_MODE in MMKV and posts a DayNightEvent on the app event bus. It then launches a
 * coroutine on a shared scope with the menu item, whatever caused the change.
 */
package app.news.view;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.core.eventbus.DayNightEvent;
import com.telrenia.android.localnews.widget.MenuItemView;
import com.tencent.mmkv.MMKV;

import app.news.util.Analytics;
import app.news.util.PermissionScopes;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import ui.binding.ItemSettingsToggleBinding;

import com.telrenia.android.localnews.core.eventbus.EventBus;
import com.telrenia.android.localnews.core.eventbus.EventBusHolder;

public final class DarkModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MenuItemView menuItemView;

    public DarkModeSwitchListener(MenuItemView menuItemView) {
        this.menuItemView = menuItemView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        MenuItemView menuItemView = this.menuItemView;
        Intrinsics.checkNotNullParameter(menuItemView, "this$0");
        ItemSettingsToggleBinding binding = menuItemView.binding;
        if (binding == null) {
            // Reaching this point before the item's binding is assigned throws an
            // uninitialized-property error.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Runs for programmatic changes as well as presses, so the switch ends up unclickable
        // either way.
        binding.switchButton.setClickable(false);
        // Only user-initiated toggles are tracked, persisted and broadcast
        if (compoundButton.isPressed()) {
            if (z) {
                Analytics.INSTANCE.logEvent("Me_DarkMode_Open_Click", "From", "Me");
            } else {
                Analytics.INSTANCE.logEvent("Me_DarkMode_Close_Click", "From", "Me");
            }
            try {
                // The storage step and the event step catch their failures separately, so a
                // storage error does not stop the event from being posted.
                MMKV.defaultMMKV().encode("DAY_NIGHT_MODE", z);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                DayNightEvent event = new DayNightEvent(z, false, 2, null);
                EventBus eventBus = (EventBus) EventBusHolder.get();
                // Posting is skipped when no event bus is held.
                if (eventBus != null) {
                    eventBus.post(DayNightEvent.class.getName(), event);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs on every change, programmatic ones included, unlike the tracking, storage and event
        // steps above.
        BuildersKt.launch(PermissionScopes.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DarkModeSwitchBlock(menuItemView, null));
    }
}
