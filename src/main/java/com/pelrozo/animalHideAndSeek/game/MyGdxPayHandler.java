/*
 * Wraps the game's purchase manager for a single entitlement offer and keeps flags the rest of the
 * game can read: whether the sea scene is owned, whether a purchase or restore is in progress, and
 * whether the store installed. The constructor builds the offer config, install() passes it with
 * the observer to game.purchaseManager, and requestPurchase or requestPurchaseRestore start store
 * requests. Results come back through the observer, which defers each flag change to the render
 * thread with Gdx.app.postRunnable. A purchase or restore carrying the sea scene identifier sets
 * the owned flag and saves it as a preference.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

public class MyGdxPayHandler {
    /**
     * Only ever set to true in this class: by checkTransaction or by an already-owned purchase
     * error.
     */
    boolean isSeaScenePurchased=false;
    boolean isPurchasingOrRestoring=false; //keep track of whether purchase or restore request has been made
    /**
     * Becomes true only after handleInstall runs; install errors and connection-related purchase
     * or restore errors set it back to false.
     */
    boolean isIAPInstalled =false;

    private final HideAndSeekGame game;
    /**
     * The only offer registered in the config and the only identifier checkTransaction accepts.
     */
    static final String SKU_SEA_SCENE = "pelrozo.animal.hide.and.seek.game.android.sea.scene_001";
    /**
     * Remembered by requestPurchase so handlePurchaseError can tell which product an already-owned
     * error refers to.
     */
    private String _requestedSku;

    public PurchaseManagerConfig purchaseManagerConfig;

    public MyGdxPayHandler(HideAndSeekGame game){
        this.game=game;
        purchaseManagerConfig = new PurchaseManagerConfig();
        // ENTITLEMENT registers the sea scene as a non-consumable, one-time purchase, the kind a
        // restore can return again.
        purchaseManagerConfig.addOffer(new Offer().setType(OfferType.ENTITLEMENT).setIdentifier(SKU_SEA_SCENE));
    }

    public void install() {
        // Needs game.purchaseManager to be set first; the install outcome arrives at handleInstall
        // or handleInstallError below.
        game.purchaseManager.install(purchaseObserver, purchaseManagerConfig, true);
    }

    /** Requests the purchase of a product with the given sku */
    void requestPurchase(String sku) {
        // With no purchase manager the call does nothing and the busy flag stays false.
        if (game.purchaseManager != null) {
            _requestedSku=sku;
            // Raised before purchase() is called, and each purchase result callback posts a reset
            // to false.
            isPurchasingOrRestoring = true;
            game.purchaseManager.purchase(sku);
        }
    }

    /* Requests restore of purchases */
    public void requestPurchaseRestore() {
        /* restore: result of restore will be handled via PurchaseObserver::handleRestore */
        if (game.purchaseManager != null) {
            isPurchasingOrRestoring = true;
            game.purchaseManager.purchaseRestore();
        }
    }

    /** Checks whether a transaction identifier is the sea scene product and unlocks it */
    private void checkTransaction(String ident) {
        if (SKU_SEA_SCENE.equals(ident)) {
            Gdx.app.log("checkTransaction","sea scene found");
            isSeaScenePurchased = true;
            // Also stores the purchased value under a fixed preference key, so ownership survives
            // a restart without a restore.
            game.PutPreferencesInt("VxhpFh$ZM?[[b<66P", Constants.SEA_SCENE_PURCHASED_INT); //save purchase state as well
        }
    }

    private void CheckErrorMessageForConnectivity(String errorMessage)
    {
        // Only these two store messages count as a lost connection; on a match the store is marked
        // as not installed.
        if(errorMessage!=null && (errorMessage.equals("There has been a Problem with your Internet connection. Please try again later") || errorMessage.contains("Cannot connect to iTunes Store")))
        {
            isIAPInstalled =false;
        }
    }

    /**
     * Store callbacks may arrive off the render thread, so every callback that changes a flag does
     * so inside postRunnable.
     */
    private final PurchaseObserver purchaseObserver = new PurchaseObserver() {
        @Override
        public void handleInstall() {
            Gdx.app.log("handleInstall: ","successfully..");
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    isIAPInstalled =true;
                }
            });
        }

        @Override
        public void handleInstallError(final Throwable e) {
            Gdx.app.log("ERROR","PurchaseObserver: handleInstallError!: " + e.getMessage());
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    isIAPInstalled =false;
                }
            });
        }

        @Override
        public void handleRestore(final Transaction[] transactions) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    /* deliver the restored content to the user as for a normal purchase */
                    if (transactions != null && transactions.length > 0) {
                        // Each restored transaction is checked, so unknown identifiers are ignored
                        // and one matching transaction is enough to unlock the scene.
                        for (Transaction transaction : transactions) {
                            checkTransaction(transaction.getIdentifier());
                        }
                    }
                    //else if transactions is null OR zero length => restore request completed successfully BUT no transaction was found
                    isPurchasingOrRestoring = false;
                }
            });
        }

        @Override
        public void handleRestoreError(final Throwable e) {
            Gdx.app.log("ERROR","PurchaseObserver: handleRestoreError!: " + e.getMessage());
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // A restore failing on connectivity also marks the store as not installed
                    // before the busy flag is cleared.
                    CheckErrorMessageForConnectivity(e.getMessage());
                    isPurchasingOrRestoring = false;
                }
            });
        }

        @Override
        public void handlePurchase(final Transaction transaction) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    checkTransaction(transaction.getIdentifier());
                    isPurchasingOrRestoring = false;
                }
            });
        }

        @Override
        public void handlePurchaseError(final Throwable e) {

            Gdx.app.log("Purchase Error", e.getMessage());
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    /* "code=7" / ALREADY_PURCHASED: the requested item is already owned */
                    if ((e.getCause() != null && e.getCause().getMessage().contains("code=7") ) || (e.getMessage() != null && e.getMessage().contains("ALREADY_PURCHASED"))) {
                        // An already-owned reply counts as proof of ownership, but only when the
                        // last requested sku is the sea scene.
                        if (_requestedSku.equals(SKU_SEA_SCENE)) { isSeaScenePurchased=true; }                    }
                    CheckErrorMessageForConnectivity(e.getMessage());
                    isPurchasingOrRestoring = false;
                }
            });
        }

        @Override
        public void handlePurchaseCanceled() {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // Cancelling only clears the busy flag; the owned flag is left as it was.
                    isPurchasingOrRestoring = false;
                }
            });
        }
    };
}
