/*
 * Declares a factory that builds a Color2 from three float components.
 */
package unnamed;

public interface ColorFactory {
    Color2 create(float alpha, float beta, float gamma);
}
