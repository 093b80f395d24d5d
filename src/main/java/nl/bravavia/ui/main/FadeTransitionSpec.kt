/*
 * Supplies AnimatedContent with a transform in which the incoming content fades in while the
 * outgoing content fades out. Each fade is a 500 millisecond tween.
 */
package nl.bravavia.ui.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween

/**
 * Fade spec for the FAB visibility toggle.
 */
internal object FadeTransitionSpec : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    /**
     * The scope argument is never read, so every state change gets the same fade in both
     * directions.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform {
        val animationDurationMillis = 500
        val fadeIn = fadeIn(
            tween(durationMillis = animationDurationMillis)
        )
        val fadeOut = fadeOut(
            tween(durationMillis = animationDurationMillis)
        )
        // togetherWith runs both fades at once, so for 500 milliseconds both contents are drawn.
        return fadeIn togetherWith fadeOut
    }
}
