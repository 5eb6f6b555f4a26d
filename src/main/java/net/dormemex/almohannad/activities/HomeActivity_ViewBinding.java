/*
 * Connects HomeActivity's bound fields to the views of its layout and sends clicks on the cart and
 * update buttons to cartButton and onBtnUpdate. Lookups fail at once on a missing or mistyped
 * view. unbind nulls the fields, detaches both listeners and throws if called again.
 */
package net.dormemex.almohannad.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andremion.counterfab.CounterFab;
import com.google.android.material.bottomappbar.BottomAppBar;

import net.dormemex.almohannad.R;

public class HomeActivity_ViewBinding implements Unbinder {
	private HomeActivity target;

	/**
	 * These views are kept so unbind can detach the listeners set in the constructor.
	 */
	private View navCartView;
	private View btnUpdateView;

	@UiThread
	public HomeActivity_ViewBinding(HomeActivity target) {
		// The decor view is the search root, so setContentView must already have run.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HomeActivity_ViewBinding(final HomeActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.navCart, "field 'navCart' and method 'cartButton'");
		target.navCart = Utils.castView(view, R.id.navCart, "field 'navCart'", CounterFab.class);
		navCartView = view;
		// Debouncing stops a rapid double tap from opening the cart or sign-in screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.cartButton();
			}
		});
		// navView is not bound here; HomeActivity looks it up itself in initActivity.
		target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
		target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomAppBar.class);
		view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'onBtnUpdate'");
		target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
		btnUpdateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBtnUpdate();
			}
		});
		target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", RelativeLayout.class);
		target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HomeActivity target = this.target;
		// Clearing target first makes any later call fail here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.navCart = null;
		target.frame = null;
		target.bottomBar = null;
		target.btnUpdate = null;
		target.update = null;
		target.container = null;

		navCartView.setOnClickListener(null);
		navCartView = null;
		btnUpdateView.setOnClickListener(null);
		btnUpdateView = null;
	}
}
