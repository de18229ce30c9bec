/*
 * Sticker picker dialog built on BaseDialogFragment. It inflates its layout into a
 * FragmentStickerBinding and points the shared PaintViewModel's name at the app's Stickers
 * directory. When the view is created, it observes the model's loading state, wires the OK button,
 * starts a cache refresh in the view model scope, and posts a sticker sync task. A count label
 * shows the model's list size against a limit of three. The hosting activity is kept as a
 * DrawingHost listener between onAttach and onDetach, and the banner container and the ad decision
 * come from the binding and from remote config.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.galleto.thien.paint.R;
import com.galleto.thien.paint.custom.view.DancingScriptTextView;

import app.ads.RemoteConfigService;
import app.ads.StickerSyncManager;
import app.ads.StickerSyncTask;
import app.ads.StorageUtils;
import app.cache.CacheRefresher;
import app.cache.PaintViewModel;
import app.paint.ui.ObserverWrapper;
import app.support.NoDataBinding;
import app.databinding.FragmentStickerBinding;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import runtime.NullCheckUtils;
import views.ViewFinder;
import launching.CoroutineLauncher;
import androidx.lifecycle.ViewModelKt;

public final class StickerDialogFragment extends BaseDialogFragment {
	public static final int DEFAULT_TAB;

	static {
		DEFAULT_TAB = 0;
	}

	public final ViewModelLazy viewModel;
	public FragmentStickerBinding uiBinding;

	public DrawingHost listener;
	public TabLayoutMediator tabMediator;

	public int selectedTab;

	/**
	 * The view model is created on the first getViewModel call. One Lazy owner, resolved without
	 * thread synchronization, is shared by the store, factory and extras producers, so all three
	 * use the same owner.
	 */
	public StickerDialogFragment() {
		ViewModelOwnerProducer ownerProducer = new ViewModelOwnerProducer(this, 1);
		Lazy store = NullCheckUtils.lazyOf(LazyThreadSafetyMode.NONE, new ValueProvider(ownerProducer, 1));
		viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PaintViewModel.class),
				new ViewModelStoreProvider(store, 1),
				new ViewModelFactoryProvider(this, store, 1),
				new CreationExtrasProvider(store, 1));
	}

	@Override
	public final void onAttach(Context context) {
		NullCheckUtils.checkParameter(context, "context");
		super.onAttach(context);
		// A host that does not implement DrawingHost leaves listener null, so users of it must
		// check for null.
		listener = context instanceof DrawingHost ? (DrawingHost)context : null;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		NullCheckUtils.checkParameter(inflater, "inflater");
		// id tracks the view currently being looked up. When a lookup returns null, the chain
		// stops and id names that view in the exception below; for example, a layout without okBtn
		// leaves id at R.id.okBtn.
		int id;
		View inflated = inflater.inflate(R.layout.sticker_dialog_fragment, container, false);
		id = R.id.adContainer;
		FrameLayout adContainer = (FrameLayout)ViewFinder.findChild(R.id.adContainer, inflated);
		if (adContainer != null) {
			id = R.id.dividerId;
			View dividerId = ViewFinder.findChild(R.id.dividerId, inflated);
			if (dividerId != null) {
				id = R.id.headerId;
				FrameLayout header = (FrameLayout)ViewFinder.findChild(R.id.headerId, inflated);
				if (header != null) {
					id = R.id.ll1;
					LinearLayout textLayout = (LinearLayout)ViewFinder.findChild(R.id.ll1, inflated);
					if (textLayout != null) {
						id = R.id.noDataLayoutId;
						View noDataRaw = ViewFinder.findChild(R.id.noDataLayoutId, inflated);
						if (noDataRaw != null) {
							NoDataBinding emptyState = NoDataBinding.bind(noDataRaw);
							id = R.id.okBtn;
							AppCompatButton ok = (AppCompatButton)ViewFinder.findChild(R.id.okBtn, inflated);
							if (ok != null) {
								id = R.id.progressbarId;
								LinearLayout groupOk = (LinearLayout)ViewFinder.findChild(R.id.progressbarId, inflated);
								if (groupOk != null) {
									id = R.id.tab_layout;
									TabLayout tabs = (TabLayout)ViewFinder.findChild(R.id.tab_layout, inflated);
									if (tabs != null) {
										id = R.id.textCountId;
										AppCompatTextView textCount = (AppCompatTextView)ViewFinder.findChild(R.id.textCountId, inflated);
										if (textCount != null) {
											id = R.id.titleId;
											DancingScriptTextView title = (DancingScriptTextView)ViewFinder.findChild(R.id.titleId, inflated);
											if (title != null) {
												id = R.id.viewPager;
												ViewPager2 viewPager = (ViewPager2)ViewFinder.findChild(R.id.viewPager, inflated);
												if (viewPager != null) {
													FragmentStickerBinding ui =
														new FragmentStickerBinding((RelativeLayout)inflated, adContainer, dividerId, header,
															emptyState, ok, groupOk, tabs, textCount, viewPager);
													uiBinding = ui;
													PaintViewModel vm = getViewModel();
													FragmentActivity activity = requireActivity();
													NullCheckUtils.checkValue(activity, "requireActivity(...)");
													// Set during view creation, so the name is in place
													// before onViewCreated launches the cache refresh.
													vm.name = StorageUtils.getAppDirectory(activity, "Stickers");
													FragmentStickerBinding ui2 = uiBinding;
													if (ui2 == null) {
														NullCheckUtils.throwUninitialized("uiBinding");
														throw null;
													}
													RelativeLayout out2 = ui2.root;
													NullCheckUtils.checkValue(out2, "getRoot(...)");
													return out2;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		String missingId = inflated.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		// Clearing listener keeps later callbacks from reaching the detached host. The tab
		// mediator is also detached if one was set.
		listener = null;
		TabLayoutMediator mediator = tabMediator;
		if (mediator != null) {
			mediator.detach();
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		NullCheckUtils.checkParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// The fragment itself is the lifecycle owner here, so the observer stays registered until
		// the fragment is destroyed, not only until its view is.
		getViewModel().loading.observe(this,
			new ObserverWrapper(5, new CategoryListObserver(this)));
		FragmentStickerBinding ui = uiBinding;
		if (ui == null) {
			NullCheckUtils.throwUninitialized("uiBinding");
			throw null;
		}
		ButtonClickListener2 okClickListener = new ButtonClickListener2(this, 0);
		ui.okBtn.setOnClickListener(okClickListener);
		PaintViewModel vm = getViewModel();
		// The refresh runs in the view model's scope, so it is cancelled when the view model is
		// cleared rather than when this view goes away.
		CoroutineLauncher.launch(ViewModelKt.getViewModelScope(vm), null, new CacheRefresher(vm), 3);
		// Opening the sticker screen starts the pack sync, once per process; the category pages
		// register for its updates.
		StickerSyncManager sync = StickerSyncManager.instance;
		sync.handler.post(new StickerSyncTask(sync, null, 0));
		updateCount();
	}

	@Override
	public final FrameLayout getBannerContainer() {
		FragmentStickerBinding ui = uiBinding;
		if (ui == null) {
			NullCheckUtils.throwUninitialized("uiBinding");
			throw null;
		}
		FrameLayout out = ui.adContainer;
		NullCheckUtils.checkValue(out, "adContainer");
		return out;
	}

	@Override
	public final boolean shouldShowAd() {
		boolean result;
		RemoteConfigService rc = RemoteConfigService.instance;
		NullCheckUtils.checkNotNull(rc);
		Boolean showAd = rc.config.optionDialogBannerAd;
		if (showAd != null) {
			result = showAd.booleanValue();
		}
		else {
			result = true;
		}
		return result;
	}

	public final PaintViewModel getViewModel() {
		return (PaintViewModel)viewModel.getValue();
	}

	public final void updateCount() {
		FragmentStickerBinding ui = uiBinding;
		if (ui == null) {
			NullCheckUtils.throwUninitialized("uiBinding");
			throw null;
		}
		// Shows the count against a fixed limit of three; for example, two items give 2/3.
		String str = getViewModel().list.size() + "/3";
		ui.textCount.setText(str);
	}
}
