/*
 * Contact screen. On init it fetches contact info from API behind a progress dialog and fills in
 * the phone, address and email texts. It makes a social button visible only when its value is
 * non-null, and makes the address open its map link. Tapping the email or phone text opens a mail
 * chooser or the dialer using the text shown at that moment. The five social buttons are routed
 * through onClick. It tries the native app first and falls back to a web link, always reading the
 * contactInfo field saved by the response.
 */
package net.dormemex.almohannad.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.data.models.ContactInfo;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;
import net.dormemex.almohannad.widgets.BackButton;

public class ContactUs extends BaseActivity {
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.btnBack)
    BackButton btnBack;
    @BindView(R.id.txtCards)
    TextView txtCards;
    @BindView(R.id.txtPhone)
    TextView txtPhone;
    @BindView(R.id.txtLoaction)
    TextView txtLoaction;
    @BindView(R.id.btnTwitter)
    ImageButton btnTwitter;
    @BindView(R.id.btnFacebook)
    ImageButton btnFacebook;
    @BindView(R.id.txtMail)
    TextView txtMail;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.btnDeleteCart)
    ImageView btnDeleteCart;
    @BindView(R.id.btnSnapchat)
    ImageButton btnSnapchat;
    @BindView(R.id.btnInstagram)
    ImageButton btnInstagram;
    @BindView(R.id.btnWhatsApp)
    LinearLayout btnWhatsApp;
    /**
     * Set only inside the API success callback. onClick dereferences it, so until the fetch
     * succeeds it is null.
     */
    private ContactInfo contactInfo;

    @Override
    public void initActivity() {
        showProgressDialog();
        API.getInstance().getContact(new OnResponse.Object<ContactInfo>() {
            @Override
            public void onSuccess(final ContactInfo object) {
                // Saved so onClick can build the social links later. The local object is final so
                // the address listener below can capture it.
                contactInfo = object;
                hideProgressDialog();
                txtPhone.setText(object.getPhoneNumber());
                txtLoaction.setText(object.getAddress());
                // This listener is attached only after a successful response. It parses the stored
                // map string as a URI and opens it with ACTION_VIEW; a missing link opens nothing.
                txtLoaction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(object.getAddressMap())) {
                            return;
                        }
                        Log.e("address map: ", object.getAddressMap());
                        Uri gmmIntentUri = Uri.parse(object.getAddressMap());
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        try {
                            startActivity(mapIntent);
                        } catch (ActivityNotFoundException ex) {
                            showToast("لا يوجد لديك برنامج للخرائط");
                        }
                    }
                });
                txtEmail.setText(object.getEmail());
                // A button is shown only for a non-null value. Nothing in this class hides a
                // button, so an empty value keeps whatever visibility the layout gives it.
                if (object.getInstagram() != null) {
                    btnInstagram.setTag(object.getInstagram());
                    btnInstagram.setVisibility(View.VISIBLE);
                }
                if (object.getFacebook() != null) {
                    btnFacebook.setTag(object.getInstagram());
                    btnFacebook.setVisibility(View.VISIBLE);
                }
                if (object.getTwitter() != null) {
                    btnTwitter.setTag(object.getInstagram());
                    btnTwitter.setVisibility(View.VISIBLE);
                }
                if (object.getSnapchat() != null) {
                    btnSnapchat.setTag(object.getInstagram());
                    btnSnapchat.setVisibility(View.VISIBLE);
                }
                if (object.getWhatsappNumber() != null) {
                    btnWhatsApp.setVisibility(View.VISIBLE);
                }
            }
        }, this);
        // Registered immediately, outside the callback. It reads the address from txtEmail at
        // click time, so the result depends on the text displayed at that moment.
        txtEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle mail.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                        txtEmail.getText().toString()});
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    // Shown when starting the chooser throws ActivityNotFoundException.
                    showToast("لا يوجد لديك برنامج Gmail");
                }
            }
        });
        txtPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                intent.setData(Uri.parse("tel:" + txtPhone.getText().toString()));
                startActivity(intent);
            }
        });
    }

    /**
     * Butter Knife sends clicks from the five social buttons here, and the branch is picked by
     * view id. Every branch reads contactInfo, so a tap before the response arrives dereferences
     * null.
     */
    @OnClick({R.id.btnFacebook, R.id.btnTwitter, R.id.btnSnapchat, R.id.btnWhatsApp, R.id.btnInstagram})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFacebook:
                startActivity(getOpenFacebookIntent(this));
                break;
            case R.id.btnInstagram:
                Intent actionView;
                // The intent is restricted to the Instagram package. If that app is not installed,
                // startActivity throws ActivityNotFoundException and the plain profile URL is
                // opened instead.
                Uri appUri = Uri.parse("http://instagram.com/_u/" + contactInfo.getInstagram());
                actionView = new Intent(Intent.ACTION_VIEW, appUri);
                actionView.setPackage("com.instagram.android");
                try {
                    startActivity(actionView);
                } catch (ActivityNotFoundException anfe) {
                    actionView = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + contactInfo.getInstagram()));
                    startActivity(actionView);
                }
                break;
            case R.id.btnSnapchat:
                // Same pattern as Instagram, except that any Exception triggers the fallback. The
                // fallback intent has no package set, so any app that handles the link may open
                // it.
                try {
                    Intent snapchatIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://snapchat.com/add/" + contactInfo.getSnapchat()));
                    snapchatIntent.setPackage("com.snapchat.android");
                    startActivity(snapchatIntent);
                } catch (Exception e) {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://snapchat.com/add/" + contactInfo.getSnapchat()));
                    startActivity(webIntent);
                }
                break;
            case R.id.btnTwitter:
                Intent intent;
                try {
                    // getPackageInfo throws when the app is absent. That selects the web URL in
                    // the catch; otherwise the app-scheme URI is used.
                    getPackageManager().getPackageInfo("com.twitter.android", 0);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + contactInfo.getTwitter()));
                    // This flag is set only on the app-scheme intent, not on the web fallback.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + contactInfo.getTwitter()));
                }
                startActivity(intent);
                break;
            case R.id.btnWhatsApp:
                // Neither branch sets a package. The install check only chooses between two web
                // link forms built from the same number.
                String url = "https://api.whatsapp.com/send?phone=" + contactInfo.getWhatsappNumber();
                try {
                    PackageManager pm = this.getPackageManager();
                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    Intent whatsAppIntent = new Intent(Intent.ACTION_VIEW);
                    whatsAppIntent.setData(Uri.parse(url));
                    startActivity(whatsAppIntent);
                } catch (PackageManager.NameNotFoundException e) {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + contactInfo.getWhatsappNumber()));
                    startActivity(webIntent);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling and plays the stay / slide-to-bottom animation
        // pair.
        finishActivityWithAnim(R.anim.stay, R.anim.slide_to_bottom);
    }

    /**
     * Builds the intent without starting it. It returns the app-scheme profile intent when the
     * package lookup succeeds, and the web profile URL when the lookup throws. Like onClick, it
     * needs contactInfo to be non-null.
     */
    public Intent getOpenFacebookIntent(Context context) {
        try {
            context.getPackageManager()
                    .getPackageInfo("com.facebook.katana", 0); //Checks if FB is even installed.
            return new Intent(Intent.ACTION_VIEW,
                    Uri.parse("fb://profile/" + contactInfo.getFacebook())); //Trys to make intent with FB's URI
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/" + contactInfo.getFacebook())); //catches and opens a url to the desired page
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_contact_us;
    }
}
