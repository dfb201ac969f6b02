// Stand-in for ImagePicker 0.6.x (com.lzy.imagepicker.view.CropImageView): only the crop style
// the app passes to ImagePicker.setStyle; the stand-in picker does not crop.
package com.lzy.imagepicker.view;

/**
 * The library's CropImageView is an ImageView that crops; this is a plain class that holds only
 * Style.
 */
public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
