/*
 * Hosts the main screen: a bottom navigation that swaps tagged fragments in one frame, a cart
 * button whose badge follows cart changes from API, and a banner that asks for an update.
 * initActivity first acts on any action passed in the launching intent. It then asks the server
 * whether an update is required, registers for cart counts, loads the cart when logged in and
 * shows HomeFragment. When an update is required, the published version name is read from a store
 * page in the background and compared with the installed one, and the banner appears if the
 * installed version is older.
 */
package net.dormemex.almohannad.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.andremion.counterfab.CounterFab;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.dormemex.almohannad.R;
import net.dormemex.almohannad.data.models.CartData;
import net.dormemex.almohannad.data.models.checkUpdate.CheckUpateResponse;
import net.dormemex.almohannad.data.network.API;
import net.dormemex.almohannad.data.network.OnResponse;
import net.dormemex.almohannad.data.network.Requests;
import net.dormemex.almohannad.fragments.HomeFragment;
import net.dormemex.almohannad.fragments.MenuFragment;
import net.dormemex.almohannad.fragments.NotificationFragment;
import net.dormemex.almohannad.fragments.OfferFragment;

import org.jsoup.Jsoup;

public class HomeActivity extends BaseActivity implements API.CartLisener {

	@BindView(R.id.navCart)
	CounterFab navCart;
	@BindView(R.id.frame)
	FrameLayout frame;
	@BindView(R.id.bottomBar)
	BottomAppBar bottomBar;
	/**
	 * Set by the first back press on the home tab and cleared two seconds later; a second press
	 * while it is set exits.
	 */
	boolean doubleBackToExitPressedOnce = false;
	@BindView(R.id.btnUpdate)
	Button btnUpdate;
	@BindView(R.id.update)
	RelativeLayout update;
	@BindView(R.id.container)
	CoordinatorLayout container;

	private void checkNotifications() {
		try {
			// Both extras may be absent. With a null action the equals calls throw, and the catch
			// leaves the screen as it is.
			String id = getIntent().getStringExtra("action_id");
			String action = getIntent().getStringExtra("action");

			// A company action opens CompanyDetails only when an id is present; without an id it
			// falls to the next test and opens nothing.
			if (id != null && action.equals("company")) {
				Intent intent = new Intent(this, CompanyDetails.class);
				intent.putExtra("id", id);
				startActivity(intent);
			} else if (action.equals("special_offers")) {
				Intent intent = new Intent(this, OfferActivity.class);
				startActivity(intent);
			}

		} catch (Exception e) {

		}
	}

	@Override
	public void initActivity() {
		checkNotifications();
		checkFourceUpdate();
		// The listener is registered before getCart. That call's own callback is empty, so the
		// badge changes only through onCartChange.
		API.getInstance().addOnCartChangeListener(this);
		if (preference.isLogin()) {
			API.getInstance().getCart("", new OnResponse.Object<CartData>() {
				@Override
				public void onSuccess(CartData object) {
				}
			}, this);
		}
		// navView is looked up here rather than bound, and it needs the layout from getLayout to
		// be in place.
		navView = findViewById(R.id.navView);
		navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
		goToFragment(new HomeFragment(), R.id.frame, "HOME");
	}

	private BottomNavigationView navView;
	private Fragment fragment;
	/**
	 * Returning true marks the tapped item as selected, while false keeps the highlight on the
	 * previous item. A tab whose tagged fragment is still in the fragment manager gets no new
	 * transaction. Home and Offer return true in that case, Notification and Menu return false,
	 * and navProduct is accepted without changing the frame.
	 */
	private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
			= new BottomNavigationView.OnNavigationItemSelectedListener() {
		@Override
		public boolean onNavigationItemSelected(@NonNull MenuItem item) {
			switch (item.getItemId()) {
				case R.id.navHome:
					fragment = getSupportFragmentManager().findFragmentByTag("HOME");
					if (fragment == null)
						goToFragment(new HomeFragment(), R.id.frame, "HOME");
					return true;

				case R.id.navProduct:
					return true;

				case R.id.navNotification:
					fragment = getSupportFragmentManager().findFragmentByTag("NOTIFICATION");
					if (fragment == null) {
						goToFragment(new NotificationFragment(), R.id.frame, "NOTIFICATION");
						return true;
					}
					return false;

				// Without a login, the menu tab opens sign-in instead and stays unselected.
				case R.id.navMore:
					if (preference.isLogin()) {
						fragment = getSupportFragmentManager().findFragmentByTag("MENU");
						if (fragment == null) {
							goToFragment(new MenuFragment(), R.id.frame, "MENU");
							return true;
						}
						return false;
					} else {
						showToast("يجب تسجيل الدخول أولاً");
						openActivityWithAnim(SigninActivity.class, null, false, R.anim.slide_from_bottom, R.anim.stay);
						return false;
					}
				case R.id.navOffer:
					fragment = getSupportFragmentManager().findFragmentByTag("OFFER");
					if (fragment == null)
						goToFragment(new OfferFragment(), R.id.frame, "OFFER");
					return true;
			}
			return false;
		}
	};


	@Override
	public void onBackPressed() {
		// Away from home, back selects the home tab, which runs the navigation listener to bring
		// HomeFragment back instead of leaving the screen.
		fragment = getSupportFragmentManager().findFragmentByTag("HOME");
		if (fragment == null) {
			navView.setSelectedItemId(R.id.navHome);
		} else {
			if (doubleBackToExitPressedOnce) {
				super.onBackPressed();
				return;
			}
			this.doubleBackToExitPressedOnce = true;
			showToast("إضغط مرتين للخروج");
			// Example: two presses 1.5 s apart exit, while two presses 2.5 s apart only show the
			// toast again, because the flag was reset at 2 s.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					doubleBackToExitPressedOnce = false;
				}
			}, 2000);
		}
	}

	@OnClick(R.id.navCart)
	public void cartButton() {
		if (preference.isLogin())
			openActivityWithAnim(CartActivity.class, null, false, R.anim.slide_from_bottom, R.anim.stay);
		else {
			showToast("يجب تسجيل الدخول أولاً");
			openActivityWithAnim(SigninActivity.class, null, false, R.anim.slide_from_bottom, R.anim.stay);
		}
	}

	@Override
	public void onCartChange(int size) {
		navCart.setCount(size);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_home;
	}


	private void checkFourceUpdate() {
		API.getInstance().checkUpdate(new OnResponse.Object<CheckUpateResponse>() {
			@Override
			public void onSuccess(CheckUpateResponse object) {
				// The server flag decides whether the store check runs at all.
				checkVersion(object.getData().getMustUpdateAndroid());
			}
		}, this);
	}

	private void checkVersion(Boolean mustUpdateAndroid) {
		if (mustUpdateAndroid) {
			// The page fetch runs off the main thread, and onPostExecute runs back on it, where
			// the banner can be shown.
			new AsyncTask<Void, String, String>() {
				// reads the published version name from the Play Store page
				@Override
				protected String doInBackground(Void... voids) {
					try {
						// Any failure returns null, including no element matching the selector so
						// that first() gives null. onPostExecute treats null as no online version.
						return Jsoup.connect(Requests.rewriteUrl("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en"))
								.timeout(30000)
								.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
								.referrer("http://www.google.com")
								.get()
								.select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)")
								.first()
								.ownText();
					} catch (Exception e) {
						return null;
					}
				}

				@Override
				protected void onPostExecute(String storeVersion) {
					super.onPostExecute(storeVersion);
					try {
						PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
						String versionName = pInfo.versionName;
						if (storeVersion == null || storeVersion.isEmpty()) {
							Log.e("ttt", "There`s no online version");
						} else {
							// A version part that is not a number makes isOlder throw
							// NumberFormatException, which is caught below.
							if (isOlder(versionName, storeVersion)) {
								invalidVersion(storeVersion);
							} else {
								Log.e("ttt", "You have the latest version of the app");
							}
						}
						Log.e("ttt", "Current version: " + versionName + "playstore version: " + storeVersion);
					} catch (PackageManager.NameNotFoundException | NumberFormatException e) {
						Log.e("ttt", e.getMessage());
					}
				}
			}.execute();
		}
	}

	// compares version names such as 1.2.10 part by part
	private static boolean isOlder(String installed, String published) {
		// Missing parts count as zero, and the first part that differs decides. For example, 1.2
		// against 1.2.1 compares 0 with 1 at the third part and returns true. 1.10 against 1.9
		// returns false because 10 is greater than 9, and equal versions return false.
		String[] a = installed.split("\\."), b = published.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0, y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
			if (x != y) {
				return x < y;
			}
		}
		return false;
	}

	private void invalidVersion(String storeVersion) {
		// Only reveals the update layout, whose button leads to onBtnUpdate.
		update.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.btnUpdate)
	void onBtnUpdate() {
		// Opens this package's store listing through a market URI.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}
}
