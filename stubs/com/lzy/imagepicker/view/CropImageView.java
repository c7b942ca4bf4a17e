package com.lzy.imagepicker.view;

/**
 * Stand-in for ImagePicker's CropImageView, reduced to its crop frame shapes: this picker does
 * not crop.
 */
public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
