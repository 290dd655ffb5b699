/*
 * Runnable that fixes both the activity and a TapePlayer at construction. However late it is
 * executed, run passes that same pair to NewSilkActivity.runWithTapePlayer.
 */
package com.branerio.ui.activity;

import com.dalbefen.trackgeneration.TapePlayer;

public final class NewSilkActivityTapePlayerTask implements Runnable {
    private final NewSilkActivity activity;
    private final TapePlayer tapePlayer;

    public NewSilkActivityTapePlayerTask(NewSilkActivity newSilkActivity, TapePlayer tapePlayer) {
        this.activity = newSilkActivity;
        this.tapePlayer = tapePlayer;
    }

    @Override
    public final void run() {
        NewSilkActivity.runWithTapePlayer(this.activity, this.tapePlayer);
    }
}
