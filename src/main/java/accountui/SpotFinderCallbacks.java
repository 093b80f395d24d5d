package accountui;

import nl.bravavia.ui.SpotFinderActivity;

/**
 * Keeps the spot finder activity for the callback interfaces it implements.
 */
public final class SpotFinderCallbacks implements n7.c_2.b_2, g5.a_2.c_2 {
    public final SpotFinderActivity activity;

    public SpotFinderCallbacks(SpotFinderActivity spotFinderActivity) {
        this.activity = spotFinderActivity;
    }
}
