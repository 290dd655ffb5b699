package com.branerio.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.qualaza.R;
import com.branerio.ui.adapter.BaseTrackAdapter;
import com.branerio.ui.adapter.GridAutofitLayoutManager;
import com.branerio.ui.utils.DividerItemDecoration;
import com.dalbefen.TrackEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for screens that show tracks in a grid whose column count follows the screen width.
 */
public class BaseGridActivity extends BaseActivity
{
	protected final Map<TrackEntity, Boolean> selectionMap = new HashMap<>();
	protected SharedPreferences prefs;
	protected RecyclerView recyclerView;

	@Override public void onCreate(Bundle instance)
	{
		super.onCreate(instance);
		// prefs is null until onCreate has run.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
	}

	/**
	 * Same setup as setupList, but for an adapter of type com.mikepenz.fastadapter.FastAdapter.
	 */
	protected RecyclerView track(com.mikepenz.fastadapter.FastAdapter adapter)
	{
		RecyclerView rv = findViewById(R.id.list);
		rv.addItemDecoration(new DividerItemDecoration(this, 1));
		rv.setLayoutManager(createLayoutManager(adapter));
		return rv;
	}

	protected RecyclerView setupList(BaseTrackAdapter adapter)
	{
		RecyclerView rv = findViewById(R.id.list);
		rv.addItemDecoration(new DividerItemDecoration(this, 1));
		rv.setLayoutManager(createLayoutManager(adapter));
		return rv;
	}

	protected GridLayoutManager createLayoutManager(com.mikepenz.fastadapter.FastAdapter adapter)
	{
		// A non-positive dimension makes GridAutofitLayoutManager fall back to 48dp columns.
		int columnSize = getResources().getDimensionPixelSize(R.dimen.column_size_dp);
		final GridLayoutManager layoutManager = new GridAutofitLayoutManager(this, columnSize);

		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
		{
			@Override public int getSpanSize(int position)
			{
				int viewType = adapter.getItemViewType(position);
				// Only these two view types take a single cell. Every other type takes
				// layoutManager.getSpanCount(), which is read on each call, so it follows span changes made
				// during layout.
				return viewType == R.id.master_pieces_list || viewType == R.id.master_pieces_list_delete
					? 1
					: layoutManager.getSpanCount();
			}
		});
		return layoutManager;
	}

	protected GridLayoutManager createLayoutManager(BaseTrackAdapter adapter)
	{
		int columnSize = getResources().getDimensionPixelSize(R.dimen.column_size_dp);
		final GridLayoutManager layoutManager = new GridAutofitLayoutManager(this, columnSize);

		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
		{
			@Override public int getSpanSize(int position)
			{
				// Grid items take one cell. Anything else takes layoutManager.getSpanCount(), read at lookup
				// time and not when the lookup is created.
				return adapter.isGridItem(position) ? 1 : layoutManager.getSpanCount();
			}
		});
		return layoutManager;
	}
}
