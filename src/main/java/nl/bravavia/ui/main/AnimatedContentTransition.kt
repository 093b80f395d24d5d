/*
 * Provides the transition used for animated content swaps: the outgoing content fades out while
 * the incoming content fades in.
 */
package nl.bravavia.ui.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween

object AnimatedContentTransition : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    override fun invoke(p1: AnimatedContentTransitionScope<*>): ContentTransform {
        // Both fades last 500 ms, and the scope argument is ignored, so every content change gets
        // the same cross-fade.
        return ContentTransform(
            fadeIn(animationSpec = tween(500)),
            fadeOut(animationSpec = tween(500))
        )
    }
}
