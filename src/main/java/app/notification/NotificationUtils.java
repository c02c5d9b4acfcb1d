/*
 * Static helpers for notification work: a per-step timeout read from config with fallbacks,
 * wrapping an Action as an RxJava Completable, reading a path column from a content URI, deriving
 * ids from message and button data, and setting a launcher badge. The methods share no state; each
 * works only on its arguments.
 */
package app.notification;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import app.sdk.internal.notification.action.Action;
import app.sdk.internal.notification.action.ActionCallable;
import app.sdk.internal.notification.action.ActionContext;
import app.core.setup.PusheConfig;
import app.util.Duration;
import app.util.DurationFactory;
import app.log.core.GlobalLogger;
import co.pushe.plus.notification.messages.downstream.NotificationButton;

import io.reactivex.Completable;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import me.leolin.shortcutbadger.ShortcutBadger;

public final class NotificationUtils {
    /**
     * Timeout of a build step: the step's own config value, else the general one, else a default.
     */
    public static final Duration notificationBuildStepTimeout(PusheConfig pusheConfig, NotificationBuildStep step) {
        Intrinsics.checkNotNullParameter(pusheConfig, "$this$notificationBuildStepTimeout");
        Intrinsics.checkNotNullParameter(step, "step");
        // The step is serialized with its Moshi adapter and appended to the key, so each step has
        // its own config entry; the default -1 means unset.
        Number timeout = pusheConfig.getLong("notif_build_step_timeout_" + pusheConfig.getMoshi().adapter(NotificationBuildStep.class).toJson(step), -1L);
        // Any negative value, whether from a missing key or set explicitly, is treated as unset
        // and falls through to the next source.
        if (!(timeout.longValue() >= 0)) {
            timeout = null;
        }
        Duration duration = timeout != null ? DurationFactory.millis(timeout.longValue()) : null;
        if (duration == null) {
            timeout = pusheConfig.getLong("notif_build_step_timeout", -1L);
            if (!(timeout.longValue() >= 0)) {
                timeout = null;
            }
            duration = timeout != null ? DurationFactory.millis(timeout.longValue()) : null;
            if (duration == null) {
                // With neither key set, the step at ordinal 0 gets 35 seconds and every other step
                // 20. Example: step key missing (-1) and general key 5000 gives 5 seconds without
                // reaching here.
                if (step.ordinal() != 0) {
                    duration = DurationFactory.seconds(20L);
                } else {
                    duration = DurationFactory.seconds(35L);
                }
            }
        }
        return duration;
    }

    public static Completable executeAsCompletable(Action action, ActionContext actionContext) {
        Intrinsics.checkNotNullParameter(actionContext, "actionContext");
        // fromCallable defers the action: it runs only on subscription, again on each one, and any
        // exception surfaces as onError.
        Completable completable = Completable.fromCallable(new ActionCallable<>(action, actionContext));
        Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromCallable\u2026 execute(actionContext) }");
        return completable;
    }

    /**
     * Returns the "_data" column of the first matching row, or null if there is none.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        String data = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    data = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                }
            }
        } catch (Throwable th) {
            // The cursor is closed on both the failure and the success path; a failing query or a
            // column missing for getColumnIndexOrThrow is rethrown after closing.
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        return data;
    }

    /**
     * Returns the part of the message id after '#', or the whole id if there is none.
     */
    public static final String getWrapperId(String messageId) {
        int startIndex;
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        int separatorIndex = StringsKt.indexOf(messageId, '#', 0, false);
        if (separatorIndex == -1) {
            startIndex = -1;
        } else {
            startIndex = separatorIndex + 1;
        }
        // Example: "abc#xyz" gives separatorIndex 3 and startIndex 4, below 7 - 1, so "xyz" is
        // returned; without '#' a warning is logged and the id comes back whole.
        if (startIndex == -1 || startIndex >= messageId.length() - 1) {
            GlobalLogger.INSTANCE.warn("Notification", "Failed to get WrapperId. Passing messageId in case of Debugging");
        } else {
            String substring = messageId.substring(startIndex);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
            return substring;
        }
        return messageId;
    }

    public static final List<String> getButtonIds(List<NotificationButton> buttons) {
        Intrinsics.checkNotNullParameter(buttons, "buttons");
        // Presized to the list's size (10 if it were not a Collection), since one id is produced
        // per button.
        ArrayList<String> buttonIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(buttons, 10));
        int index = 0;
        for (NotificationButton button : buttons) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String buttonId = button.id;
            // A button without an id gets a positional name, so a third button with a null id
            // becomes "Button#2"; the index counts every button.
            if (buttonId == null) {
                buttonId = "Button#" + index;
            }
            buttonIds.add(buttonId);
            index = nextIndex;
        }
        return buttonIds;
    }

    public static final void setBadge(Context context, int count) {
        Intrinsics.checkNotNullParameter(context, "context");
        int sdkInt = Build.VERSION.SDK_INT;
        // Badges are set only from KITKAT up to but not including O, and only while notifications
        // are enabled; otherwise nothing happens.
        if (sdkInt < Build.VERSION_CODES.O && sdkInt >= Build.VERSION_CODES.KITKAT && NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            try {
                ShortcutBadger.applyCount(context, count);
            } catch (NoClassDefFoundError error) {
                GlobalLogger.INSTANCE.warn("Notification", "Failed to set badge. ShortcutBadger not found class path");
                Log.w("Pushe", "Failed to set badge to the app launcher icon.\nIf you want the badge to be set, please Make sure that ShortcutBadge library is imported.\nVisit https://github.com/leolin310148/ShortcutBadger for more information.\nOtherwise, you can ignore this message.");
            }
        }
    }
}
