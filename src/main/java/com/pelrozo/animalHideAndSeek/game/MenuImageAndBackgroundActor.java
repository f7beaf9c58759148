/*
 * A menu cell actor: spaceRectangle holds the whole cell, and the main image sits centered inside
 * it at its region's natural size. The actor's own bounds copy the image's, so touches hit only
 * the image area while the image itself ignores touch. AddImage makes extra images positioned from
 * the main image's bottom-left corner, optionally looping an action, and collects them in images.
 */
package com.pelrozo.animalHideAndSeek.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.List;

public class MenuImageAndBackgroundActor extends Actor
{
    TextureRegion imageRegion;
    public Image image;

    List<Image> images = new ArrayList<Image>();

    String sku;

    //describes the boundaries that the image + background takes up
    Rectangle spaceRectangle;
    boolean isPurchased;

    public MenuImageAndBackgroundActor(TextureRegion imageRegion, float x, float y,
                                       float width, float height, boolean isPurchased, String sku)
    {
        spaceRectangle = new Rectangle(x, y, width, height);
        this.isPurchased = isPurchased;

        this.imageRegion = imageRegion;
        image = new Image(imageRegion);

        // Centers the region in the cell: a cell at x 0, 200 wide, with a region 120 wide puts the
        // image at x 40.
        image.setBounds(x + (width - imageRegion.getRegionWidth()) / 2,
                y + (height - imageRegion.getRegionHeight()) / 2,
                imageRegion.getRegionWidth(), imageRegion.getRegionHeight());

        image.setTouchable(Touchable.disabled);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);

        // The actor takes the image's bounds, so its touch area matches the image, not the full
        // cell.
        this.setBounds(image.getX(), image.getY(), image.getWidth(), image.getHeight());

        this.sku = sku;

        // The origin comes from the cell size, not the image size.
        this.setOrigin(width / 2, height / 2);
    }

    Image AddImage(TextureRegion imageRegion, float relativeWidth, float relativeHeight,
                   float xOffset, float yOffset, Action action)
    {
        Image img = new Image(imageRegion);

        // Scales from the region size: a region 100 wide with relativeWidth 0.5 gives 50.
        img.setSize(imageRegion.getRegionWidth() * relativeWidth,
                imageRegion.getRegionHeight() * relativeHeight);

        img.setPosition(image.getX() + xOffset, image.getY() + yOffset);

        img.setOrigin(img.getWidth() / 2, img.getHeight() / 2);

        img.setTouchable(Touchable.disabled);

        // Wrapped in forever so it loops endlessly; a null action leaves the image still.
        if(action != null)
            img.addAction(Actions.forever(action));

        images.add(img);

        return img;
    }
}
