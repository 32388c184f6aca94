/*
 * Exercises the remove-ads flow from SettingsPage through BillingService, ResponseHandler and
 * PurchaseDatabase. The store's answers are set per test through MarketBillingService's static
 * setters, and resetStore puts them back after each test. Success is read from three places: the
 * "inappstate" flag in the "myPrefs" preferences, the product row in the purchase database, and
 * the ad rows of the remote and message screens.
 */
package com.norrotra.humanremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.MarketBillingService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The remove-ads purchase against the store stand-in. */
public class RemoveAdsTest extends AppTest {

	/**
	 * setPaid on this id is what makes a purchase succeed in these tests, so it must be the id the
	 * app requests.
	 */
	private static final String PRODUCT = "com.norrotra.humanremotecontrol1";

	@After
	public void resetStore() {
		// The store's settings are static, so without this reset a paid product or an unreachable
		// store would carry into the next test.
		MarketBillingService.setPaid(PRODUCT, false);
		MarketBillingService.setReachable(true);
		MarketBillingService.setBillingSupported(true);
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
	}

	private static boolean owned() {
		PurchaseDatabase db = new PurchaseDatabase(RuntimeEnvironment.getApplication());
		Cursor cursor = db.queryAllPurchasedItems();
		// Looks only at the first row; with no rows moveToNext is false and the product counts as
		// not owned.
		boolean owned = cursor.moveToNext() && PRODUCT.equals(cursor.getString(0));
		cursor.close();
		db.close();
		return owned;
	}

	private static List<String> dialogTitles() {
		List<String> titles = new ArrayList<String>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Every shown dialog is cast to AlertDialog, so another kind of dialog would throw
			// here.
			titles.add(shadowOf((AlertDialog) dialog).getTitle().toString());
		}
		return titles;
	}

	@Test
	public void theUnpaidStoreKeepsTheAds() {
		SettingsPage settings = settings();
		settings.findViewById(R.id.txtremoveadd).performClick();
		// PurchaseObserver delivers by posting, so the checks come after idleFor(0) runs the
		// queued callbacks.
		idleFor(0);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.lay_dofavour).getVisibility());
		// The store answers CANCELED, so no flag and no row are written, and the favour row stays
		// visible.
		assertFalse(prefs().contains("inappstate"));
		assertFalse(owned());
	}

	@Test
	public void aPaidPurchaseRemovesTheAdsEverywhere() {
		SettingsPage settings = settings();
		// Paid is set after settings opened, so the restore at opening finds nothing and only the
		// click buys the product.
		MarketBillingService.setPaid(PRODUCT, true);
		settings.findViewById(R.id.txtremoveadd).performClick();
		idleFor(0);
		assertTrue(prefs().getBoolean("inappstate", false));
		assertEquals(View.GONE, settings.findViewById(R.id.lay_dofavour).getVisibility());
		assertTrue(owned());
		// Screens built afterwards must have empty ad rows.
		assertEquals(0, ((ViewGroup) remote().findViewById(R.id.Main_Lin_Advt)).getChildCount());
		Message message = Robolectric.buildActivity(Message.class).setup().get();
		assertEquals(0, ((ViewGroup) message.findViewById(R.id.msg_linear_ads)).getChildCount());
	}

	@Test
	public void pastPurchasesAreRestoredOnce() {
		// Paid is set before settings opens, so the restore at opening reports PURCHASED and
		// writes both the row and the flag without any click.
		MarketBillingService.setPaid(PRODUCT, true);
		settings();
		assertTrue(owned());
		assertTrue(prefs().getBoolean("inappstate", false));
	}

	@Test
	public void noSecondRestoreAfterOneSucceeded() {
		settings();
		MarketBillingService.setPaid(PRODUCT, true);
		// The first opening restored with nothing paid. The second opening is expected not to ask
		// the store again, so the newly paid product stays unknown.
		settings();
		assertFalse(owned());
		assertFalse(prefs().contains("inappstate"));
	}

	@Test
	public void anUnreachableStoreShowsCannotConnect() {
		MarketBillingService.setReachable(false);
		SettingsPage settings = settings();
		// With connect failing, the cannot-connect dialog must be among all dialogs shown during
		// the test.
		assertTrue(dialogTitles().contains(settings.getString(R.string.cannot_connect_title)));
	}

	@Test
	public void unsupportedBillingShowsItsDialog() {
		// checkBillingSupported then answers RESULT_BILLING_UNAVAILABLE, which BillingService
		// passes on as unsupported.
		MarketBillingService.setBillingSupported(false);
		SettingsPage settings = settings();
		assertTrue(dialogTitles().contains(settings.getString(R.string.billing_not_supported_title)));
	}
}
