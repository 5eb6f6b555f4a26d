/*
 * Registration screen. It fills the gender, country, city and zone spinners from resources and the
 * stored countries, validates the form, builds a RegisterModel and sends it to the register
 * endpoint. Spinner listeners keep the chosen city and zone in fields, and each city choice
 * decides which zones are listed. If the success response has sms_enable set, the screen goes to
 * SendCodeActivity. Otherwise it logs in directly with the returned profile. Back always returns
 * to SigninActivity.
 */
package net.dormemex.almohannad.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationHolder;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.basgeekball.awesomevalidation.utility.custom.CustomErrorReset;
import com.basgeekball.awesomevalidation.utility.custom.CustomValidation;
import com.basgeekball.awesomevalidation.utility.custom.CustomValidationCallback;

import java.util.Arrays;
import java.util.List;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.data.models.Profile;
import net.dormemex.almohannad.data.models.RegisterModel;
import net.dormemex.almohannad.data.models.locale.CitiesItem;
import net.dormemex.almohannad.data.models.locale.Countries;
import net.dormemex.almohannad.data.models.locale.ZonesItem;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;

import org.json.JSONObject;

public class SignupActivity extends BaseActivity {

    @BindView(R.id.edName)
    EditText edName;
    @BindView(R.id.edEmail)
    EditText edEmail;
    @BindView(R.id.spKind)
    Spinner spKind;
    @BindView(R.id.edPassword)
    EditText edPassword;
    @BindView(R.id.edConfirmPassword)
    EditText edConfirmPassword;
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
    @BindView(R.id.checkbox)
    CheckBox cbTerms;
    /**
     * Loaded from preference in initActivity and shown in spCountry.
     */
    List<Countries> countries;
    /**
     * The country chosen in spCountry; its cities fill spCity.
     */
    Countries selectedCountry;
    /**
     * Updated whenever spCity reports a selection, and read when the request is built.
     */
    CitiesItem selectedCity;
    ZonesItem selectedZone;
    private AwesomeValidation mAwesomeValidation;
    /**
     * Created once per activity and reused, so each register click overwrites its fields.
     */
    private RegisterModel registerModel;

    @Override
    public void initActivity() {
        hideToolbar();
        // The model must exist before any click reaches onLogin.
        registerModel = new RegisterModel();
        initValidators();
        // Gender titles come from a resource array; the kind validator below treats position 0 as
        // no choice.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.gender));
        countries = preference.getCountries();
        fillSpinnerWithHolder(titles, spKind);
        fillSpinner(countries, spCountry);


        // The loop keeps overwriting its choice. With countries A (no cities), B (3 cities) and C
        // (2 cities), selectedCountry ends as C.
        for (int i = 0; i < preference.getCountries().size(); i++) {
            if (preference.getCountries().get(i).getCities() != null && preference.getCountries().get(i).getCities().size() > 0) {
                selectedCountry = preference.getCountries().get(i);
            }
        }

        // selectedCountry must be non-null here, so at least one stored country needs a non-empty
        // city list.
        fillSpinner(selectedCountry.getCities(), spCity);
        // Each country selection (Android fires one for the first country too) takes that country
        // and lists its cities; no city is chosen until spCity reports one.
        spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedCountry = (Countries) spCountry.getSelectedItem();
                selectedCity = null;
                fillSpinner(selectedCountry.getCities(), spCity);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Each city selection reloads spZone from that city's zones. Android also fires this once
        // after the adapter is set, so the first city's zones load without any user action.
        spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedCity = (CitiesItem) spCity.getSelectedItem();
                fillSpinner(selectedCity.getZones(), spZone);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedZone = (ZonesItem) spZone.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @OnClick(R.id.polices)
    void onTerms() {
        openActivity(TermsActivity.class, null, false);
    }

    private void initValidators() {
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // The pattern .{1,} means the name must not be empty.
        mAwesomeValidation.addValidation(this.edName, ".{1,}", getString(R.string.error_person_name));
        // Accepts a prefix of 009665, 9665, +9665, 05 or 5, then one digit from the listed group,
        // then exactly seven digits. "0551234567" passes as 05, 5 and 1234567. "0521234567" fails
        // because 2 is not in the group.
        mAwesomeValidation.addValidation(this.edPhone,
                "^(009665|9665|\\+9665|05|5)(5|0|3|6|4|9|1|8|7)([0-9]{7})$", getString(R.string.error_inavlid_phone));
        mAwesomeValidation.addValidation(this.edPassword, ".{6,}", getString(R.string.error_password));
        // Passing an EditText instead of a pattern makes this a match rule: the confirmation must
        // equal edPassword's text.
        mAwesomeValidation.addValidation(this.edConfirmPassword, edPassword, getString(R.string.error_confirm_password));

        // A custom rule for the gender spinner that passes only when a position above 0 is chosen.
        mAwesomeValidation.addValidation(this, R.id.spKind, new CustomValidation() {

            @Override
            public boolean compare(ValidationHolder validationHolder) {
                return spKind.getSelectedItemPosition() > 0;
            }
        }, new CustomValidationCallback() {
            @Override
            public void execute(ValidationHolder validationHolder) {
                // On failure it takes the spinner's selected text view, turns it red and replaces
                // its text with a fixed prompt.
                TextView errorText = (TextView) spKind.getSelectedView();
                errorText.setError("");
                errorText.setTextColor(Color.RED);
                errorText.setText("إختر الجنس");
                // Replaces any earlier spKind listener. The next selection turns the text black
                // again, and the empty reset below leaves the restoring to this listener.
                spKind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        errorText.setTextColor(Color.BLACK);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
        }, new CustomErrorReset() {
            @Override
            public void reset(ValidationHolder validationHolder) {
            }
        }, R.string.label_error_terms);
    }

    @OnClick(R.id.btnRegister)
    public void onLogin() {

        // The terms checkbox is checked only after every field rule passes, so its toast shows
        // only on an otherwise valid form.
        if (mAwesomeValidation.validate()) {
            if (cbTerms.isChecked()) {
                showProgressDialog();
                // Email is optional: an empty field sends none.
                if (edEmail.getText().length() > 0) {
                    registerModel.setEmail(edEmail.getText().toString());
                } else {
                    registerModel.setEmail(null);
                }
                registerModel.setName(edName.getText().toString());
                registerModel.setPassword(edPassword.getText().toString());
                registerModel.setRePasswprd(edConfirmPassword.getText().toString());
                registerModel.setPhone(edPhone.getText().toString());
                registerModel.setAddress("no address");
                registerModel.setZone("999");
                // Position 1 maps to male and 2 to female. Position 0 cannot reach this point
                // because the kind rule rejects it.
                String kind = "male";
                switch (spKind.getSelectedItemPosition()) {
                    case 1:
                        kind = "male";
                        break;
                    case 2:
                        kind = "female";
                        break;
                }
                registerModel.setKind(kind);
                // A null selectedCity makes getId throw; the toast is shown and nothing is sent.
                try {
                    registerModel.setCity(selectedCity.getId());
                    registerModel.setCountry(selectedCountry.getId());

                } catch (Exception e) {
                    showToast("يجب اختيار المدينة.");
                    hideProgressDialog();
                    return;
                }
                API.getInstance().register(registerModel, new OnResponse.Object<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        boolean sms = false;
                        try {
                            // A missing data object or a failed lookup leaves sms false, which
                            // leads to the direct-login branch.
                            sms = response.optJSONObject("data").optBoolean("sms_enable", false);
                        } catch (Exception ignored) {
                        }
                        hideProgressDialog();


                        if (sms) {
                            // SendCodeActivity receives the entered phone, with isResetPassword
                            // set to false.
                            Bundle b = new Bundle();
                            b.putBoolean("isResetPassword", false);
                            b.putString("phone", edPhone.getText().toString());
                            openActivityWithAnim(SendCodeActivity.class, b, true, R.anim.slide_from_bottom, R.anim.stay);
                        } else {
                            try {
                                // The data field is parsed as a Profile. A parse failure is caught
                                // and leaves the user on this screen with a message, the dialog
                                // already hidden.
                                Profile profile = gson.fromJson(response.optString("data"), Profile.class);
                                preference.login();

                                preference.setTOKEN(profile.getToken());
                                preference.saveProfile(profile.getUser());
                                openActivityWithAnim(HomeActivity.class, null, true, R.anim.slide_from_bottom, R.anim.stay);
                            } catch (Exception e) {
                                showToast("حدث خطأ حاول مرة أخري");
                            }
                        }

                    }
                }, this);
            } else {
                showToast("يجب الموافقة علي سياسة الإستخدام.");
            }
        }
    }

    /**
     * Back always opens SigninActivity instead of returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        openActivity(SigninActivity.class, null, true);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_signup;
    }
}
