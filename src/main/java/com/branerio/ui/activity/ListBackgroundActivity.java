/*
 * Shows the bundled backgrounds as a grid of previews with descriptions and opens a preview screen
 * for the one tapped. An OK result from that preview is passed back to the caller and this screen
 * finishes, so a confirmed choice closes the whole chain of screens. BackgroundAdapter maps each
 * background name to its preview resource id, caches it per name, and loads it into a row that is
 * reused while scrolling.
 */
package com.branerio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualaza.R;
import com.qualaza.databinding.TrackGridBaseBinding;
import com.dalbefen.background.BackgroundFileNames;
import com.dalbefen.misc.RequestManagers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListBackgroundActivity extends BaseActivity {

    /**
     * Names are read once per instance, and grid positions index this list both in the adapter and
     * in the click handler.
     */
    private final List<String> backgroundNames = BackgroundFileNames.getNames();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final TrackGridBaseBinding binding = (TrackGridBaseBinding) android.databinding.DataBindingUtil.setContentView(this, R.layout.list_background);
        BackgroundAdapter adapter = new BackgroundAdapter(this, backgroundNames);
        GridView gridView = binding.grid;
        boolean landscapeOrientation = getOrientation() == Configuration.ORIENTATION_LANDSCAPE;
        // Four columns in landscape, two in any other orientation.
        gridView.setNumColumns(landscapeOrientation ? 4 : 2);
        gridView.setAdapter(adapter);
        gridView.setScrollingCacheEnabled(false);
        gridView.setAnimationCacheEnabled(false);
        gridView.setSmoothScrollbarEnabled(true);
        gridView.setFastScrollEnabled(true);

        gridView.setOnItemClickListener(this::onBackgroundClick);
    }

    private void onBackgroundClick(AdapterView<?> parent, View v, int position, long id) {
        makeToast(backgroundNames.get(position));
    }

    private void makeToast(String backgroundName) {
        Intent createIntent = PreviewBackgroundActivity.createIntent(this, backgroundName);
        // Request code 102; the result handler does not check it, so any OK result is treated the
        // same way.
        newStarter(this, createIntent).startForResult(102);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results leave this screen open so the user can pick another background.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public class BackgroundAdapter extends BaseAdapter {

        final List<String> names;
        final Context context;
        /**
         * Preview resource ids keyed by background name; it is filled in the constructor and
         * refilled in getView for any name whose entry is null.
         */
        final Map<String, Integer> idCache = new HashMap<>();
        final LayoutInflater inflater;
        final Map<String, String> descriptions;

        BackgroundAdapter(Context context, List<String> names) {
            this.context = context;
            this.names = names;
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            descriptions = BackgroundFileNames.getDescriptions(ListBackgroundActivity.this);

            // getPreviewResources is called once per name here, and a name missing from that map
            // is stored with a null id.
            com.annimon.stream.Stream.of(this.names).forEach(name -> idCache.put(name, BackgroundFileNames.getPreviewResources(ListBackgroundActivity.this).get(name)));
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return getName(position);
        }

        public String getName(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            String name = getName(position);
            View view = convertView;
            ViewHolder viewHolder;
            // A new row is inflated and its views stored in a ViewHolder tag; a recycled row
            // reuses that holder and skips findViewById.
            if (convertView == null) {
                view = inflater.inflate(R.layout.item_background, viewGroup, false);
                viewHolder = new ViewHolder();
                viewHolder.image = (ImageView) view.findViewById(R.id.ivImage);
                viewHolder.description = (TextView) view.findViewById(R.id.tvDescr);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.description.setText(descriptions.get(name));
            // A null id is looked up again on each bind of that row.
            if (idCache.get(name) == null) {
                idCache.put(name, BackgroundFileNames.getPreviewResources(ListBackgroundActivity.this).get(name));
            }
            // The image load goes through the request manager for this activity.
            RequestManagers.requestManagerFor(ListBackgroundActivity.this).load(idCache.get(name)).into(viewHolder.image);
            return view;
        }
    }

    /**
     * Holds a row's image and description views between binds.
     */
    static class ViewHolder {
        public ImageView image;
        public TextView description;
    }
}
