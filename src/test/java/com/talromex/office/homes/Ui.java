package com.talromex.office.homes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talromex.office.R;
import com.zj.public_lib.lib.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/** A user's hands on the screens of this area: taps, typing, and the screens a tap opens. */
final class Ui {
    private Ui() {
    }

    /** Lets the main looper run until the app's requests have come back and been handled. */
    static void settle() throws InterruptedException {
        Dispatcher calls = OkHttpUtils.getClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
                quiet = 0;
                Thread.sleep(10);
            } else {
                quiet++;
            }
        }
    }

    /** Taps the view and lets the app's requests come back. */
    static void tap(Activity screen, int id) throws InterruptedException {
        View view = screen.findViewById(id);
        if (view == null) throw new AssertionError("no view " + screen.getResources().getResourceEntryName(id) + " on " + screen);
        view.performClick();
        settle();
    }

    /** Taps the view and starts the screen that tap opened. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity screen, int id) throws Exception {
        tap(screen, id);
        return next(screen);
    }

    /** Starts the screen this one asked for last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity screen) throws Exception {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) throw new AssertionError(screen + " opened no screen");
        T next = (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        settle();
        return next;
    }

    /** Hands the result the child screen finished with back to the screen that started it. */
    static void back(Activity parent, Activity child) throws InterruptedException {
        ShadowActivity shadow = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        settle();
    }

    /** Opens the entry's text screen, types the text into its field, saves and hands the result back. */
    static void enter(Activity screen, int entryId, int fieldId, String text) throws Exception {
        Activity child = open(screen, entryId);
        type(child, fieldId, text);
        headerRight(child);
        back(screen, child);
    }

    /** Opens the entry's list screen, taps the row at position and hands the choice back. */
    static void pick(Activity screen, int entryId, int listId, int position) throws Exception {
        Activity child = open(screen, entryId);
        tapRow(child.getWindow().getDecorView(), listId, position);
        back(screen, child);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the right-hand word of the screen's header bar (save, finish, ...). */
    static void headerRight(Activity screen) throws InterruptedException {
        tap(screen, R.id.public_lib_header_right_text);
    }

    /** The row at position of the list, laid out as the screen shows it. */
    static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position + " in a list of " + list.getAdapter().getItemCount());
        return holder.itemView;
    }

    /** Taps the row at position of the list. */
    static void tapRow(View root, int listId, int position) throws InterruptedException {
        row(root, listId, position).performClick();
        settle();
    }

    /** The content of the popup window the screen showed last. */
    static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) throw new AssertionError("no popup is showing");
        return popup.getContentView();
    }

    /** The content of the dialog the app showed last. */
    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog is showing");
        return dialog.getWindow().getDecorView();
    }

    /** Taps a view of the dialog the app showed last. */
    static void tapInDialog(int id) throws InterruptedException {
        dialog().findViewById(id).performClick();
        settle();
    }

    /** Taps the entry at position of a ListView. */
    static void tapItem(View root, int listId, int position) throws InterruptedException {
        ListView list = root.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    /** Opens the Me tab of the main screen. */
    static void meTab(Activity main) throws InterruptedException {
        tap(main, R.id.navigation_notifications);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
