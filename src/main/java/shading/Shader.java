package shading;

/** The origin point of a paint shader. */
public interface Shader {
}
