/*
 * A 300 ms translate animation that moves a WordView to a target point. The view's layout position
 * is set to the target at once, and the animation starts at the old minus new offset and slides to
 * zero, so the word appears to travel from where it was. The target is kept for callers through
 * getTargetPosition.
 */
package com.torvavo.flashcards.screens.trainers.compose;

import android.graphics.Point;
import android.view.animation.TranslateAnimation;

class WordAnimation extends TranslateAnimation {
    private Point mTargetPosition;

    WordAnimation(final WordView animWordView) {
        this(animWordView.getPlaceholderPosition(), animWordView);
    }

    WordAnimation(final Point targetPosition, final WordView animWordView) {
        this(targetPosition, animWordView.getPositionX(), animWordView.getPositionY());
        animWordView.setPosition(targetPosition);
    }

    private WordAnimation(final Point targetPosition, final int left, final int top) {
        super(left - targetPosition.x, 0, top - targetPosition.y, 0);
        mTargetPosition = targetPosition;
        setDuration(300);
    }

    Point getTargetPosition() {
        return mTargetPosition;
    }
}
