// Stand-in for the edmodo image cropper's CropImageView (library not served here): only its Guidelines option,
// which the crop screen stand-in (CropImageActivity) has no use for, since it crops without showing a frame.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }
}
