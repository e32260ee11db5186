package com.android.vending.billing;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here. Every purchase answers
 * unpaid; only a test's own call to setPaidForTest makes it answer paid.
 */
public class BillingService {

	private static boolean paid;

	public static void setPaidForTest(boolean answerPaid) {
		paid = answerPaid;
	}

	/**
	 * Asks the store to buy the SKU. Returns whether it was paid.
	 */
	public static boolean purchase(String sku) {
		return paid;
	}
}
