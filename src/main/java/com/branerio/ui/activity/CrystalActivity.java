/*
 * Shows the crystal instructions when crystals are activated and the purchase popup otherwise, but
 * only after confirming a network connection.
 */
package com.branerio.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.qualaza.R;
import com.qualaza.databinding.CrystalsInstructionBinding;
import com.qualaza.databinding.CrystalActivityBinding;
import com.branerio.manager.Analytics;
import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.misc.Utils;

public class CrystalActivity extends BaseActivity {

    private CrystalActivityBinding popupBinding;
    private CrystalManipulator crystalManipulator;
    private ScreenType screenType;

    public CrystalActivity() {
        crystalManipulator = CrystalManipulator.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.logCrystalOpen();

        // Without a network the screen shows a message and closes at once; the return keeps the
        // rest of onCreate from running.
        if (!Utils.isNetworkAvailable()) {
            showMessageRes(R.string.crystals_internet_required);
            finish();
            return;
        }

        // The screen type is decided once per creation from the activation state.
        screenType = crystalManipulator.isActivated(true)
                ? ScreenType.ABOUT
                : ScreenType.BUY;

        if (screenType.equals(ScreenType.ABOUT)) {
            CrystalsInstructionBinding instructionBinding =
                    (CrystalsInstructionBinding) android.databinding.DataBindingUtil.setContentView(this, R.layout.crystals_instruction_popup);
            instructionBinding.instructionImage.setOnClickListener(this::onNavigationClick);
        } else {
            popupBinding = (CrystalActivityBinding) android.databinding.DataBindingUtil.setContentView(this, R.layout.crystals_popup);
            subscribeEffectSets();
        }
    }

    void onNavigationClick(View view) {
        // Finishing and relaunching this activity makes onCreate run again, which re-reads the
        // activation state.
        finish();
        launch(this, CrystalActivity.class);
    }

    public void subscribeEffectSets() {
        // Inventory is queried only on the purchase screen.
        if (!this.screenType.equals(ScreenType.ABOUT)) {
            crystalManipulator.queryInventory();
        }
    }

    public enum ScreenType {
        ABOUT,
        BUY
    }
}
