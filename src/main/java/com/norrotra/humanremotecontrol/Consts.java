/*
 * Maps the store's integer answers to enums by position with values()[index], so ordinals must
 * match the store's numbers, and an unknown number throws ArrayIndexOutOfBoundsException.
 */
package com.norrotra.humanremotecontrol;

/**
 * The codes that the store's billing service answers with, in the store's own order.
 */
public class Consts {

	public enum ResponseCode {
		RESULT_OK,
		RESULT_USER_CANCELED,
		RESULT_BILLING_UNAVAILABLE;

		public static ResponseCode valueOf(int index) {
			return values()[index];
		}
	}

	public enum PurchaseState {
		PURCHASED,
		CANCELED;

		public static PurchaseState valueOf(int index) {
			return values()[index];
		}
	}
}
