package k1;

import androidx.compose.ui.unit.LayoutDirection;

/** The scope of an intrinsic measurement (Compose IntrinsicMeasureScope). */
public interface l_2 {
    LayoutDirection getLayoutDirection();
}
