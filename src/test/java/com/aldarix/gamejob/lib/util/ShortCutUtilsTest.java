/*
 * Checks shortcut creation and removal by reading the last broadcast the application sent. It
 * checks the existence test by registering, under the launcher settings authority, a content
 * provider that answers from a static package list. The provider is registered only partway
 * through the first test, so the first isExistShortcut call finds none. The xxhdpi qualifier fixes
 * the screen density, which sets the icon's pixel size.
 */
package com.aldarix.gamejob.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Launcher shortcuts: the install/remove broadcasts a launcher receives, and the check against its favorites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class ShortCutUtilsTest {
    /**
     * Static because Robolectric creates the provider instance itself, so the test can only reach
     * its data through a shared list.
     */
    private static final List<String> FAVORITES = new ArrayList<>();

    /** The launcher's favorites table, as the launcher would answer the check. */
    public static class Launcher extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Returns a cursor with the requested columns and one row per favorite equal to the first
         * argument. Rows are added only when the selection is exactly iconPackage=?, and any other
         * selection gives an empty cursor.
         */
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            // Each row holds a single value, so it fits a query for one column.
            for (String pkg : FAVORITES) if (where.equals("iconPackage=?") && pkg.equals(args[0])) c.addRow(new Object[] {pkg});
            return c;
        }
        /**
         * The provider is read-only here: the other operations return null or zero.
         */
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String w, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String w, String[] a) { return 0; }
    }

    /**
     * Takes the newest broadcast as the one the preceding ShortCutUtils call sent; an empty list
     * would throw.
     */
    private Intent lastBroadcast(Activity a) {
        List<Intent> sent = shadowOf(a.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void installCheckAndRemoveAShortcut() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // No launcher provider is registered yet, so the check finds no shortcut.
        assertFalse(ShortCutUtils.isExistShortcut(a));

        // This URL yields an image, so the icon goes out as a bitmap. The next test uses a URL
        // that yields none.
        ShortCutUtils.createShortcutFromUrl(a, MainActivity.class, "커리어보드", "Y", "https://file.careerboard.example/img/icon.png?w=256&h=256", R.drawable.ic_push);
        Intent install = lastBroadcast(a);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        assertEquals("커리어보드", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent target = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(MainActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("Y", target.getStringExtra("isShortcut"));
        // 144 pixels is 48 dp at xxhdpi's threefold density.
        assertEquals(144, ((Bitmap) install.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON)).getWidth());
        // Installing also shows a dialog with the shortcut confirmation message.
        assertEquals(a.getString(R.string.alert_shortcut_ok), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        Robolectric.setupContentProvider(Launcher.class, "com.android.launcher.settings");
        FAVORITES.add("other.app");
        // A favorite from another package does not count; only a row for this app's package does.
        assertFalse(ShortCutUtils.isExistShortcut(a));
        FAVORITES.add(a.getPackageName());
        assertTrue(ShortCutUtils.isExistShortcut(a));

        ShortCutUtils.delShortcut(a, MainActivity.class, "커리어보드");
        Intent remove = lastBroadcast(a);
        assertEquals("com.android.launcher.action.UNINSTALL_SHORTCUT", remove.getAction());
        assertEquals("커리어보드", remove.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals(MainActivity.class.getName(), ((Intent) remove.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
    }

    @Test
    public void withoutAnImageTheIconResourceIsUsed() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // When the URL yields no image, the broadcast carries the drawable as an icon resource
        // instead of a bitmap.
        ShortCutUtils.createShortcutFromUrl(a, MainActivity.class, "커리어보드", "Y", "https://file.careerboard.example/missing", R.drawable.ic_push);
        Intent install = lastBroadcast(a);
        assertNull(install.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON));
        Intent.ShortcutIconResource icon = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals(a.getResources().getResourceName(R.drawable.ic_push), icon.resourceName);
    }
}
