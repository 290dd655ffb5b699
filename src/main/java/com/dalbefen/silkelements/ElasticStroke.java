/*
 * Simulates a stroke as a chain of spring-linked points and draws it. addPoint links each new
 * point to the previous one. On each step, integrate turns a point's damped acceleration into
 * force, moves the point by Verlet motion and pulls it toward its successor, until its age reaches
 * its lifetime. Non-smooth strokes build one quadratic path, stroked with an alpha taken from
 * fadeAmount, while smooth strokes draw interpolated lines. While fading, fadeAmount falls on each
 * sub-step until the stroke deactivates.
 */
package com.dalbefen.silkelements;

import android.graphics.Color;

import com.dalbefen.misc.Utils;
import com.dalbefen.silkelements.decoration.Decoration;
import com.dalbefen.silkelements.extramode.ExtraMode;

import java.util.ArrayList;
import java.util.List;

public class ElasticStroke extends Stroke {

    public class StrokePoint extends Point {
        public double accelX, accelY;
        public double stiffness = ElasticStroke.this.stiffness;
        float damping; // friction
        public int lifetime = ElasticStroke.this.lifetime;
        /**
         * Gathered by addImpulse and cleared by applyVerlet. Because integrate skips applyVerlet
         * while next is null, force keeps adding up on the chain's last point, and the first step
         * after a successor is linked applies the whole sum at once.
         */
        private double forceX = 0d;
        private double forceY = 0d;
        public StrokePoint next;
    }
    private StrokePoint lastPoint;
    protected int darkColor;
    protected int color;
    private final float[] hsv = new float[3];
    public boolean fading = false;
    public double fadeAmount = 0.1d;
    public boolean outlined = false;
    public double damping = 0.99; // friction
    public double decay = 0.999;
    public double stiffness = 0.3;
    public int lifetime = 250; // length in steps
    protected boolean alive = true;
    private float alpha = 1;
    private List<Decoration> decorations = new ArrayList<>();
    private ExtraMode extraMode = null;

    public void setFadeAmount(double fadeAmount) {
        this.fadeAmount = Math.max(fadeAmount, 0d);
    }

    public StrokePoint addPoint(double x, double y, double accelX, double accelY) {
        // Read before super.addPoint runs. When head equals tail, the new point is treated as the
        // first one and lastPoint is not touched.
        boolean first = head == tail;
        StrokePoint ep = (StrokePoint) super.addPoint(x, y);
        ep.damping = 0.975f;
        ep.stiffness = stiffness;
        ep.lifetime = lifetime;
        if (!first) {
            lastPoint.next = ep;
        }
        double accelScale = 0.2d;
        ep.accelX = accelX * accelScale;
        ep.accelY = accelY * accelScale;
        lastPoint = ep;
        return lastPoint;
    }

    @Override
    public Point createPoint() {
        return new StrokePoint();
    }

    @Override protected int getStepCount() {
        return smooth ? 5 : 1;
    }

    @Override
    public boolean isDone() {
        return super.isDone() || !alive;
    }

    @Override
    public boolean integrate(Point point) {
        StrokePoint ep = (StrokePoint) point;
        addImpulse(ep);
        // Acceleration decays by a factor of 0.99 per step, so about 37% of it remains after 100
        // steps.
        ep.accelX *= damping;
        ep.accelY *= damping;
        if (!this.smooth) {
            // Only non-smooth strokes lose stiffness, and slowly: 0.3 falls to about 0.23 after
            // 250 steps.
            ep.stiffness *= decay;
        }


        // A point without a successor gets neither Verlet motion nor pull from integrate.
        if (ep.next != null) {
            applyVerlet(ep);
            pullTowardNext(ep);
        }

        if (ep.alive) {
            ep.alive = ep.age < ep.lifetime;
        }

        return ep.alive;
    }

    @Override
    public void step(SilkDrawer d) {
        final int x = smooth ? 1 : 5;
        for (int i = 0; i < x; i++) {
            super.step(d);
            if (fading) {
                // Smooth strokes drop by 1, so they deactivate on their first fading sub-step.
                // Non-smooth strokes drop by 0.001, so from 0.1 it takes about 100 sub-steps,
                // which is some 20 calls at five sub-steps each.
                fadeAmount -= smooth ? 1 : 0.001;
                if (fadeAmount < 0.0001) {
                    deactivate();
                    for (Decoration decoration : decorations) {
                        decoration.setSelected(false);
                    }
                }
            }
        }
        if (alive) {
            // Each unselected decoration is drawn once and then marked selected, so later steps
            // skip it. None are drawn once the stroke is dead.
            for (int i = 0; i < decorations.size(); i++) {
                Decoration decoration = decorations.get(i);
                if (!decoration.isSelected()) {
                    d.drawDecoration(decoration);
                    decoration.setSelected(true);
                }
            }
        }
    }

    private void applyVerlet(StrokePoint ep) {
        // Verlet step example: x 10, prevX 8, force 0.5 and damping 0.975 give 10 + 0.5 + 2 *
        // 0.975 = 12.45.
        double velocityX = ep.x - ep.prevX;
        ep.x += ep.forceX + velocityX * ep.damping;
        double velocityY = ep.y - ep.prevY;
        ep.y += ep.forceY + velocityY * ep.damping;
        ep.forceX = ep.forceY = 0d;
    }

    private void addImpulse(StrokePoint ep) {
        ep.forceX += ep.accelX;
        ep.forceY += ep.accelY;
    }

    private void pullTowardNext(StrokePoint ep) {
        StrokePoint next = ep.next;
        double dx = next.x - ep.x;
        double dy = next.y - ep.y;
        if (dx != 0d || dy != 0d) {
            // Both points move by the same share. With stiffness 0.3, a gap of 10 shrinks to 4, or
            // to 7 when next is the end of the chain.
            double sx = dx * ep.stiffness;
            double sy = dy * ep.stiffness;
            ep.moveBy(sx, sy);
            if (next.next != null) {
                // the last point of the chain is not pulled back
                next.moveBy(-sx, -sy);
            }
        }
    }

    @Override
    public void drawStart(SilkDrawer d) {
        StrokePoint ep = (StrokePoint) this.points[head];
        if (!smooth) {
            d.resetPath();
            d.moveTo(ep.x, ep.y);
        }
    }

    @Override
    public void drawSegment(Point p, SilkDrawer d) {
        StrokePoint ep1 = ((StrokePoint) p).next;
        // The segment leading to the chain's last point is not drawn until another point is added
        // after it.
        if (ep1 != null && ep1.next != null) {
            if (smooth) {
                d.drawInterpolatedLine((float) p.x, (float) p.y, (float) ep1.x, (float) ep1.y);
            } else {
                // p serves as the control point and the curve ends at the midpoint toward the next
                // point, which is where the next segment continues.
                d.quadTo(p.x, p.y, ((p.x + ep1.x) / 2d), ((p.y + ep1.y) / 2d));
            }
        }
    }

    @Override
    public void drawBody(SilkDrawer d) {
        if (!smooth) {
            d.stroke(this.color, (int) (this.fadeAmount * 255), !outlined);
        }
    }

    public void setColor(int color) {
        applyColor(color);
        // hsv is refreshed only here; applyColor alone does not update it.
        Color.colorToHSV(color, hsv);
    }

    public void applyColor(int color) {
        this.color = color;
        double brightnessFactor = 0.3;
        darkColor = Utils.adjustColorBrightness(this.color, brightnessFactor);
    }

    public void startFading() {
        fading = true;
    }

    public void deactivate() {
        alive = false;
        fading = false;
    }

    public float[] getHsv() {
        return hsv;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void addDecoration(Decoration decoration) {
        decorations.add(decoration);
    }

    public ExtraMode getExtraMode() {
        return extraMode;
    }

    public void setExtraMode(ExtraMode extraMode) {
        this.extraMode = extraMode;
    }
}
