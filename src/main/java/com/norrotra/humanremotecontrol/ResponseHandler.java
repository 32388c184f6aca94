/*
 * Holds one static observer slot that all billing answers pass through. Every method is
 * synchronized on the class, so registering, unregistering and forwarding never interleave.
 * Answers that arrive while no observer is registered are dropped, not queued, so nothing replays
 * them on a later register.
 */
package com.norrotra.humanremotecontrol;

import android.content.Context;

/**
 * Hands the answers that BillingService gets from the store to the one registered
 * PurchaseObserver. A purchased product is written to the PurchaseDatabase first, whether or not
 * an observer is registered.
 */
public class ResponseHandler {

	/**
	 * Only one observer at a time; a second register replaces the first.
	 */
	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}

	public static synchronized void unregister(PurchaseObserver observer) {
		// Compares by identity, so an observer that was already replaced cannot clear its
		// successor by unregistering late.
		if (sPurchaseObserver == observer) {
			sPurchaseObserver = null;
		}
	}

	static synchronized void checkBillingSupportedResponse(boolean supported, String type) {
		if (sPurchaseObserver != null) {
			sPurchaseObserver.postBillingSupported(supported, type);
		}
	}

	static synchronized void responseCodeReceived(BillingService.RequestPurchase request,
			Consts.ResponseCode responseCode) {
		if (sPurchaseObserver != null) {
			sPurchaseObserver.postRequestPurchaseResponse(request, responseCode);
		}
	}

	static synchronized void responseCodeReceived(BillingService.RestoreTransactions request,
			Consts.ResponseCode responseCode) {
		if (sPurchaseObserver != null) {
			sPurchaseObserver.postRestoreTransactionsResponse(request, responseCode);
		}
	}

	static synchronized void purchaseResponse(Context context, Consts.PurchaseState purchaseState,
			String productId, long purchaseTime, String developerPayload) {
		// Quantity is 1 for PURCHASED and 0 for CANCELED; for example, a restore of one owned
		// product posts quantity 1.
		int quantity = 0;
		if (purchaseState == Consts.PurchaseState.PURCHASED) {
			// A new database is opened and closed for each purchase, on the calling thread and
			// while the class lock is held.
			PurchaseDatabase db = new PurchaseDatabase(context);
			db.insertPurchasedItem(productId);
			db.close();
			quantity = 1;
		}
		if (sPurchaseObserver != null) {
			sPurchaseObserver.postPurchaseStateChange(purchaseState, productId, quantity,
					purchaseTime, developerPayload);
		}
	}
}
