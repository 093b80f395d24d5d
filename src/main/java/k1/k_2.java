package k1;

/** A child that can report its intrinsic sizes (Compose IntrinsicMeasurable). */
public interface k_2 {
}
