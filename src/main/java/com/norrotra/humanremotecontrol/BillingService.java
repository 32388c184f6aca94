/*
 * Wraps the static MarketBillingService calls in three requests. Each request first connects
 * through bind, then turns the store's integer answer into a Consts enum and passes it to
 * ResponseHandler's static methods. The service is also the store's Listener, so purchase states
 * reported during requestPurchase or restoreTransactions come back through onPurchaseState. That
 * method hands mContext to ResponseHandler, which opens the purchase database with it on a
 * PURCHASED state, so setContext must be called before any request.
 */
package com.norrotra.humanremotecontrol;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.android.vending.billing.MarketBillingService;

/**
 * Sends the app's billing requests to the store and hands every answer to ResponseHandler. Each
 * request returns false when the store cannot be reached.
 */
public class BillingService extends Service implements MarketBillingService.Listener {

	/** A purchase request; it comes back in PurchaseObserver.onRequestPurchaseResponse. */
	public static class RequestPurchase {
		public final String mProductId;

		RequestPurchase(String productId) {
			mProductId = productId;
		}
	}

	/** A restore request; it comes back in PurchaseObserver.onRestoreTransactionsResponse. */
	public static class RestoreTransactions {
	}

	private Context mContext;
	/**
	 * Set only by a successful connect; once it is true, bind skips connect until unbind clears
	 * it.
	 */
	private boolean mBound;

	public void setContext(Context context) {
		mContext = context;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private boolean bind() {
		if (!mBound) {
			// A false result from connect leaves mBound false, so the next request tries to
			// connect again.
			mBound = MarketBillingService.connect();
		}
		return mBound;
	}

	public void unbind() {
		mBound = false;
	}

	public boolean checkBillingSupported() {
		return checkBillingSupported("inapp");
	}

	public boolean checkBillingSupported(String type) {
		if (!bind()) {
			return false;
		}
		int responseCode = MarketBillingService.checkBillingSupported(type);
		// Any code other than RESULT_OK counts as unsupported. The method still returns true
		// because the store was reached; the answer itself reaches callers only through
		// ResponseHandler.
		ResponseHandler.checkBillingSupportedResponse(
				responseCode == MarketBillingService.RESULT_OK, type);
		return true;
	}

	public boolean requestPurchase(String productId, String type, String developerPayload) {
		if (!bind()) {
			return false;
		}
		// The store reports purchase states to this object's onPurchaseState, not through the
		// returned code.
		int responseCode = MarketBillingService.requestPurchase(productId, type, developerPayload,
				this);
		// valueOf maps the raw code by position, so a code outside the enum's range throws here.
		ResponseHandler.responseCodeReceived(new RequestPurchase(productId),
				Consts.ResponseCode.valueOf(responseCode));
		return true;
	}

	public boolean restoreTransactions() {
		if (!bind()) {
			return false;
		}
		int responseCode = MarketBillingService.restoreTransactions(this);
		ResponseHandler.responseCodeReceived(new RestoreTransactions(),
				Consts.ResponseCode.valueOf(responseCode));
		return true;
	}

	@Override
	public void onPurchaseState(String productId, int purchaseState, String developerPayload) {
		// The purchase time is the local clock when the state arrives, not a time taken from the
		// store.
		ResponseHandler.purchaseResponse(mContext, Consts.PurchaseState.valueOf(purchaseState),
				productId, System.currentTimeMillis(), developerPayload);
	}
}
