package k1;

import androidx.compose.ui.unit.LayoutDirection;

/** An intrinsic scope used as a measure scope (Compose IntrinsicsMeasureScope). */
public final class m_2 {
    public final l_2 scope;
    public final LayoutDirection layoutDirection;

    public m_2(l_2 scope, LayoutDirection layoutDirection) {
        this.scope = scope;
        this.layoutDirection = layoutDirection;
    }
}
