/*
 * Base for the app's dialogs. Each one gets no title and the SilkDialog style. It is shown by
 * adding it in a transaction committed with state loss allowed, so showing it after the activity
 * has saved its state does not throw.
 */
package com.dalbefen.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.qualaza.R;

public class BaseDialogFragment extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.SilkDialog);
    }

    public void showIn(AppCompatActivity context) {
		FragmentManager fm = context.getSupportFragmentManager();
		// The tag is the class's toString text, so instances of one subclass share a tag.
		show(fm, getClass().toString());
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		manager.beginTransaction()
				.add(this, tag).commitAllowingStateLoss();
	}
}
