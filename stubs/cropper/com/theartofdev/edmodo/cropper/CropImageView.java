/*
 * Stand-in for Android-Image-Cropper's CropImageView (not served by any registry): only its
 * Guidelines enum, which CropImage.ActivityBuilder.setGuidelines takes. The stand-in crops without
 * an on-screen crop window, so the guidelines setting is kept but not drawn.
 */
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    /**
     * When the crop window's guidelines would show.
     */
    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }
}
