/*
 * A static registry that answers Moxy's lookups from three maps keyed by class, all filled once in
 * the class initializer and only read afterwards. getPresenterBinders returns the binder list
 * stored for a view class, getViewState asks the provider stored for a presenter class for a view
 * state, and getStrategy returns the single strategy instance stored for a strategy class. Every
 * lookup is by exact class through HashMap.get, so a class that was never put yields null.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.branerio.feature.aboutus.AboutUsPresenter;
import com.branerio.feature.aboutus.AboutUsPresenterBinder;
import com.branerio.feature.aboutus.AboutUsViewStateProvider;
import com.branerio.feature.aboutus.AboutUsVm;
import com.branerio.feature.billing.brushproduct.BrushProductFragment;
import com.branerio.feature.billing.brushproduct.BrushProductPresenter;
import com.branerio.feature.billing.brushproduct.BrushProductPresenterBinder;
import com.branerio.feature.billing.brushproduct.BrushProductViewStateProvider;
import com.branerio.feature.billing.noadsproduct.NoAdsProductDelegate;
import com.branerio.feature.billing.noadsproduct.NoAdsProductFragment;
import com.branerio.feature.billing.noadsproduct.NoAdsProductPresenter;
import com.branerio.feature.billing.noadsproduct.NoAdsProductPresenterBinder;
import com.branerio.feature.billing.singlebrushproduct.SingleBrushProductDelegate;
import com.branerio.feature.billing.singlebrushproduct.SingleBrushProductPresenter;
import com.branerio.feature.billing.singlebrushproduct.SingleBrushProductPresenterBinder;
import com.branerio.feature.billing.singlebrushproduct.SingleBrushProductVm;
import com.branerio.feature.billing.store.StoreDelegate;
import com.branerio.feature.billing.store.StorePresenter;
import com.branerio.feature.billing.store.StorePresenterBinder;
import com.branerio.feature.billing.store.StoreVm;
import com.branerio.feature.changelog.popup.ChangeLogPopupFragment;
import com.branerio.feature.changelog.popup.ChangeLogPopupPresenter;
import com.branerio.feature.changelog.popup.ChangelogFragment;
import com.branerio.feature.changelog.popup.ChangelogPresenterProvider;
import com.branerio.feature.gif.gifcreate.GifCreateFragment;
import com.branerio.feature.gif.gifcreate.GifCreatePresenter;
import com.branerio.feature.gif.gifcreate.GifCreatePresenterProvider;
import com.branerio.feature.gif.gifcreate.MediaCreateVm;
import com.branerio.feature.gif.giflist.GifListViewStateProvider;
import com.branerio.feature.gif.giflist.MediaListPresenter;
import com.branerio.feature.gif.giflist.MediaListPresenterProvider;
import com.branerio.feature.gif.giflist.MediaListVm;
import com.branerio.feature.gif.gifshare.GifSharePresenter;
import com.branerio.feature.gif.gifshare.GifShareViewStateProvider;
import com.branerio.feature.gif.gifshare.MediaSharePresenterProvider;
import com.branerio.feature.gif.gifshare.MediaShareVm;
import com.branerio.feature.modecustomizer.MirrorModeFragment;
import com.branerio.feature.modecustomizer.MirrorModePresenter;
import com.branerio.feature.modecustomizer.ModeCustomizerPresenterProvider;
import com.branerio.feature.modecustomizer.ModeCustomizerViewStateProvider;
import com.branerio.feature.privacypolicy.PrivacyPolicyFragment;
import com.branerio.feature.privacypolicy.PrivacyPolicyMvpDelegate;
import com.branerio.feature.privacypolicy.PrivacyPolicyPresenter;
import com.branerio.feature.privacypolicy.PrivacyPolicyPresenterProvider;
import com.branerio.feature.texturechooser.TextureChooserFragment;
import com.branerio.feature.texturechooser.TextureChooserMvpDelegate;
import com.branerio.feature.texturechooser.TextureChooserPresenter;
import com.branerio.feature.texturechooser.TextureChooserPresenterProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The registry Moxy looks up (what moxy-compiler would generate): the presenter binders of each
 * view, the view state provider of each presenter and the shared state strategies.
 */
public final class MoxyReflector {
	/**
	 * Keyed by view class. Each value is a one-element list from Collections.singletonList, which
	 * cannot be added to or removed from.
	 */
	private static final Map<Class<?>, List<Object>> presenterBinders = new HashMap<>();
	/**
	 * Keyed by presenter class. The provider is asked for a view state on every getViewState call;
	 * its result is not cached here.
	 */
	private static final Map<Class<?>, ViewStateProvider> viewStateProviders = new HashMap<>();
	/**
	 * Each key is the class of its own value, so every caller asking for a strategy class gets the
	 * same shared instance.
	 */
	private static final Map<Class<?>, Object> strategies = new HashMap<>();

	static {
		// Keys must match exactly: a subclass of a registered view finds nothing unless it is put
		// here itself. Putting the same key twice would silently keep only the later binder list.
		presenterBinders.put(AboutUsVm.class, Collections.singletonList(new AboutUsPresenterBinder()));
		presenterBinders.put(BrushProductFragment.class, Collections.singletonList(new BrushProductPresenterBinder()));
		presenterBinders.put(NoAdsProductFragment.class, Collections.singletonList(new NoAdsProductPresenterBinder()));
		presenterBinders.put(SingleBrushProductVm.class, Collections.singletonList(new SingleBrushProductPresenterBinder()));
		presenterBinders.put(StoreVm.class, Collections.singletonList(new StorePresenterBinder()));
		presenterBinders.put(ChangeLogPopupFragment.class, Collections.singletonList(new ChangelogPresenterProvider()));
		presenterBinders.put(MediaCreateVm.class, Collections.singletonList(new GifCreatePresenterProvider()));
		presenterBinders.put(MediaListVm.class, Collections.singletonList(new MediaListPresenterProvider()));
		presenterBinders.put(MediaShareVm.class, Collections.singletonList(new MediaSharePresenterProvider()));
		presenterBinders.put(MirrorModeFragment.class, Collections.singletonList(new ModeCustomizerPresenterProvider()));
		presenterBinders.put(PrivacyPolicyFragment.class, Collections.singletonList(new PrivacyPolicyPresenterProvider()));
		presenterBinders.put(TextureChooserFragment.class, Collections.singletonList(new TextureChooserPresenterProvider()));

		// Twelve presenter classes are registered. A repeated key would replace the earlier
		// provider without any error.
		viewStateProviders.put(AboutUsPresenter.class, new AboutUsViewStateProvider());
		viewStateProviders.put(BrushProductPresenter.class, new BrushProductViewStateProvider());
		viewStateProviders.put(NoAdsProductPresenter.class, new NoAdsProductDelegate());
		viewStateProviders.put(SingleBrushProductPresenter.class, new SingleBrushProductDelegate());
		viewStateProviders.put(StorePresenter.class, new StoreDelegate());
		viewStateProviders.put(ChangeLogPopupPresenter.class, new ChangelogFragment());
		viewStateProviders.put(GifCreatePresenter.class, new GifCreateFragment());
		viewStateProviders.put(MediaListPresenter.class, new GifListViewStateProvider());
		viewStateProviders.put(GifSharePresenter.class, new GifShareViewStateProvider());
		viewStateProviders.put(MirrorModePresenter.class, new ModeCustomizerViewStateProvider());
		viewStateProviders.put(PrivacyPolicyPresenter.class, new PrivacyPolicyMvpDelegate());
		viewStateProviders.put(TextureChooserPresenter.class, new TextureChooserMvpDelegate());

		// Only these four strategy classes resolve; getStrategy returns null for any other
		// strategy class.
		strategies.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
		strategies.put(AddToEndStrategy.class, new AddToEndStrategy());
		strategies.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
		strategies.put(SkipStrategy.class, new SkipStrategy());
	}

	/**
	 * Returns null for an unregistered presenter class. Otherwise it returns whatever the stored
	 * provider's getViewState gives for this call.
	 */
	public static Object getViewState(Class<?> presenterClass) {
		ViewStateProvider provider = viewStateProviders.get(presenterClass);
		return provider == null ? null : provider.getViewState();
	}

	/**
	 * Returns the stored immutable list itself, or null when the view class was never registered.
	 */
	public static List<Object> getPresenterBinders(Class<?> delegated) {
		return presenterBinders.get(delegated);
	}

	/**
	 * Every call gives the instance created in the static block, so
	 * getStrategy(SkipStrategy.class) returns the same object each time.
	 */
	public static Object getStrategy(Class<?> strategyClass) {
		return strategies.get(strategyClass);
	}
}
