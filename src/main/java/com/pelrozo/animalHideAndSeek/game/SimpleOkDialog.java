/*
 * Builds a scene2d Window with a title, one message label and an Okay button, all styled by the
 * skin at Skin/uiskin.json. isOkPressed becomes true when the button is clicked, or when Enter is
 * released while the window has keyboard focus. The dialog neither closes nor notifies anyone, so
 * callers must poll isOkPressed.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class SimpleOkDialog {

    public Window dialogWindow;
    public boolean isOkPressed = false;

    public SimpleOkDialog(String title, String message)
    {
        Skin skin = new Skin(Gdx.files.internal("Skin/uiskin.json"));
        dialogWindow = new Window(title, skin);
        dialogWindow.pack();
        dialogWindow.row();

        Label text = new Label(message, skin);
        dialogWindow.add(text).height(text.getHeight() + 10).padTop(10);
        dialogWindow.row();

        TextButton ok = new TextButton("Okay", skin);
        ok.getLabel().setFontScale(1.25f);
        ok.setScale(1.25f);
        dialogWindow.add(ok).height(ok.getHeight() * 1.5f + 10).align(Align.right).padTop(10);

        // The packed height grows by the label height, 1.25 times the button height and 50 units
        // of padding. The width is set to the message width plus 20, so a long message widens the
        // window.
        dialogWindow.setHeight(dialogWindow.getHeight() + text.getHeight() + ok.getHeight() * 1.25f + 50);
        dialogWindow.setWidth(text.getWidth() + 20);

        ok.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                isOkPressed = true;
            }
        });

        dialogWindow.addListener(new InputListener(){
            @Override
            public boolean keyUp (InputEvent event, int keycode) {
                if(keycode == Input.Keys.ENTER)
                        isOkPressed = true;
                // Returning true marks every key-up as handled, not just Enter.
                return true;
            }
        });
    }
}
