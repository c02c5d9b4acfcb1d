// Stands in for me.leolin.shortcutbadger.ShortcutBadger (served only as an AAR), which puts a count
// on the app's launcher icon. No launcher shows badges here: the count is taken and shown nowhere.
package me.leolin.shortcutbadger;

import android.content.Context;

public final class ShortcutBadger {
    private ShortcutBadger() {
    }

    public static boolean applyCount(Context context, int badgeCount) {
        return false;
    }
}
