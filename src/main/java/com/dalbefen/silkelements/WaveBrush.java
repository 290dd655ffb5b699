/*
 * Spawns short-lived dots along an ElasticStroke and animates them. spawnAlongStroke walks the
 * stroke's points from head to tail and gives each one a 3% chance to add a WavePoint. The new
 * point sits at the stroke point's position mapped through the renderer's matrix and takes the
 * stroke's dark color. On each step a point drifts by its fixed offsets and fades, and drawSegment
 * fills it as a small circle.
 */
package com.dalbefen.silkelements;

import android.graphics.Color;

import com.dalbefen.misc.Utils;

public class WaveBrush extends Stroke {

    private final Renderer renderer;

    public WaveBrush(Renderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public boolean integrate(Point point) {
        WavePoint wavePoint = ((WavePoint) point);
        wavePoint.x += wavePoint.offsetX;
        wavePoint.y += wavePoint.offsetY;
        // Opacity falls linearly because wavy is false: age 5 of 25 gives 0.8, which is drawn with
        // alpha 204.
        float alphaRatio = 1f - (float) wavePoint.age / (float) wavePoint.lifetime;
        wavePoint.opacity = wavePoint.wavy ? wavePoint.amplitude * Math.sin(alphaRatio * Math.PI) : alphaRatio;
        if (wavePoint.alive) {
            // At age 25 the point is marked dead, and drawSegment no longer draws it.
            wavePoint.alive = wavePoint.age < wavePoint.lifetime;
            if (!wavePoint.alive) return false;
        } else return false;

        return true;
    }

    public class WavePoint extends Point {
        double opacity;
        int color = Color.WHITE; // default
        final int amplitude = 1;
        final double radius = 0.75d;
        /**
         * Chosen once per point: x moves by between -0.25 and 1.25 per step, and y by between
         * -0.25 and 1.0.
         */
        final double offsetX = -0.25f + Math.random() * 1.5f;
        final double offsetY = -0.25f + Math.random() * 1.25f;
        final int lifetime = 25; // length in steps
        final boolean wavy = false;
    }

    @Override
    public void drawSegment(Point point, SilkDrawer d) {
        if (point.alive) {
            WavePoint wp = (WavePoint) point;
            d.resetPath();
            d.addCircle((float) wp.x, (float) wp.y, (float) wp.radius);
            d.fill(wp.color, (int) (wp.opacity * 255d), true);
        }
    }

    public void spawnAlongStroke(ElasticStroke elasticStroke) {
        int i = elasticStroke.head;
        while (i != elasticStroke.tail) {
            ElasticStroke.StrokePoint sp = (ElasticStroke.StrokePoint) elasticStroke.points[i];
            final double probability = 0.03;
            if (probability > Math.random()) {
                float[] point = Utils.mapPoints(renderer.getMatrix(), new float[]{(float) sp.x, (float) sp.y});
                WavePoint wavePoint = (WavePoint) addPoint(point[0], point[1]);
                wavePoint.color = elasticStroke.darkColor;
            }
            i = elasticStroke.nextIndex(i);
        }
    }

    @Override
    public Point createPoint() {
        return new WavePoint();
    }
    @Override protected int getStepCount() {
        return 1;
    }
}
