/*
 * Loads the user's profile from the API into an edit form, lets the user change it and sends it
 * back. initActivity builds an empty User and the validators, then getData fetches the profile and
 * uiUpDate fills the fields and spinners. Whenever a country is chosen, the country spinner's
 * listener refills the city spinner. Save runs the validators, copies the form into the profile
 * field and calls updateProfile; the reply refreshes the form, is stored in preference and closes
 * the screen. Cancel just finishes.
 */
package net.dormemex.almohannad.activities;

import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.util.Arrays;
import java.util.List;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.data.models.locale.CitiesItem;
import net.dormemex.almohannad.data.models.locale.Countries;
import net.dormemex.almohannad.data.models.user.User;
import net.dormemex.almohannad.data.models.user.UserResponse;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;
import net.dormemex.almohannad.widgets.BackButton;

public class EditProfileActivity extends BaseActivity {
	@BindView(R.id.btnBack)
	BackButton btnBack;
	@BindView(R.id.edName)
	EditText edName;
	@BindView(R.id.edEmail)
	EditText edEmail;
	@BindView(R.id.spKind)
	Spinner spKind;
	@BindView(R.id.spCountry)
	Spinner spCountry;
	@BindView(R.id.spCity)
	Spinner spCity;
	@BindView(R.id.spZone)
	Spinner spZone;
	@BindView(R.id.edAddress)
	EditText edAddress;
	@BindView(R.id.edPhone)
	EditText edPhone;
	@BindView(R.id.btnSave)
	Button btnSave;
	@BindView(R.id.btnCancel)
	Button btnCancel;
	@BindView(R.id.cityTv)
	TextView cityTv;
	@BindView(R.id.imageView4)
	ImageView imageView4;

	/**
	 * Filled only by upDateProfile from the form. The profile fetched by getData goes straight to
	 * uiUpDate and is not kept here, so any User fields the form does not set keep the defaults of
	 * new User().
	 */
	private User profile;
	private AwesomeValidation mAwesomeValidation;

	@Override
	public void initActivity() {
		profile = new User();
		initValidators();
		getData();
	}

	private void getData() {
		// The progress dialog stays up until the profile arrives and uiUpDate has data to show.
		showProgressDialog();
		API.getInstance().getProfile(new OnResponse.Object<User>() {
			@Override
			public void onSuccess(User object) {
				hideProgressDialog();

				uiUpDate(object);
			}
		}, this);
	}

	@OnClick({R.id.btnSave, R.id.btnCancel})
	public void onClick(View view) {
		// Both buttons share this handler, wired by the generated binding class, and the view id
		// picks the action.
		switch (view.getId()) {
			case R.id.btnSave:
				upDateProfile();
				break;
			case R.id.btnCancel:
				finish();
				break;
		}
	}

	private void upDateProfile() {
		// validate() checks the three rules from initValidators and shows their messages on the
		// failing fields; nothing is sent unless all of them pass.
		if (mAwesomeValidation.validate()) {
			// Needs uiUpDate to have filled both spinners, since the country and city ids sent
			// come from their selected items.
			Countries countries = (Countries) spCountry.getSelectedItem();
			CitiesItem citiesItem = (CitiesItem) spCity.getSelectedItem();
			profile.setEmail(edEmail.getText().toString());
			profile.setAddress(edAddress.getText().toString());
			profile.setPhone(edPhone.getText().toString());
			profile.setName(edName.getText().toString());
			profile.setCountry(countries.getId());
			// Zone is always sent as an empty string, and spZone plays no part in the request.
			profile.setZone("");
			profile.setCity(citiesItem.getId());

			// Maps the spinner position to the server's kind value, the reverse of the switch at
			// the end of uiUpDate: position 0 gives male, 1 gives female and 2 gives no_kind. Any
			// other position, including -1 when nothing is selected, keeps the no_kind default.
			String kind = "no_kind";
			switch (spKind.getSelectedItemPosition()) {
				case 0:
					kind = "male";
					break;
				case 1:
					kind = "female";
					break;
				case 2:
					kind = "no_kind";
					break;
			}

			profile.setKind(kind);
			showProgressDialog();

			// On success the user returned by the server, not the local profile, refreshes the
			// form and is saved to preference before a confirmation toast and finish.
			API.getInstance().updateProfile(profile, new OnResponse.Object<UserResponse>() {
				@Override
				public void onSuccess(UserResponse object) {
					hideProgressDialog();
					uiUpDate(object.getData().getUser());
					preference.saveProfile(object.getData().getUser());
					showToast("تم حفظ التعديلات");
					finish();
				}
			}, this);

		}
	}

	private void initValidators() {
		mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
		// Any non-empty name passes.
		mAwesomeValidation.addValidation(edName, ".{1,}", getString(R.string.error_person_name));
		// The phone must start with one of the prefixes 009665, 9665, +9665, 05 or 5, then have
		// one digit from 0, 1 or 3 to 9, then exactly seven digits. For example, 0551234567 splits
		// as 05, 5, 1234567 and passes, while 0521234567 fails because 2 is not allowed in the
		// middle position.
		mAwesomeValidation.addValidation(edPhone, "^(009665|9665|\\+9665|05|5)(5|0|3|6|4|9|1|8|7)([0-9]{7})$", getString(R.string.error_inavlid_phone));
		mAwesomeValidation.addValidation(edEmail, Patterns.EMAIL_ADDRESS, getString(R.string.error_email));
	}

	/**
	 * Shows the given objects in the spinner, using each one's toString as its label; here it is
	 * used for the city list.
	 */
	public void fillZSpinner(List<?> stringList, Spinner spinner) {
		ArrayAdapter<?> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, stringList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}


	private void uiUpDate(User user) {
		edName.setText(user.getName());
		edEmail.setText(user.getEmail());
		edPhone.setText(user.getPhone());
		edAddress.setText(user.getAddress());
		// cityTv gets the city name and a click that opens spCity, but it is set to GONE further
		// down.
		cityTv.setText(user.getCity());
		spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				Log.e("selected! ", i + "");
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		cityTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				spCity.performClick();
			}
		});
		cityTv.setVisibility(View.GONE);

		fillSpinner(Arrays.asList(getResources().getStringArray(R.array.gender)), spKind);
		fillSpinner(preference.getCountries(), spCountry);
		// the user's own country is shown first
		for (int i = 0; i < preference.getCountries().size(); i++) {
			// Matching compares each country's toString with the user's country string. With
			// several matches the last one wins, and with none the spinner keeps its first item.
			if (preference.getCountries().get(i).toString().equals(user.getCountry())) {
				spCountry.setSelection(i);
			}
		}
		// the cities listed are those of the country shown, with the user's city chosen
		spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
				// A Spinner reports its selection after layout, so this listener runs for the
				// country chosen above as well as for later picks. Each run rebuilds the city
				// adapter from scratch.
				Countries co = (Countries) spCountry.getSelectedItem();
				fillZSpinner(co.getCities(), spCity);
				for (int i = 0; i < co.getCities().size(); i++) {
					// Cities match by name against user.getCity(); if no name matches, the first
					// city stays selected.
					if (co.getCities().get(i).getName().equals(user.getCity())) {
						spCity.setSelection(i);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// a missing kind leaves the spinner at its default
		try {
			// Switching on a null string throws NullPointerException, which the catch absorbs. A
			// kind value outside the three cases also leaves the selection unchanged.
			switch (user.getKind()) {
				case "male":
					spKind.setSelection(0);
					break;
				case "female":
					spKind.setSelection(1);
					break;
				case "no_kind":
					spKind.setSelection(2);
					break;
			}
		} catch (NullPointerException ignored) {

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applies the closing animation pair after the default back handling.
		finishActivityWithAnim(R.anim.stay, R.anim.slide_to_bottom);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_edit_profile;
	}
}
