package com.ixsavo.module_base.view.guide.flow

/** A running guide flow as its steps see it. */
interface CurtainFlowInterface {
    /** A view of the step now shown. */
    fun <T : android.view.View> findViewInCurrentCurtain(id: Int): T

    /** Goes to the next step (or finishes after the last). */
    fun push()
}
