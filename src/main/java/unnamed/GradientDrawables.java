package unnamed;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class GradientDrawables {

    /**
     * Creates a rounded gradient drawable from the specified colors.
     *
     * @param colors colors to use for the gradient
     * @param radius corners radius
     * @return a {@link Drawable} with the gradient and rounded corners
     */
    public static Drawable createRoundedGradient(int[] colors, final float[] positions, final float radius) {
        // Every corner gets the same radius. Each corner takes an x and a y radius, so eight
        // values in all.
        return createGradient(colors, positions, new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
    }

    public static Drawable createGradient(int[] colors, final float[] positions, final float[] radius) {
        // The gradient always starts at (0, 0).
        return createGradientDrawable(0, 0, colors, positions, radius);
    }

    /**
     * Creates a drawable out of the specified coordinates and
     * colors.
     *
     * @param colors  defintion of that gradients colors
     * @param radius  corners radius
     * @return a ShapeDrawable which shape and fill style are
     * configured according to the specified values
     */

    private static PaintDrawable createGradientDrawable(final float x, final float y, final int[] colors, final float[] positions, float[] radius) {
        // The shader is rebuilt on every resize, so the gradient runs vertically from the top to
        // the current height; a 120-pixel-tall drawable gets 0 to 120. When positions is non-null,
        // it must match colors in length.
        ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int arg0, int arg1) {
                return new LinearGradient(x, y, 0, arg1, colors, positions, Shader.TileMode.REPEAT);
            }
        };

        PaintDrawable gradient = new PaintDrawable();
        gradient.setShape(new RectShape());
        gradient.setShaderFactory(shaderFactory);

        // A null radius leaves the corners square.
        if (radius != null)
            gradient.setCornerRadii(radius);

        return gradient;

    }
}
