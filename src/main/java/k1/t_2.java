package k1;

/** A layout modifier (Compose LayoutModifier): A measures the measurable within the constraints. */
public interface t_2 {
    MeasuredSize A(m_2 scope, h0_2 measurable, long constraints);
}
