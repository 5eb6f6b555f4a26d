/*
 * Wires the views of EditProfileActivity's layout into its fields and sends clicks on the save and
 * cancel buttons to its onClick. The constructors look up every bound view under a root view and
 * fail at once if one is missing or has the wrong type. unbind reverses this: it clears the
 * fields, detaches the two click listeners and can run only once per binding.
 */
package net.dormemex.almohannad.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.widgets.BackButton;

public class EditProfileActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a second unbind call is detected.
	 */
	private EditProfileActivity target;

	/**
	 * These views are kept only so unbind can remove the listeners it attached.
	 */
	private View btnSaveView;
	private View btnCancelView;

	@UiThread
	public EditProfileActivity_ViewBinding(EditProfileActivity target) {
		// Searches from the window's decor view, so the activity's content must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
		// or the view has another type.
		target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
		target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
		target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", BackButton.class);
		target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditText.class);
		target.edEmail = Utils.findRequiredViewAsType(source, R.id.edEmail, "field 'edEmail'", EditText.class);
		target.spKind = Utils.findRequiredViewAsType(source, R.id.spKind, "field 'spKind'", Spinner.class);
		target.spCountry = Utils.findRequiredViewAsType(source, R.id.spCountry, "field 'spCountry'", Spinner.class);
		target.spCity = Utils.findRequiredViewAsType(source, R.id.spCity, "field 'spCity'", Spinner.class);
		target.spZone = Utils.findRequiredViewAsType(source, R.id.spZone, "field 'spZone'", Spinner.class);
		target.edAddress = Utils.findRequiredViewAsType(source, R.id.edAddress, "field 'edAddress'", EditText.class);
		target.edPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'edPhone'", EditText.class);
		// Save and cancel are first looked up as plain views, so the same view gets both the field
		// cast and the click listener.
		view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
		target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
		btnSaveView = view;
		// DebouncingOnClickListener drops clicks that arrive before the previous one has cleared,
		// so a rapid double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
		target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
		btnCancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		EditProfileActivity target = this.target;
		// A second call throws instead of running again on fields that are already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imageView4 = null;
		target.cityTv = null;
		target.btnBack = null;
		target.edName = null;
		target.edEmail = null;
		target.spKind = null;
		target.spCountry = null;
		target.spCity = null;
		target.spZone = null;
		target.edAddress = null;
		target.edPhone = null;
		target.btnSave = null;
		target.btnCancel = null;

		// Removing the listeners drops their reference to the activity, so these views no longer
		// hold it.
		btnSaveView.setOnClickListener(null);
		btnSaveView = null;
		btnCancelView.setOnClickListener(null);
		btnCancelView = null;
	}
}
