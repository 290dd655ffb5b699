/*
 * Robolectric test that follows one GIF through the list screen. While the export runs, the first
 * adapter item is a progress item; after the service runs and 200 ms pass, it becomes a GIF item.
 * Tapping the row starts the share screen with the GIF's metadata as an extra. Deleting through
 * the row's remove button and its confirmation empties the adapter, raises the empty state, and
 * removes both the file and the store entry. row() lets the main looper run before reading the
 * RecyclerView and asserts that it holds exactly one child.
 */
package com.branerio.feature.gif.giflist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.branerio.feature.gif.MediaExports;
import com.branerio.feature.gif.gifshare.MediaShareVm;
import com.branerio.feature.gif.giflist.listitem.item.GifListItem;
import com.branerio.feature.gif.giflist.listitem.item.ProcessListItem;
import com.branerio.feature.gif.util.GifMeta;
import com.branerio.feature.gif.util.GifStore;
import com.qualaza.databinding.GifListItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class MediaListVmTest {

    private static View row(MediaListVm list) {
        // Idling first lets pending adapter changes be laid out; otherwise the child count could
        // still reflect the previous item.
        MediaExports.idle();
        RecyclerView rows = list.binding.list;
        assertEquals(1, rows.getChildCount());
        return rows.getChildAt(0);
    }

    @Test
    public void showsTheExportInProgressThenTheGifWhichOpensAndIsDeleted() {
        MediaListVm list = MediaExports.export(MediaExports.openSettings(0), 0, 3);
        assertTrue(list.getAdapter().getAdapterItem(0) instanceof ProcessListItem);
        row(list);

        MediaExports.runService();
        // 200 ms of looper time lets the list replace the progress item with the GIF item.
        MediaExports.idleFor(200);
        assertTrue(list.getAdapter().getAdapterItem(0) instanceof GifListItem);
        GifMeta meta = GifStore.Loader.load().getGifs().get(0);
        // The file is captured before deletion so that its absence can be checked afterwards.
        File gif = meta.findFile();

        row(list).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MediaShareVm.class.getName(), open.getComponent().getClassName());
        // The extra must compare equal to the metadata read back from the store.
        assertEquals(meta, open.getSerializableExtra("EXTRA_MEDIA_META"));

        // the row's delete icon, then OK in the confirmation
        GifListItemBinding item = DataBindingUtil.getBinding(row(list));
        item.removeButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MediaExports.idleFor(200);
        assertEquals(0, list.getAdapter().getAdapterItemCount());
        assertTrue(list.getEmptyState().getValue());
        assertFalse(gif.exists());
        assertTrue(GifStore.Loader.load().getGifs().isEmpty());
    }
}
