// Stand-in for an app store's billing service (the code names no billing SDK): no purchase is ever
// paid here. It answers unpaid; only a test's own call to answerPaidForTest makes it answer paid.
package billing;

import android.app.Activity;

public final class Store {
    public interface PurchaseListener {
        void onPurchaseResult(boolean paid);
    }

    private static boolean paidForTest;

    private Store() {
    }

    public static void purchase(Activity activity, String productId, PurchaseListener listener) {
        listener.onPurchaseResult(paidForTest);
    }

    /** For tests only: makes the next purchases answer paid (true) or unpaid (false). */
    public static void answerPaidForTest(boolean paid) {
        paidForTest = paid;
    }
}
