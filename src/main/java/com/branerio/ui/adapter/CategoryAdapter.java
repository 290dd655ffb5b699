/*
 * Lists categories followed by at most one advertising footer for effect sets; no header rows are
 * produced. The constructor works out which sets may be advertised, starting from
 * BrushSets.unavailableSets, and enables the footer only when that list is non-empty and ads are
 * allowed. bindAd then promotes either the FULL set or a randomly picked set, loading its price
 * from CostParser, and clicks on an ad or a category go to the listener or start an activity.
 */
package com.branerio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualaza.R;
import com.telvirio.billing.costparser.CostParser;
import com.telvirio.billing.costparser.PriceLookup;
import com.branerio.feature.gif.giflist.MediaListVm;
import com.branerio.ui.activity.CategoriesActivity;
import com.branerio.ui.activity.gallery.GalleryActivity;
import com.dalbefen.SilkApplication;
import com.dalbefen.misc.BrushSets;
import com.dalbefen.misc.EffectSet;
import com.dalbefen.misc.Meta;
import com.dalbefen.network.CategoryItem;
import com.dalbefen.utility.ListUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CategoryAdapter extends BaseItemAdapter
{
	public interface EffectSetListener
	{
		void onEffectSetSelected(EffectSet set);
	}

	public class CategoryViewHolder extends RecyclerView.ViewHolder
	{
		public final ImageView categoryImage;
		public final TextView titleText;

		public CategoryViewHolder(View v)
		{
			super(v);
			categoryImage = v.findViewById(R.id.category_image);
			titleText = v.findViewById(R.id.text);
		}
	}

	public class AdViewHolder extends RecyclerView.ViewHolder
	{
		public final ImageView labelImage;
		public final View buyButton;
		public final TextView titleText;
		public final TextView costText;
		public final ImageView adImage;
		/**
		 * Holds the running price subscription so that a rebind of a recycled holder can dispose
		 * it before starting a new one.
		 */
		private Disposable priceSubscription;

		public AdViewHolder(View v)
		{
			super(v);
			labelImage = v.findViewById(R.id.label);
			buyButton = v.findViewById(R.id.buy_button);
			titleText = v.findViewById(R.id.text);
			costText = v.findViewById(R.id.cost_full_set);
			adImage = v.findViewById(R.id.image_advertisement);
		}
	}

	private final List<CategoryItem> items;
	/**
	 * Holds zero or one entry, which getFooterTotal reports as the number of footer rows.
	 */
	private final List<CategoryItem> adItems = new ArrayList<>();
	private final EffectSetListener listener;
	/**
	 * Sets offered in the ad slot; built once in the constructor and read by bindAd.
	 */
	private final ArrayList<EffectSet> effectSets = new ArrayList<>();
	private CostParser billingClient;
	private boolean hasAds;

	public CategoryItem getItem(int position)
	{
		return items.get(position);
	}

	@Override protected int getHeaderCount()
	{
		return 0;
	}

	@Override protected int getFooterTotal()
	{
		return adItems.size();
	}

	@Override protected int getItemTotal()
	{
		return items.size();
	}

	@Override protected void onBindItemViewHolder(RecyclerView.ViewHolder b, int position)
	{
		bindCategory((CategoryViewHolder)b, position);
	}

	@Override protected void onBindFooterViewHolder(RecyclerView.ViewHolder b, int position)
	{
		bindAd((AdViewHolder)b, position);
	}

	@Override protected void onBindHeaderViewHolder(RecyclerView.ViewHolder b, int position)
	{
		bindEmpty((AdViewHolder)b, position);
	}

	@Override protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int position)
	{
		return inflateCategory(parent, position);
	}

	@Override protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int position)
	{
		return inflateAd(parent, position);
	}

	@Override protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int position)
	{
		return inflateEmpty(parent, position);
	}

	public CategoryAdapter(Collection<CategoryItem> items, EffectSetListener listener, boolean allowAds)
	{
		this.billingClient = SilkApplication.getInstance().getCostParser();
		this.listener = listener;
		this.effectSets.addAll(BrushSets.unavailableSets);
		// Seasonal and MIMIMI sets are never advertised, even when they are in unavailableSets.
		this.effectSets.removeAll(
			ListUtils.asList(new EffectSet[]{
				EffectSet.CHRISTMAS_1, EffectSet.CHRISTMAS_2, EffectSet.CHRISTMAS_BOTH,
				EffectSet.MIMIMI, EffectSet.MIMIMI2, EffectSet.MIMIMI_FULL}));

		// FULL is kept only when FIRE, ICE and NEON are all still in the list; if any of the three
		// is missing, FULL is dropped.
		if(!effectSets.contains(EffectSet.FIRE)
			|| !effectSets.contains(EffectSet.ICE)
			|| !effectSets.contains(EffectSet.NEON))
		{
			effectSets.remove(EffectSet.FULL);
		}

		// Because the footer exists only when effectSets is non-empty, the random pick in bindAd
		// always has at least one entry.
		hasAds = !effectSets.isEmpty() && allowAds;
		// Copies the collection, so later changes to the caller's collection do not reach the
		// adapter.
		this.items = new ArrayList<>(items);

		if(hasAds)
		{
			adItems.add(new CategoryItem("advertising", -5, 0, CategoryItem.TypeOfItem.ADVERTISING));
		}
	}

	/**
	 * IDs equal positions, so an item's ID changes when items before it move.
	 */
	@Override public long getItemId(int position)
	{
		return position;
	}

	protected CategoryViewHolder inflateCategory(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_item, parent, false);
		return new CategoryViewHolder(view);
	}

	protected AdViewHolder inflateAd(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.advertisement_item, parent, false);
		return new AdViewHolder(view);
	}

	protected AdViewHolder inflateEmpty(ViewGroup parent, int viewType)
	{
		return null;
	}

	protected void bindEmpty(AdViewHolder empty, int position)
	{
	}

	protected void bindAd(final AdViewHolder holder, int position)
	{
		if(Meta.buildType == Meta.BuildType.NOKIA)
		{
			holder.buyButton.setVisibility(View.GONE);
		}

		// Disposing first stops a price from an earlier binding being written into this recycled
		// holder.
		if(holder.priceSubscription != null)
		{
			holder.priceSubscription.dispose();
			holder.priceSubscription = null;
		}

		if(effectSets.contains(EffectSet.FULL))
		{
			holder.priceSubscription = loadPrice(EffectSet.FULL).subscribe(
				s -> setCostWithCurrency(holder, s),
				Timber::e);

			holder.buyButton.setOnClickListener(this::onFullSetClick);
		}
		else
		{
			EffectSet effectSet;
			// Math.random() is below 1, so the index runs 0..size-1; with three sets, 0.7 gives
			// (int)2.1 = 2.
			effectSet = effectSets.get((int)(Math.random() * effectSets.size()));
			holder.adImage.setImageResource(effectSet.getImageNotBuyPack());

			// On these builds no price is loaded and the label is hidden, but the buy button still
			// forwards the set to the listener.
			if(Meta.buildType == Meta.BuildType.SAMSUNG || Meta.isPurchaseDisabled())
			{
				holder.labelImage.setVisibility(View.INVISIBLE);
			}
			else
			{
				holder.priceSubscription = loadPrice(effectSet).subscribe(
					s -> setCost(holder, s),
					Timber::e);

				holder.labelImage.setImageResource(R.drawable.buy_label);
			}

			holder.buyButton.setOnClickListener(v -> onEffectSetClick(effectSet, v));
			holder.titleText.setText(effectSet.getNameOfPack());
		}
	}

	private static void setCostWithCurrency(AdViewHolder holder, String s)
		throws Exception
	{
		// TextUtils.isEmpty treats null like an empty string, so both hide the label.
		if(!TextUtils.isEmpty(s))
		{
			int indexOfComma = s.lastIndexOf(",");
			boolean isStringContainsComma = s.lastIndexOf(",") != -1;
			if(isStringContainsComma)
			{
				// Keeps one character after the last comma, e.g. "129,00" has the comma at 3, so
				// substring(0, 5) gives "129,0" before the suffix is appended.
				int indexOfSpace = indexOfComma + 2;
				s = s.substring(0, indexOfSpace);
			}

			holder.costText.setText(s + "р.");
		}
		else
		{
			holder.labelImage.setVisibility(View.INVISIBLE);
		}
	}

	private void onFullSetClick(View v)
	{
		listener.onEffectSetSelected(EffectSet.FULL);
	}

	private static void setCost(AdViewHolder holder, String s)
		throws Exception
	{
		// An empty price leaves whatever text costText already had.
		if(!s.isEmpty())
		{
			holder.costText.setText(s);
		}
	}

	private void onEffectSetClick(EffectSet effectSet, View v)
	{
		listener.onEffectSetSelected(effectSet);
	}

	private Observable<String> loadPrice(EffectSet set)
	{
		// Each PriceLookup emitted by observeCostUpdates is mapped to the price for this set's SKU.
		return billingClient.observeCostUpdates().map(p -> findPrice(set, p));
	}

	private static String findPrice(EffectSet set, PriceLookup p)
		throws Exception
	{
		return p.getPrice(set.getSku());
	}

	protected void bindCategory(CategoryViewHolder holder, int position)
	{
		CategoryItem item = getItem(position);
		int id = item.getId();
		// Renders the name followed by the count as small superscript text, e.g. a count of 12
		// appears as a tiny raised 12 after the name.
		String s = item.getName() + "  <sup><small><small>" + item.getCount() + "</small></small></sup>";

		holder.titleText.setText(Html.fromHtml(s));
		Integer iconId = (Integer)CategoriesActivity.IntentFactory.getIcons().get(id);
		// An icon ID of 0 falls back to the question drawable.
		holder.categoryImage.setImageResource(iconId == 0 ? R.drawable.question : iconId);
		holder.itemView.setOnClickListener(v -> onCategoryClick(id, item, v));
	}

	private static void onCategoryClick(int id, CategoryItem item, View v)
	{
		Context context = v.getContext();
		// Category ID 999 opens the MediaListVm screen instead of the gallery; every other ID
		// opens GalleryActivity with its ID and name.
		if(id == 999)
		{
			context.startActivity(MediaListVm.createIntent(context));
		}
		else
		{
			context.startActivity(GalleryActivity.createIntent(context, id, item.getName()));
		}
	}
}
