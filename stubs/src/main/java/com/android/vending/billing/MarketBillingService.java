// Stand-in for the app store's billing service, which is not rebuilt. It supports billing for
// "inapp" and "subs" and answers every purchase unpaid (the user cancelled). Only a test's own
// call to setPaid, setReachable or setBillingSupported changes that.
package com.android.vending.billing;

import java.util.HashSet;
import java.util.Set;

public final class MarketBillingService {

	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;
	public static final int RESULT_BILLING_UNAVAILABLE = 2;

	public static final int PURCHASED = 0;
	public static final int CANCELED = 1;

	/** Receives the purchase state of each product that a request concerns. */
	public interface Listener {
		void onPurchaseState(String productId, int purchaseState, String developerPayload);
	}

	private static boolean sReachable = true;
	private static boolean sBillingSupported = true;
	private static final Set<String> sPaid = new HashSet<String>();

	/** For tests only. */
	public static synchronized void setPaid(String productId, boolean paid) {
		if (paid) {
			sPaid.add(productId);
		} else {
			sPaid.remove(productId);
		}
	}

	/** For tests only. */
	public static synchronized void setReachable(boolean reachable) {
		sReachable = reachable;
	}

	/** For tests only. */
	public static synchronized void setBillingSupported(boolean supported) {
		sBillingSupported = supported;
	}

	/** Whether the store can be reached at all. */
	public static synchronized boolean connect() {
		return sReachable;
	}

	public static synchronized int checkBillingSupported(String type) {
		boolean known = "inapp".equals(type) || "subs".equals(type);
		return sBillingSupported && known ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
	}

	public static synchronized int requestPurchase(String productId, String type,
			String developerPayload, Listener listener) {
		if (checkBillingSupported(type) != RESULT_OK) {
			return RESULT_BILLING_UNAVAILABLE;
		}
		boolean paid = sPaid.contains(productId);
		listener.onPurchaseState(productId, paid ? PURCHASED : CANCELED, developerPayload);
		return paid ? RESULT_OK : RESULT_USER_CANCELED;
	}

	/** Sends PURCHASED for every product that the user owns. */
	public static synchronized int restoreTransactions(Listener listener) {
		if (!sBillingSupported) {
			return RESULT_BILLING_UNAVAILABLE;
		}
		for (String productId : sPaid) {
			listener.onPurchaseState(productId, PURCHASED, null);
		}
		return RESULT_OK;
	}
}
