package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

/**
 * A store for the tests alone: it installs, and a purchase or restore answers as the test says
 * (by default a paid store, where the purchase or restore hands back the sea scene).
 */
class TestStore implements PurchaseManager {
    interface Answer {
        void answer(PurchaseObserver observer);
    }

    PurchaseObserver observer;
    Answer onInstall = PurchaseObserver::handleInstall;
    Answer onPurchase = observer -> observer.handlePurchase(seaScene());
    Answer onRestore = observer -> observer.handleRestore(new Transaction[]{seaScene()});

    static Transaction seaScene() {
        Transaction transaction = new Transaction();
        transaction.setIdentifier(MyGdxPayHandler.SKU_SEA_SCENE);
        return transaction;
    }

    @Override
    public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
        this.observer = observer;
        onInstall.answer(observer);
    }

    @Override
    public void purchase(String identifier) {
        onPurchase.answer(observer);
    }

    @Override
    public void purchaseRestore() {
        onRestore.answer(observer);
    }

    @Override
    public String storeName() {
        return "test";
    }

    @Override
    public boolean installed() {
        return observer != null;
    }

    @Override
    public void dispose() {
    }

    @Override
    public Information getInformation(String identifier) {
        return Information.UNAVAILABLE;
    }
}
