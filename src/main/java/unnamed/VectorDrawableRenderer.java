/*
 * Renders a tree of vector groups and paths onto a Canvas. drawGroup walks each group's children
 * in order and composes every group's local matrix onto its parent's. For each path it turns the
 * path data into a Path and scales it from viewport units to the requested pixel size. It then
 * either clips the canvas with it or fills and strokes it with paints created on first use.
 * renderPath, clipPath, finalPathMatrix, pathMeasure and the two paints are scratch objects reused
 * for every path, so one instance must not draw on two threads at once.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.support.v4.content.res.ComplexColorCompat;
import android.support.v4.graphics.PathParser$PathDataNode;
import android.support.v4.util.ArrayMap;

public class VectorDrawableRenderer {
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    public int changingConfigurations;
    public Boolean cachedFlag;
    public Paint fillPaint;
    public Paint strokePaint;
    public final Path clipPath;
    public final Matrix finalPathMatrix;
    public float baseWidth;
    public float baseHeight;
    public PathMeasure pathMeasure;
    public final Path renderPath;
    /**
     * rootAlpha runs from 0 to 255; getAlpha and setAlpha convert it to and from a fraction
     * between 0 and 1.
     */
    public int rootAlpha;
    public String rootName;
    public final GroupNode rootGroup;
    /**
     * Maps names to nodes; the copy constructor registers the new renderer itself under rootName.
     */
    public final ArrayMap namedNodes;

    public VectorDrawableRenderer() {
        this.finalPathMatrix = new Matrix();
        this.baseWidth = 0.0f;
        this.baseHeight = 0.0f;
        // drawGroup divides by viewportWidth and viewportHeight, which are declared further down.
        // A zero viewport gives an infinite scale.
        this.viewportWidth = 0.0f;
        this.viewportHeight = 0.0f;
        this.rootAlpha = 255;
        this.rootName = null;
        this.cachedFlag = null;
        namedNodes = new ArrayMap();
        rootGroup = new GroupNode();
        renderPath = new Path();
        clipPath = new Path();
    }

    public VectorDrawableRenderer(VectorDrawableRenderer vectorDrawableRenderer) {
        this.finalPathMatrix = new Matrix();
        this.baseWidth = 0.0f;
        this.baseHeight = 0.0f;
        this.viewportWidth = 0.0f;
        this.viewportHeight = 0.0f;
        this.rootAlpha = 255;
        this.rootName = null;
        this.cachedFlag = null;
        namedNodes = new ArrayMap();
        // The new root group is built with this instance's own namedNodes, and both Paths are
        // copied, so later changes to them leave the source untouched.
        rootGroup = new GroupNode(vectorDrawableRenderer.rootGroup, namedNodes);
        renderPath = new Path(vectorDrawableRenderer.renderPath);
        clipPath = new Path(vectorDrawableRenderer.clipPath);
        baseWidth = vectorDrawableRenderer.baseWidth;
        baseHeight = vectorDrawableRenderer.baseHeight;
        viewportWidth = vectorDrawableRenderer.viewportWidth;
        viewportHeight = vectorDrawableRenderer.viewportHeight;
        changingConfigurations = vectorDrawableRenderer.changingConfigurations;
        rootAlpha = vectorDrawableRenderer.rootAlpha;
        rootName = vectorDrawableRenderer.rootName;
        if (vectorDrawableRenderer.rootName != null) {
            namedNodes.put(vectorDrawableRenderer.rootName, this);
        }
        cachedFlag = vectorDrawableRenderer.cachedFlag;
    }

    public final void drawGroup(GroupNode groupNode, Matrix currentMatrix, Canvas canvas, int viewportWidth, int viewportHeight, ColorFilter colorFilter) {
        // stackedMatrix becomes the parent matrix times this group's local matrix, so local
        // transforms act first on path coordinates.
        groupNode.stackedMatrix.set(currentMatrix);
        groupNode.stackedMatrix.preConcat(groupNode.localMatrix);
        // restore at the end undoes this save, so a clip set by a ClipPathNode child affects only
        // the later children of this group and their subgroups.
        canvas.save();
        int i = 0;
        while (i < groupNode.children.size()) {
            Object drawable = groupNode.children.get(i);
            if (drawable instanceof GroupNode) {
                drawGroup((GroupNode) drawable, groupNode.stackedMatrix, canvas, viewportWidth, viewportHeight, colorFilter);
            } else if (drawable instanceof CopyableBase) {
                CopyableBase path = (CopyableBase) drawable;
                // The int arguments are the target pixel size: a 24-unit viewport drawn at 48
                // pixels gives scaleX 2. The smaller of the two scales is used later for stroke
                // width.
                float scaleX = ((float) viewportWidth) / this.viewportWidth;
                float scaleY = ((float) viewportHeight) / this.viewportHeight;
                float min = Math.min(scaleX, scaleY);
                Matrix matrix = groupNode.stackedMatrix;
                // finalPathMatrix maps path coordinates through the group transforms and then
                // through the viewport-to-pixel scale.
                this.finalPathMatrix.set(matrix);
                this.finalPathMatrix.postScale(scaleX, scaleY);
                // Unit vectors mapped through the group matrix give its scale factor
                float[] vectors = new float[]{0.0f, 1.0f, 1.0f, 0.0f};
                matrix.mapVectors(vectors);
                float lengthX = (float) Math.hypot((double) vectors[0], (double) vectors[1]);
                float lengthY = (float) Math.hypot((double) vectors[2], (double) vectors[3]);
                // A uniform scale s maps (0,1) to (0,s) and (1,0) to (s,0), which gives lengths s
                // and s and a cross product of -s², so matrixScale comes out as s. A degenerate
                // matrix gives 0, and that path is skipped.
                float crossProduct = (vectors[0] * vectors[3]) - (vectors[1] * vectors[2]);
                float max = Math.max(lengthX, lengthY);
                float matrixScale = max > 0.0f ? Math.abs(crossProduct) / max : 0.0f;
                if (matrixScale != 0.0f) {
                    this.renderPath.reset();
                    PathParser$PathDataNode[] nodes = path.nodes;
                    if (nodes != null) {
                        PathParser$PathDataNode.nodesToPath(nodes, this.renderPath);
                    }
                    // trimmedPath is the same object as renderPath, so trimming replaces the
                    // parsed path in place.
                    Path trimmedPath = this.renderPath;
                    this.clipPath.reset();
                    if (path instanceof ClipPathNode) {
                        this.clipPath.addPath(trimmedPath, this.finalPathMatrix);
                        canvas.clipPath(this.clipPath);
                    } else {
                        FullPathNode fullPathNode = (FullPathNode) path;
                        float start;
                        // Trimming is skipped for the full range, start 0 to end 1.
                        if (!(fullPathNode.trimPathStart == 0.0f && fullPathNode.trimPathEnd == 1.0f)) {
                            // Both ends are shifted by the offset and wrapped by % 1. Example:
                            // start 0.5, end 1.0 and offset 0.25 give 0.75 and 0.25. Since start
                            // is greater than end, the pieces from 0.75L to L and from 0 to 0.25L
                            // are joined, where L is the path length.
                            start = (fullPathNode.trimPathStart + fullPathNode.trimPathOffset) % 1.0f;
                            float end = (fullPathNode.trimPathEnd + fullPathNode.trimPathOffset) % 1.0f;
                            if (this.pathMeasure == null) {
                                this.pathMeasure = new PathMeasure();
                            }
                            this.pathMeasure.setPath(this.renderPath, false);
                            float length = this.pathMeasure.getLength();
                            start *= length;
                            end *= length;
                            trimmedPath.reset();
                            if (start > end) {
                                this.pathMeasure.getSegment(start, length, trimmedPath, true);
                                this.pathMeasure.getSegment(0.0f, end, trimmedPath, true);
                            } else {
                                this.pathMeasure.getSegment(start, end, trimmedPath, true);
                            }
                            trimmedPath.rLineTo(0.0f, 0.0f);
                        }
                        // clipPath is reused here as the transformed path to draw, in pixel
                        // coordinates.
                        this.clipPath.addPath(trimmedPath, this.finalPathMatrix);
                        if (fullPathNode.fillColor.willDraw()) {
                            ComplexColorCompat complexColorCompat = fullPathNode.fillColor;
                            Paint paint = this.fillPaint;
                            Shader linearGradient;
                            if (paint == null) {
                                // Flag 1 is Paint.ANTI_ALIAS_FLAG. The paint is created once and
                                // reused for every later path.
                                paint = new Paint(1);
                                this.fillPaint = paint;
                                paint.setStyle(Paint.Style.FILL);
                            }
                            if (complexColorCompat.isGradient()) {
                                linearGradient = complexColorCompat.getShader();
                                // The gradient's local matrix is finalPathMatrix, so the gradient
                                // follows the path's transform. Its alpha comes from fillAlpha:
                                // 0.5 gives Math.round(127.5), which is 128.
                                linearGradient.setLocalMatrix(this.finalPathMatrix);
                                paint.setShader(linearGradient);
                                paint.setAlpha(Math.round(fullPathNode.fillAlpha * 255.0f));
                            } else {
                                paint.setShader(null);
                                int color = complexColorCompat.getColor();
                                // The color's own alpha is scaled by fillAlpha and the RGB bits
                                // are kept: 0x80FF0000 with fillAlpha 0.5 gives alpha 64, so
                                // 0x40FF0000.
                                paint.setColor((((int) (((float) Color.alpha(color)) * fullPathNode.fillAlpha)) << 24) | (color & 16777215));
                            }
                            paint.setColorFilter(colorFilter);
                            // fillRule 0 selects nonzero winding; any other value selects
                            // even-odd.
                            this.clipPath.setFillType(fullPathNode.fillRule == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                            canvas.drawPath(this.clipPath, paint);
                        }
                        if (fullPathNode.strokeColor.willDraw()) {
                            ComplexColorCompat complexColorCompat2 = fullPathNode.strokeColor;
                            Paint paint = this.strokePaint;
                            if (paint == null) {
                                paint = new Paint(1);
                                this.strokePaint = paint;
                                paint.setStyle(Paint.Style.STROKE);
                            }
                            Paint.Join join = fullPathNode.strokeLineJoin;
                            // Join and cap are set only when present, so a null keeps whatever the
                            // shared stroke paint held from an earlier path.
                            if (join != null) {
                                paint.setStrokeJoin(join);
                            }

                            Paint.Cap cap = fullPathNode.strokeLineCap;
                            if (cap != null) {
                                paint.setStrokeCap(cap);
                            }

                            paint.setStrokeMiter(fullPathNode.strokeMiterLimit);
                            Shader linearGradient2;
                            if (complexColorCompat2.isGradient()) {
                                linearGradient2 = complexColorCompat2.getShader();
                                linearGradient2.setLocalMatrix(this.finalPathMatrix);
                                paint.setShader(linearGradient2);
                                paint.setAlpha(Math.round(fullPathNode.strokeAlpha * 255.0f));
                            } else {
                                paint.setShader(null);
                                int color = complexColorCompat2.getColor();
                                paint.setColor((((int) (((float) Color.alpha(color)) * fullPathNode.strokeAlpha)) << 24) | (color & 16777215));
                            }
                            paint.setColorFilter(colorFilter);
                            // The stroke width is multiplied by the group scale and the smaller
                            // viewport scale: width 2 with matrixScale 1 and min 2 draws 4 pixels
                            // wide.
                            paint.setStrokeWidth(fullPathNode.strokeWidth * (matrixScale * min));
                            canvas.drawPath(this.clipPath, paint);
                        }
                    }
                }
            }
            i++;
        }
        canvas.restore();
    }

    public float viewportWidth;
    public float viewportHeight;

    public float getAlpha() {
        return ((float) getRootAlpha()) / 255.0f;
    }

    public int getRootAlpha() {
        return this.rootAlpha;
    }

    public void setAlpha(float f) {
        // The cast truncates: 0.5 gives 127, which getAlpha reads back as about 0.498.
        setRootAlpha((int) (255.0f * f));
    }

    public void setRootAlpha(int i) {
        this.rootAlpha = i;
    }
}
