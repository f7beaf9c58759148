package com.pelrozo.animalHideAndSeek.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.pelrozo.animalHideAndSeek.game.HideAndSeekGame;

/**
 * STAND-IN for the Android device: starts the game in an 800x450 desktop window, with the billing
 * stand-in handed in as AndroidLauncher does.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        HideAndSeekGame game = new HideAndSeekGame();
        game.purchaseManager = new PurchaseManagerGoogleBilling(null);
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Animal Hide and Seek");
        config.setWindowedMode(800, 450);
        new Lwjgl3Application(game, config);
    }
}
