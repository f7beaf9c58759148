/*
 * After the shared flavor setup, installs a Google Play Billing purchase manager on the game,
 * built with this activity.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;

public class AndroidLauncher extends GenericAndroidLauncher {

	@Override
	protected void initFlavor(HideAndSeekGame game) {
		super.initFlavor(game);

		game.purchaseManager = new PurchaseManagerGoogleBilling(this);
	}
}
