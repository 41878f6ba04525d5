package com.quaronia.ui.animationUtils;

import com.quaronia.ui.animationUtils.animations.FadeIn;
import com.quaronia.ui.animationUtils.animations.FadeInDown;
import com.quaronia.ui.animationUtils.animations.FadeInUp;
import com.quaronia.ui.animationUtils.animations.FadeOut;
import com.quaronia.ui.animationUtils.animations.FadeOutDown;
import com.quaronia.ui.animationUtils.animations.FadeOutUp;
import com.quaronia.ui.animationUtils.animations.ShakeHorizontal;
import com.quaronia.ui.animationUtils.animations.ShakeHorizontalSmall;
import com.quaronia.ui.animationUtils.animations.ShrinkSlideDown;
import com.quaronia.ui.animationUtils.animations.SlideInFromTop;
import com.quaronia.ui.animationUtils.animations.SlideOutUp;
import com.quaronia.ui.animationUtils.animations.SlideUpScaleIn;

/**
 * The view animations the app plays through {@link ViewAnimator}, each with its animator class.
 * The ...BAK types move the outgoing view of a pair (e.g. an old count leaving while the new one
 * comes in).
 */
public enum AnimationType {
    FADEIN(FadeIn.class),
    FADEOUT(FadeOut.class),
    SHAKE(ShakeHorizontal.class),
    SHAKESLIGHT(ShakeHorizontalSmall.class),
    SLIDEINUP(FadeInUp.class),
    SLIDEINUPBAK(FadeOutUp.class),
    SLIDEINDOWN(FadeInDown.class),
    SLIDEINDOWNBAK(FadeOutDown.class),
    SLIDEUPHIDE(SlideOutUp.class),
    SLIDEDOWNSHOW(SlideInFromTop.class),
    SLIDEDOWNHIDE(ShrinkSlideDown.class),
    SLIDEUPSHOW(SlideUpScaleIn.class);

    private final Class<? extends BaseViewAnimator> animatorClass;

    AnimationType(Class<? extends BaseViewAnimator> animatorClass) {
        this.animatorClass = animatorClass;
    }

    public BaseViewAnimator getAnimator() {
        try {
            return animatorClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Can't create animator " + animatorClass, e);
        }
    }
}
