/*
 * Debug screen with one button that writes a heap dump to dump.hprof in external storage and
 * another that resets effects through ServerSelectorDialog.
 */
package com.branerio.ui.activity;

import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.view.View;

import com.qualaza.R;
import com.qualaza.databinding.DebugBaseBinding;
import com.telvirio.promocodes.ServerSelectorDialog;

import android.databinding.DataBindingUtil;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class DebugActivity extends BaseActivity {

    private DebugBaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (DebugBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_debug);
        binding.dumpMemoryButton.setOnClickListener(this::onDumpClick);
        binding.enableAllSetsButton.setOnClickListener(DebugActivity::onNavigationClick);
    }

    void onDumpClick(View v) {
        subscribeEffectSets();
    }

    static void onNavigationClick(View v) {
        ServerSelectorDialog.resetEffects();
    }

    private void subscribeEffectSets() {
        // The dump button stays disabled and the progress shows until makeToast restores them, so
        // a second dump cannot start meanwhile.
        binding.dumpMemoryButton.setEnabled(false);
        binding.dumpProgress.setVisibility(View.VISIBLE);

        // writeHprof runs as a success side effect before makeToast; an IOException is only
        // printed, and the controls still reset.
        Single.just(Environment.getExternalStorageDirectory().getPath() + "/dump.hprof")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(DebugActivity::writeHprof)
                .subscribe(this::makeToast, Throwable::printStackTrace);
    }

    private static void writeHprof(String filename) {
        try {
            Debug.dumpHprofData(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the dump path but only re-enables the button and hides the progress.
     */
    private void makeToast(String filename) {
        binding.dumpMemoryButton.setEnabled(true);
        binding.dumpProgress.setVisibility(View.GONE);
    }
}
