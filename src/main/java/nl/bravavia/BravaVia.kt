package nl.bravavia

import di.FragmentComponent
import g5.c_2
import g5.e_2

class BravaVia : FragmentComponent(), e_2 {

    // Nothing to do once the renderer has been chosen.
    override fun a(renderer: c_2.a_2) {}

    override fun onCreate() {
        super.onCreate()

        // Runs after super.onCreate() and passes this object as the e_2 implementation.
        c_2.a(
            applicationContext,
            c_2.a_2.LATEST,
            this
        )
    }
}
