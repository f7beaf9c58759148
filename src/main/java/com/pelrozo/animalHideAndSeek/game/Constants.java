/*
 * Shared settings for the game: the 800 by 450 GUI viewport size, the atlas file names for the
 * common, menu and animal scenes, a test sound path, and sea scene purchase values.
 */
package com.pelrozo.animalHideAndSeek.game;

public class Constants {
    final static float VIEWPORT_GUI_WIDTH = 800;
    final static float VIEWPORT_GUI_HEIGHT = 450;
    static final String COMMON_TEXTURE_ATLAS = "common.atlas";
    static final String MENU_TEXTURE_ATLAS = "menuScene.atlas";
    static final String FARM_TEXTURE_ATLAS = "farmScene.atlas";
    static final String SAFARI_TEXTURE_ATLAS = "safariScene.atlas";
    static final String JUNGLE_TEXTURE_ATLAS = "jungleScene.atlas";
    static final String SEA_TEXTURE_ATLAS = "seaScene.atlas";
    static final String TEST_SOUND = "SoundEffects/testSound.mp3";
    /**
     * The purchase key and integer for the sea scene are kept together and read as package-level
     * constants.
     */
    static final String SEA_SCENE_PURCHASE_KEY = "VxhpFh$ZM?[[b<66P";
    static final Integer SEA_SCENE_PURCHASED_INT = 1312307483;
}
