/*
 * A settings screen that sends each tap on its views to one click handler. Its friends-mode toggle
 * flips the static MainActivity.FprefName flag and saves it as "Fstate". Other taps open the help
 * screen, an email chooser or store pages. Unless the "inappstate" preference is already true,
 * onCreate sets up in-app billing. The purchase observer then saves that preference and hides the
 * favour layout when the chosen SKU comes back as purchased. The observer is registered in onStart
 * and unregistered in onStop, and the billing service is released in onDestroy.
 */
package com.norrotra.humanremotecontrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.flurry.android.FlurryAgent;

import java.util.HashSet;
import java.util.Set;

public class SettingsPage extends Activity implements View.OnClickListener {

	private ToggleButton tb_fmode;
	private LinearLayout lay_friendsmode;
	private LinearLayout lay_dofavour;
	private LinearLayout lay_suggestion;
	private LinearLayout lay_apphelp;
	private TextView txthelp;
	private Button btndone;
	private TextView txtremoveadd;
	private TextView txttellfrnd;
	private TextView txtreview;
	private TextView txtmoreapps;
	private RelativeLayout rel_top;
	SharedPreferences myPrefs;
	/**
	 * Key in the "myPrefs" file. Once it holds true, the favour layout stays hidden and no billing
	 * objects are created.
	 */
	String MY_KEY = "inappstate";

	@Override
	public void onBackPressed() {

		// Back always starts a new MainActivity and finishes this screen before the default back
		// handling runs.
		Intent ip=new Intent(this,MainActivity.class);
		startActivity(ip);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// mBillingService is only set by inApppurchaseSetup, so it stays null when the purchase
		// flag was already true. It is nulled afterwards so it is never released twice.
		if (mBillingService != null) {
			mBillingService.stopSelf();
			mBillingService.unbind();
			mBillingService=null;
		}

		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings);
		rel_top = (RelativeLayout) findViewById(R.id.rel_top);
		btndone = (Button) findViewById(R.id.btndone);
		lay_apphelp = (LinearLayout) findViewById(R.id.lay_apphelp);
		txthelp = (TextView) findViewById(R.id.txthelp);
		lay_friendsmode = (LinearLayout) findViewById(R.id.lay_friendsmode);
		tb_fmode = (ToggleButton) findViewById(R.id.tb_fmode);
		lay_dofavour = (LinearLayout) findViewById(R.id.lay_dofavour);
		txtremoveadd = (TextView) findViewById(R.id.txtremoveadd);
		lay_suggestion = (LinearLayout) findViewById(R.id.lay_suggestion);
		txttellfrnd = (TextView) findViewById(R.id.txttellfrnd);
		txtreview = (TextView) findViewById(R.id.txtreview);
		txtmoreapps = (TextView) findViewById(R.id.txtmoreapps);

		// Named preferences file, separate from the activity-specific getPreferences file that
		// holds DB_INITIALIZED.
		myPrefs =
	            this.getSharedPreferences("myPrefs", MODE_PRIVATE);


		// There are three cases. If the key is absent or false, billing is set up. If it is true,
		// only the layout is hidden, and mSku, mManagedType and the observer keep their null
		// defaults.
		if(myPrefs.contains(MY_KEY)){
			if(myPrefs.getBoolean(MY_KEY, false)){
			lay_dofavour.setVisibility(View.GONE);

			}else{
				inApppurchaseSetup();
			}


		}
		else
		{
			inApppurchaseSetup();
		}

		tb_fmode.setOnClickListener(this);
		btndone.setOnClickListener(this);
		txtreview.setOnClickListener(this);
		txthelp.setOnClickListener(this);
		txtremoveadd.setOnClickListener(this);
		txttellfrnd.setOnClickListener(this);
		txtmoreapps.setOnClickListener(this);

		// The toggle is seeded from the static flag, not read back from the saved "Fstate" value.
		if(MainActivity.FprefName){
			tb_fmode.setChecked(true);
		}
		else
		{
			tb_fmode.setChecked(false);
		}

	}

	public void onClick(View v) {

		// Each branch is a separate if that compares view identity; since the views are distinct,
		// at most one branch runs per tap.
		if(v==txttellfrnd){


			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("plain/text");

			// An empty recipient array leaves the address for the user to fill in.
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {});

			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Refer to Friends");

			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					"\nCheck out this cool Human Remote Control app which lets you control others by sending the signal and voice command. "
					+ "Additionally, it gives funny and interesting messages after analyzing the recipient. You no longer have to face annoying friends "
					+ "and can easily escape from them by using this app.\n\n"
					+ "Also note that this app works for you only, when you give it to your friends it won't work for them. You can find out more about this app when you download it.\n\n"
					+ "!!! Check out this most impressive Human Remote Control app. One of the best and first apps of its kind. You won't be disappointed and you\u2019ll have to thank your friend!!!\n\n"
					+ "Google Play Link:\n" + "https://play.google.com/store/apps/details?id=com.norrotra.humanremotecontrol");

			// The chooser lets the user pick which app sends the message.
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));


		}

		if(v==btndone){
			Intent ip=new Intent(this,MainActivity.class);
			startActivity(ip);
			finish();

		}
		if(v==tb_fmode){

			// The new state comes from the static flag, not from the button. A ToggleButton flips
			// itself before this listener runs. For example, with the flag true and the button
			// checked, a tap unchecks it, and this branch sets it false again to match. commit()
			// writes synchronously.
			if(MainActivity.FprefName)
			{
				tb_fmode.setChecked(false);
				MainActivity.FprefName=false;

				SharedPreferences.Editor prefsEditor = MainActivity.myFPrefs.edit();

				prefsEditor.putBoolean("Fstate",false);
				prefsEditor.commit();
			}

			else
			{
				tb_fmode.setChecked(true);
				MainActivity.FprefName=true;

				SharedPreferences.Editor prefsEditor = MainActivity.myFPrefs.edit();

				prefsEditor.putBoolean("Fstate",true);
				prefsEditor.commit();
			}


		}
		if(v==txthelp){
			// This screen finishes; the help screen's back handler starts a new SettingsPage.
			Intent ip=new Intent(this,help.class);
			startActivity(ip);
			finish();
		}
		if(v==txtreview){

			// market: URIs go to the store app. If no app handles them, startActivity throws
			// ActivityNotFoundException.
			Uri marketUri = Uri.parse("market://details?id=com.norrotra.humanremotecontrol");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(marketUri);
			startActivity(intent);
		}
		if(v==txtremoveadd){

			// Uses the SKU and type chosen in inApppurchaseSetup.
			performeBuy();
		}
		if(v==txtmoreapps){

			Uri marketUri = Uri.parse("market://search?q=pub:SampleStudio");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(marketUri);
			startActivity(intent);
		}



	}


	//In-app purchase code
	private static final String TAG = "HumanRemoteControl";

	/**
	 * The different types of items our application sells
	 */

	private static class CatalogEntry {
		/**
		 * Product id, compared against itemId in onPurchaseStateChange. nameId is a string
		 * resource and managed picks the billing type.
		 */
		public String sku;
		public int nameId;
		public Managed managed;

		public CatalogEntry(String sku, int nameId, Managed managed) {
			this.sku = sku;
			this.nameId = nameId;
			this.managed = managed;
		}
	}

	/** An array of product list entries for the products that can be purchased. */
	private static final CatalogEntry[] CATALOG = new CatalogEntry[] {
			new CatalogEntry("sword_001", R.string.two_handed_sword, Managed.MANAGED),
			new CatalogEntry("potion_001", R.string.potions, Managed.UNMANAGED),
			new CatalogEntry("subscription_monthly", R.string.subscription_monthly, Managed.SUBSCRIPTION),
			new CatalogEntry("subscription_yearly", R.string.subscription_yearly, Managed.SUBSCRIPTION),
			new CatalogEntry("android.test.purchased", R.string.android_test_purchased, Managed.UNMANAGED),
			new CatalogEntry("android.test.canceled", R.string.android_test_canceled, Managed.UNMANAGED),
			new CatalogEntry("android.test.refunded", R.string.android_test_refunded, Managed.UNMANAGED),
			new CatalogEntry("android.test.item_unavailable", R.string.android_test_item_unavailable, Managed.UNMANAGED),
			};


	/**
	 * Dialog ids that showDialog passes to onCreateDialog.
	 */
	private static final int DIALOG_CANNOT_CONNECT_ID = 1;

	private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;

	private static final int DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED_ID = 3;

	/**
	 * Preference key set once the purchased transactions have been restored.
	 */
	private static final String DB_INITIALIZED = "db_initialized";

	//  Each product in the catalog is MANAGED, UNMANAGED or SUBSCRIPTION.  MANAGED means that the product can be
	//  purchased only once per user (such as a new level in a game). The purchase is remembered by
	//  Android Market and can be restored if this application is uninstalled and then re-installed.
	//  UNMANAGED is used for products that can be used up and purchased multiple times (such as poker chips).
	//  It is up to the application to keep track of UNMANAGED products for the user.
	private enum Managed { MANAGED, UNMANAGED, SUBSCRIPTION }

	private DungeonsPurchaseObserver mDungeonsPurchaseObserver;
	private Handler mHandler;
	private BillingService mBillingService;
	private PurchaseDatabase mPurchaseDatabase;
	private Cursor mOwnedItemsCursor;
	/**
	 * Stays null, so purchase requests carry no payload, and the state log adds one only when a
	 * payload is present.
	 */
	private String mPayloadContents = null;
	private String mItemName;
	private String mSku;
	private Managed mManagedType;

	/**
	 * A {@link PurchaseObserver} is used to get callbacks when Android Market sends
	 * messages to this application so that we can update the UI.
	 */
	private class DungeonsPurchaseObserver extends PurchaseObserver {
		public DungeonsPurchaseObserver(Handler handler) {
			super(SettingsPage.this, handler);
		}

		@Override
		public void onBillingSupported(boolean supported, String type) {
			// A null or "inapp" type either starts a restore or reports no billing. "subs" needs
			// nothing. Any other type shows the subscriptions dialog.
			if (type == null || type.equals("inapp")) {
				if (supported) {
					restoreDatabase();
				} else {
					showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
				}
			} else if (type.equals("subs")) {
				// Subscriptions need no further handling here.
			} else {
				showDialog(DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED_ID);
			}
		}

		@Override
		public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
				int quantity, long purchaseTime, String developerPayload) {
			// A null payload logs only the state name; otherwise the payload goes on an indented
			// second line.
			if (developerPayload == null) {
				logProductActivity(itemId, purchaseState.toString());
			} else {
				logProductActivity(itemId, purchaseState + "\n\t" + developerPayload);
			}

			if (purchaseState == Consts.PurchaseState.PURCHASED) {
				for (CatalogEntry e : CATALOG) {
					if (e.sku.equals(itemId)) {
						e.managed.equals(Managed.SUBSCRIPTION);
					}
				}
				// Only the SKU this screen requested unlocks. For example, itemId
				// "com.norrotra.humanremotecontrol1" matches mSku, so true is saved under MY_KEY
				// and the next onCreate skips billing setup entirely.
				if (mSku != null && mSku.equals(itemId)) {
					SharedPreferences.Editor prefsEditor = myPrefs.edit();
					prefsEditor.putBoolean(MY_KEY, true);
					prefsEditor.commit();
					lay_dofavour.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void onRequestPurchaseResponse(BillingService.RequestPurchase request,
				Consts.ResponseCode responseCode) {
			// Purchase responses are only logged; the stored state changes only in
			// onPurchaseStateChange.
			if (responseCode == Consts.ResponseCode.RESULT_OK) {
				logProductActivity(request.mProductId, "sending purchase request");
			} else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
				logProductActivity(request.mProductId, "dismissed purchase dialog");
			} else {
				logProductActivity(request.mProductId, "request purchase returned " + responseCode);
			}
		}

		@Override
		public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
				Consts.ResponseCode responseCode) {
			// Any result other than RESULT_OK leaves DB_INITIALIZED false, so the next
			// supported-billing callback restores again.
			if (responseCode == Consts.ResponseCode.RESULT_OK) {
				// Update the shared preferences so that we don't perform
				// a RestoreTransactions again.
				SharedPreferences prefs = getPreferences(MODE_PRIVATE);
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean(DB_INITIALIZED, true);
				edit.commit();
			}
		}

		private void logProductActivity(String product, String activity) {
			SpannableStringBuilder contents = new SpannableStringBuilder();
			// The bold markup is lost because toString() drops spans, so the log line reads plain
			// "product: activity".
			contents.append(Html.fromHtml("<b>" + product + "</b>: "));
			contents.append(activity);
			Log.v(TAG, contents.toString());
		}
	}




	private void inApppurchaseSetup() {
		//  Select the SKU
		mItemName = "com.norrotra.humanremotecontrol1";
		// MANAGED makes performeBuy request the "inapp" type.
		mManagedType = Managed.MANAGED;
		mSku = "com.norrotra.humanremotecontrol1";


		// Set up the handler and initialize the billing service
		mHandler = new Handler();
		mDungeonsPurchaseObserver = new DungeonsPurchaseObserver(mHandler);
		mBillingService = new BillingService();
		mBillingService.setContext(this);
		mPurchaseDatabase = new PurchaseDatabase(this);


		// Check if billing is supported
		ResponseHandler.register(mDungeonsPurchaseObserver);
		// The two checks are independent, so both dialogs can be shown.
		if (!mBillingService.checkBillingSupported()) {
			showDialog(DIALOG_CANNOT_CONNECT_ID);
		}

		if (!mBillingService.checkBillingSupported("subs")) {
			showDialog(DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED_ID);
		}

	}


	// Make the purchase of the selected item.
	private void performeBuy(){

		// Any non-subscription type is bought as "inapp". A false return from requestPurchase
		// shows the matching not-supported dialog.
		if (mManagedType != Managed.SUBSCRIPTION) {
			if (!mBillingService.requestPurchase(mSku, "inapp", mPayloadContents)) {
				showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
			}
		} else if (mManagedType == Managed.SUBSCRIPTION) {
			if (!mBillingService.requestPurchase(mSku, "subs", mPayloadContents)) {

				showDialog(DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED_ID);
			}
		}
	}


	@Override
	protected Dialog onCreateDialog(int id) {
		// The Activity keeps each dialog it creates per id, so these are built once. An unknown id
		// returns null.
		switch (id) {
		case DIALOG_CANNOT_CONNECT_ID:
			return createDialog(R.string.cannot_connect_title, R.string.cannot_connect_message);
		case DIALOG_BILLING_NOT_SUPPORTED_ID:
			return createDialog(R.string.billing_not_supported_title,
					R.string.billing_not_supported_message);
		case DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED_ID:
			return createDialog(R.string.subscriptions_not_supported_title,
					R.string.subscriptions_not_supported_message);
		default:
			return null;
		}
	}

	private Dialog createDialog(int titleId, int messageId) {
		// The dialog can't be cancelled with back; the OK button has no listener and just
		// dismisses it.
		return new AlertDialog.Builder(this)
				.setTitle(titleId)
				.setMessage(messageId)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}

	private void restoreDatabase() {
		SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		// The flag defaults to false, so the first supported-billing callback requests a restore.
		// onRestoreTransactionsResponse sets it true on success.
		boolean initialized = prefs.getBoolean(DB_INITIALIZED, false);
		if (!initialized) {
			mBillingService.restoreTransactions();
		}
	}

	// Loads the owned items on a background thread.
	private void initializeOwnedItems() {
		new Thread(new Runnable() {
			public void run() {
				doInitializeOwnedItems();
			}
		}).start();
	}

	// Reads the purchased product ids from the local purchase database.
	private void doInitializeOwnedItems() {
		// A null cursor ends the load early. The finally block closes both the cursor and the
		// database, even if the "_id" column lookup throws.
		Cursor cursor = mPurchaseDatabase.queryAllPurchasedItems();
		if (cursor == null) {
			return;
		}

		final Set<String> ownedItems = new HashSet<String>();
		try {
			int productIdCol = cursor.getColumnIndexOrThrow("_id");
			while (cursor.moveToNext()) {
				String productId = cursor.getString(productIdCol);
				ownedItems.add(productId);
			}
		} finally {
			cursor.close();
			mPurchaseDatabase.close();
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Each onStart/onStop pair opens and closes one analytics session.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		// Registers again on every start, matching the unregister in onStop.
		ResponseHandler.register(mDungeonsPurchaseObserver);
	}


	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		ResponseHandler.unregister(mDungeonsPurchaseObserver);
	}

}
