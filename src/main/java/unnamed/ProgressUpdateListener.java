package unnamed;

import android.animation.ValueAnimator;

/**
 * Moves the checked icon's fade progress, and its alpha with it, as the fade animator runs.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CardViewHelper helper;

    /** kind 1, the checked icon's fade, is the only kind. */
    public ProgressUpdateListener(CardViewHelper helper, byte kind) {
        this.helper = helper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final float progress = (float) animation.getAnimatedValue();
        helper.fadeProgress = progress;
        helper.checkedIcon.setAlpha((int) (255 * progress));
    }
}
